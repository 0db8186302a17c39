package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.support.DrawnFrames;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The older editor (TemplateEditActivity) prints through the preview and TemplatePrintWorker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditPrintTest {

    /** Machine type 2 (receipt printer) puts the app in ESC mode. */
    private static final String RECEIPT_CONFIG = TemplateEditSaveTest.CONFIG.replace("\"machineType\":1", "\"machineType\":2").replace("\"paperType\":1", "\"paperType\":2");
    /** ESC @, GS a 0x1F: the head of every ESC page. */
    private static final String ESC_PAGE = "\u001b@\u001da\u001f";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private WifiPrinter printer;

    @After
    public void tearDown() {
        if (printer != null) {
            printer.close();
        }
    }

    private TemplateEditActivity open(String config) {
        return TemplateEditSaveTest.openEditor(new JsBridge(app), config, true);
    }

    /** Taps print, sets the copies on the preview and taps its print button; returns what the printer got. */
    private String printCopies(TemplateEditActivity editor, int copies, Predicate<String> done) throws Exception {
        return printCopies(editor, copies, null, done);
    }

    /** As above, from the given first excel row when one is given. */
    private String printCopies(TemplateEditActivity editor, int copies, String firstRow, Predicate<String> done) throws Exception {
        Taps.tap(editor, R.id.txt_print);
        ShadowActivity shadowEditor = shadowOf(editor);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue("preview opened", Wait.until(() -> {
            started[0] = shadowEditor.getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 177;
        }, 10000));
        assertEquals(PrintPreviewActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(177, started[0].requestCode);

        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, started[0].intent).setup().get();
        Taps.assertReachable(preview);
        for (int i = 1; i < copies; i++) {
            Taps.tap(preview.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add));
            Wait.until(() -> false, 50); // ButterKnife takes one click per main-looper turn
        }
        if (firstRow != null) {
            ((EditText) preview.findViewById(R.id.et_start)).setText(firstRow);
        }
        Taps.tap(preview, R.id.btn_print);
        assertTrue(preview.isFinishing());
        shadowEditor.receiveResult(started[0].intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        assertTrue("printed", Wait.until(() -> done.test(text(printer.received())), 20000));
        return text(printer.received());
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            n++;
        }
        return n;
    }

    /** Black dots in the TSPL BITMAP data (BITMAP x,y,width,height,mode,data) at the given place (a 0 bit prints). */
    private static int tsplBlackDots(byte[] all, String text, int at) {
        String[] head = text.substring(at + 7).split(",", 6); // x, y, width in bytes, height, mode, data
        int bytes = Integer.parseInt(head[2]) * Integer.parseInt(head[3]);
        int data = at + 7 + head[0].length() + head[1].length() + head[2].length() + head[3].length() + head[4].length() + 5;
        int dots = 0;
        for (int i = data; i < data + bytes; i++) {
            dots += 8 - Integer.bitCount(all[i] & 0xff);
        }
        return dots;
    }

    /** Draws the window: the stored text and barcode lie wholly inside it, each with its dark marks. */
    private static void assertPageShowsLabels(TemplateEditActivity editor) {
        Bitmap shot = DrawnFrames.screenshot(editor);
        for (int id : new int[] {R.id.btv_content, R.id.iv_barcode}) {
            View label = editor.mTemplatePageView.findViewById(id);
            Rect seen = new Rect();
            assertTrue(label.getGlobalVisibleRect(seen));
            assertEquals("whole label in the window", label.getWidth() * label.getHeight(), seen.width() * seen.height());
            int dark = DrawnFrames.darkPixels(shot, seen);
            assertTrue(label + ": " + dark + " dark pixels", dark > 40);
        }
    }

    @Test
    public void printsTheLabelTwiceAsTspl() throws Throwable {
        printer = WifiPrinter.connect(app);
        TemplateEditActivity editor = open(TemplateEditSaveTest.CONFIG);
        assertPageShowsLabels(editor);

        String got = printCopies(editor, 2, t -> t.endsWith("PRINT 2\r\n"));
        // one page with the copies left to the printer
        assertTrue(got, got.matches("(?s)\r\nDENSITY \\d+\r\nGAP 2 mm,0 mm\r\nSIZE 50 mm,30 mm\r\n.*CLS\r\nBITMAP .*\r\nPRINT 2\r\n"));
        assertEquals(1, count(got, "CLS\r\n"));
        int dots = 0;
        for (int at = got.indexOf("BITMAP "); at >= 0; at = got.indexOf("BITMAP ", at + 1)) {
            dots += tsplBlackDots(printer.received(), got, at);
        }
        assertTrue("the text and the barcode are printed: " + dots + " dots", dots > 2000);
    }

    @Test
    public void receiptPrinterGetsOneEscPosRasterPagePerCopy() throws Throwable {
        printer = WifiPrinter.connect(app);
        // machine type 2 (receipt printer) puts the app in ESC mode
        TemplateEditActivity editor = open(TemplateEditSaveTest.CONFIG.replace("\"machineType\":1", "\"machineType\":2").replace("\"paperType\":1", "\"paperType\":2"));

        // each copy is a page of its own: ESC @, GS a 0x1F, ... GS v 0 raster ..., ESC J 2 (print and feed)
        String got = printCopies(editor, 2, t -> count(t, "\u001bJ\u0002") == 2);
        assertEquals(got, 2, count(got, "\u001b@\u001da\u001f"));
        assertTrue("GS v 0 raster", count(got, "\u001dv0\u0000") >= 2);
        assertTrue(got.endsWith("\u001bJ\u0002"));
    }

    @Test
    public void eachEscCopyOfAnExcelPrintStartsAtTheChosenRow() throws Throwable {
        printer = WifiPrinter.connect(app);
        File sheet = new File(app.getCacheDir(), "crates.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); OutputStream out = new FileOutputStream(sheet)) {
            Sheet rows = book.createSheet();
            String[] names = {"name", "Apples", "Pears", "Plums"};
            for (int r = 0; r < names.length; r++) {
                rows.createRow(r).createCell(0).setCellValue(names[r]);
            }
            book.write(out);
        }
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the text shows the sheet's "name" column; the background names the sheet
        String content = TemplateEditSaveTest.CONTENT
                .replace("{\"elementType\":\"3\",", "{\"elementType\":\"3\",\"execlFilePath\":\"" + sheet.getPath() + "\",")
                .replace("\"inputDataType\":\"1\",\"transmutationValue\":\"1\",\"excelKey\":\"\",\"excelPos\":-1,\"content\":\"Pears\"",
                        "\"inputDataType\":\"3\",\"transmutationValue\":\"1\",\"excelKey\":\"name\",\"excelPos\":0,\"content\":\"Pears\"");
        TemplateEditActivity editor = TemplateEditSaveTest.launchEditor(new JsBridge(app), RECEIPT_CONFIG, content, true).get();
        assertEquals(3, editor.mTemplatePageView.getExcelMax());

        // rows 2 to 3, two copies: rows 2, 3, 2, 3 (not row 1 again for the second copy)
        printCopies(editor, 2, "2", t -> count(t, "\u001bJ\u0002") == 4);
        Wait.until(() -> false, 2500); // a further page would be here by now
        assertEquals(4, count(text(printer.received()), ESC_PAGE));
    }

    @Test
    public void leavingTheEditorWhileCopiesPrintStopsThemWithoutACrash() throws Throwable {
        printer = WifiPrinter.connect(app);
        ActivityController<TemplateEditActivity> controller = TemplateEditSaveTest.launchEditor(new JsBridge(app), RECEIPT_CONFIG, TemplateEditSaveTest.CONTENT, true);
        TemplateEditActivity editor = controller.get();

        // the print has started once the screen is kept on
        printCopies(editor, 2, t -> (editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // the first copy reaches the printer; its success notice waits on the main looper
        printer.receivedWithoutRunningTheApp(0, "\u001bJ\u0002", 15000);
        assertEquals(1, count(text(printer.received()), "\u001bJ\u0002"));
        // the user leaves the editor
        controller.pause().stop().destroy();
        Wait.until(() -> false, 2500);
        assertEquals(1, count(text(printer.received()), ESC_PAGE));
    }

    @Test
    public void withoutAPrinterTheConnectionScreenOpens() throws Throwable {
        TemplateEditActivity editor = open(TemplateEditSaveTest.CONFIG);
        Taps.tap(editor, R.id.txt_print);
        Wait.until(() -> false, 500);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DeviceConnectScreen", next.getStringExtra("initialRouteName"));
    }
}
