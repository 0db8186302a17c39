package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.function.XlabelFolderPdfActivity;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.TsplLabels;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.widget.pdf.PdfView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The JS side opens XlabelFolderPdfActivity; a PDF picked there opens PdfPrintNewActivity,
 * which prints through PdfPrintWorker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPrintNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PdfPrintNewActivity activity;

    /** Opens the print screen as Android does (its frames drawn) and waits for the PDF's pages. */
    private void openPrintScreen(Intent intent) throws Exception {
        activity = PdfCunstomActivityTest.open(PdfPrintNewActivity.class, intent);
        PdfCunstomActivityTest.awaitPages(activity);
        Taps.assertReachable(activity);
    }

    /** The print button, then the print dialog's pages, copies and its print button. */
    private void print(String start, String end, String copies) {
        Taps.tap(activity, R.id.txt_print);
        PdfCunstomActivityTest.printPages(activity, start, end, copies);
    }

    private static int count(byte[] bytes, String text) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        int n = 0;
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) n++;
        return n;
    }

    @Test
    public void aPdfChosenInTheFolderPrintsBothPagesTwiceAsTsplLabels() throws Throwable {
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "price.pdf"), 2);
        try (MainScreen main = MainScreen.start()) {
            main.js.call("RouteModule", "startActivityFromJS", "function.XlabelFolderPdfActivity", null);
            XlabelFolderPdfActivity folder = Robolectric.buildActivity(XlabelFolderPdfActivity.class,
                    shadowOf(main.activity).getNextStartedActivity()).setup().get();
            Taps.assertReachable(folder);
            // storage was granted earlier; the system picker answers with the file
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            Taps.tap(folder, R.id.ll_open);
            ShadowActivity.IntentForResult pick = shadowOf(folder).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(folder).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
            Wait.idle();
            RecyclerView list = folder.findViewById(R.id.rv_doc);
            assertEquals(1, list.getChildCount());
            Taps.tap(list.getChildAt(0));
            Intent next = shadowOf(folder).getNextStartedActivity();
            assertEquals(PdfPrintNewActivity.class.getName(), next.getComponent().getClassName());
            openPrintScreen(next);

            try (WifiPrinter printer = WifiPrinter.connect(app)) {
                print("1", "2", "2");
                List<TsplLabels.Label> labels = PdfCunstomActivityTest.awaitLabels(printer, 4);
                assertEquals(4, count(printer.received(), "SIZE 101.6 mm,101.6 mm\r\n"));
                // The whole page fills the 812-dot label: the black bar runs from 36 pt to 96 pt of
                // page 1's 288 pt width and from 36 pt to 156 pt on page 2; pages 1, 2, 1, 2.
                for (int i = 0; i < 4; i++) {
                    assertBar(labels.get(i), 36, i % 2 == 0 ? 96 : 156);
                }
            }
        }
    }

    private static void assertBar(TsplLabels.Label label, int fromPt, int toPt) {
        assertEquals(fromPt * 812 / 288, label.left, 5);
        assertEquals(toPt * 812 / 288, label.right, 5);
    }

    @Test
    public void leavingTheScreenWhileTwoCopiesPrintStopsAfterTheFirstAsTsplAndAsEscPos() throws Exception {
        AppProcess.createProviders(app);
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "price.pdf"), 2);
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            leaveWhileTwoCopiesPrint(printer, pdf, 2, "PRINT 1\r\n"); // a TSPL label ends with PRINT
            leaveWhileTwoCopiesPrint(printer, pdf, 1, "\u001bJ\u0002"); // an ESC/POS page with ESC J 2
        }
    }

    /** Prints page 2 twice in the given device print mode and leaves the screen once the first copy is sent. */
    private void leaveWhileTwoCopiesPrint(WifiPrinter printer, File pdf, int printMode, String copyEnd) throws Exception {
        Hawk.put("device_print_mode", printMode);
        int before = printer.received().length;
        ActivityController<PdfPrintNewActivity> screen = PdfCunstomActivityTest.launch(PdfPrintNewActivity.class,
                new Intent(app, PdfPrintNewActivity.class).putExtra("path", pdf.getPath()));
        activity = screen.get();
        PdfView pdfView = PdfCunstomActivityTest.awaitPages(activity);
        print("2", "2", "2");
        // the first copy has started once the view turns to page 2
        assertTrue(Wait.until(() -> pdfView.getCurrentPage() == 1, 10_000));
        // its data reaches the printer; the user leaves before the app hears that it was sent
        assertTrue(printer.receivedWithoutRunningTheApp(before, copyEnd, 20_000));
        screen.pause().stop().destroy();
        assertFalse("the second copy is not printed", Wait.until(
                () -> count(since(printer.received(), before), copyEnd) > 1, 3000));
    }

    private static byte[] since(byte[] bytes, int from) {
        return Arrays.copyOfRange(bytes, from, bytes.length);
    }

    @Test
    public void aRangeBeyondTheLastPageIsRefusedAndWithoutAPrinterTheConnectionScreenOpens() throws Exception {
        AppProcess.createProviders(app);
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "price.pdf"), 2);
        openPrintScreen(new Intent(app, PdfPrintNewActivity.class).putExtra("path", pdf.getPath()));
        print("1", "3", "1");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(1-2)"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        XlabelPrintUtil.getInstance().resetStatus();
        print("2", "2", "1");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceConnectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onAPhoneWhoseDecimalSeparatorIsACommaThePrintDialogOpens() throws Exception {
        AppProcess.createProviders(app);
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "price.pdf"), 2);
        openPrintScreen(new Intent(app, PdfPrintNewActivity.class).putExtra("path", pdf.getPath()));
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Taps.tap(activity, R.id.txt_print);
            Wait.idle();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Setting"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
