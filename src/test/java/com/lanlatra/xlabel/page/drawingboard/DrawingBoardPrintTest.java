package com.lanlatra.xlabel.page.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.add.PrintPreviewActivity;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.route.RouteModule;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.CanvasView;
import com.lanlatra.xlabel.widget.drawingboard.strategy.boundary.EscBoundaryStrategy;

import java.nio.charset.StandardCharsets;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Print from the drawing board: preview, copies, then the bytes at the printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardPrintTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private WifiPrinter printer;

    @After
    public void tearDown() {
        if (printer != null) {
            printer.close();
        }
    }

    /** Opens the stored template as the JS side does (RouteModule.editTemplate). */
    private DrawingBoardActivity openBoard(String config) throws Throwable {
        JsBridge js = new JsBridge(app);
        ((RouteModule) js.module("RouteModule")).editTemplate(config, DrawingBoardSaveTest.CONTENT, 1, true, 1, false);
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, started).setup().get();
        Wait.until(() -> false, 1200); // the boards draw their labels
        Taps.assertReachable(board);
        return board;
    }

    /** Taps print, sets the copies on the preview and taps its print button; returns what the printer got. */
    private String printCopies(DrawingBoardActivity board, int copies, String lastCommand) throws Exception {
        Taps.tap(board, R.id.txt_print);
        ShadowActivity shadowBoard = shadowOf(board);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue("preview opened", Wait.until(() -> {
            started[0] = shadowBoard.getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 177;
        }, 10000));
        ShadowActivity.IntentForResult toPreview = started[0];
        assertEquals(PrintPreviewActivity.class.getName(), toPreview.intent.getComponent().getClassName());
        assertEquals(177, toPreview.requestCode);

        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, toPreview.intent).setup().get();
        Taps.assertReachable(preview);
        for (int i = 1; i < copies; i++) {
            Taps.tap(preview.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add));
        }
        Taps.tap(preview, R.id.btn_print);
        assertTrue(preview.isFinishing());
        shadowBoard.receiveResult(toPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertTrue("printed", Wait.until(() -> text(printer.received()).endsWith(lastCommand), 15000));
        return text(printer.received());
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /** Black dots in the TSPL BITMAP data that follows the head at the given place (a 0 bit prints). */
    private static int tsplBlackDots(byte[] all, String text, int at) {
        String[] head = text.substring(at + 7, text.indexOf(",0,", at)).split(",");
        int bytes = Integer.parseInt(head[2]) * Integer.parseInt(head[3]);
        int data = text.indexOf(",0,", at) + 3;
        int dots = 0;
        for (int i = data; i < data + bytes; i++) {
            dots += 8 - Integer.bitCount(all[i] & 0xff);
        }
        return dots;
    }

    @Test
    public void printsTheLabelTwiceAsTspl() throws Throwable {
        printer = WifiPrinter.connect(app);
        DrawingBoardActivity board = openBoard(DrawingBoardSaveTest.CONFIG);

        String got = printCopies(board, 2, "PRINT 2\r\n");
        // the app first asks whether the printer takes compressed bitmaps (the stand-in says no)
        assertTrue(got, got.startsWith("\u0010\u0004\u000e\r\nDENSITY 8\r\nGAP 2 mm,0 mm\r\nSIZE 40 mm,30 mm\r\n"
                + "SET TEAR ON\r\nSET PEEL OFF\r\nCLS\r\nBITMAP "));
        assertTrue(got.endsWith("\r\nPRINT 2\r\n"));
        int dots = 0;
        for (int at = got.indexOf("BITMAP "); at >= 0; at = got.indexOf("BITMAP ", at + 1)) {
            dots += tsplBlackDots(printer.received(), got, at);
        }
        assertTrue("the text and the barcode are printed: " + dots + " dots", dots > 2000);
    }

    @Test
    public void zplModeSendsOneZplFormat() throws Throwable {
        printer = WifiPrinter.connect(app);
        new JsBridge(app).call("RouteModule", "savePrintMode", 3);
        DrawingBoardActivity board = openBoard(DrawingBoardSaveTest.CONFIG);

        String got = printCopies(board, 1, "^PQ1^XZ");
        // page size and gap sensing as formats of their own, then the label format
        assertTrue(got, got.startsWith("^XA^PW320^LL240^XZ^XA^MNY^XZ"));
        int format = got.indexOf("^XA~SD");
        assertTrue(got, format >= 0);
        assertTrue(got, got.substring(format).matches("(?s)\\^XA~SD\\d+\\^PW320\\^LL240\\^MMT.*\\^GFA,\\d+,\\d+,\\d+,[0-9A-F]+.*\\^PQ1\\^XZ\\s*"));
    }

    @Test
    public void continuousPaperPrinterGetsEscPosRaster() throws Throwable {
        printer = WifiPrinter.connect(app);
        // the printer has answered before that it takes no compressed bitmaps, so the app asks no more
        UseZipUtil.getInstance().setUseZip(0);
        // machine type 2 (receipt printer) puts the app in ESC mode
        DrawingBoardActivity board = openBoard(DrawingBoardSaveTest.CONFIG.replace("\"machineType\":1", "\"machineType\":2").replace("\"paperType\":1", "\"paperType\":2"));

        // ends with ESC J 2 (print and feed)
        String got = printCopies(board, 1, "\u001bJ\u0002");
        assertTrue(got.startsWith("\u001b@\u001da\u001f")); // ESC @, GS a 0x1F
        assertTrue("GS v 0 raster", got.contains("\u001dv0\u0000"));
    }

    @Test
    public void theTemplatesPrintSpeedReachesThePrinter() throws Throwable {
        printer = WifiPrinter.connect(app);
        JsBridge js = new JsBridge(app);
        String content = DrawingBoardSaveTest.CONTENT.replace("{\"elementType\":3,", "{\"elementType\":3,\"printSpeed\":\"4\",");
        ((RouteModule) js.module("RouteModule")).editTemplate(DrawingBoardSaveTest.CONFIG, content, 1, true, 1, false);
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, started).setup().get();
        Wait.until(() -> false, 1200); // the boards draw their labels
        String got = printCopies(board, 1, "PRINT 1\r\n");
        // the speed the preview was given comes back with its result and goes to the printer
        assertTrue(got, got.contains("SPEED 4.0\n"));
    }

    @Test
    public void withoutAPrinterTheConnectionScreenOpens() throws Throwable {
        DrawingBoardActivity board = openBoard(DrawingBoardSaveTest.CONFIG);
        Taps.tap(board, R.id.txt_print);
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DeviceConnectScreen", next.getStringExtra("initialRouteName"));
    }

    @Test
    public void escModeAt270KeepsTheRowsOfTheDrawnLabel() {
        CanvasView canvasView = new CanvasView(app);
        canvasView.layout(0, 0, 320, 240);
        DrawingBoardManager manager = new DrawingBoardManager();
        manager.setCanvasTemplateWidthHeightRatio(1f, 1f);
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        new Canvas(bitmap).drawRect(0, 220, 240, 300, black);
        // turned by 270 degrees, x 20-100 of the 320-wide canvas are rows 220-300 of the label: the black band
        Pair<Bitmap, RectF> cropped = new EscBoundaryStrategy().result(canvasView, bitmap, new float[]{20, 0, 100, 240}, manager, 270);
        assertEquals(80, cropped.getFirst().getHeight());
        assertEquals(Color.BLACK, cropped.getFirst().getPixel(120, 40));
    }
}
