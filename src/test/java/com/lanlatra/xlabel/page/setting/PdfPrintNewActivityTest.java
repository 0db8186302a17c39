package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.DrawnFrames;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.TsplLabels;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.widget.pdf.PdfView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 43: the older PDF screen (PdfPrintNewActivity, opened by XlabelFolderPdfActivity) prints through PdfPrintWorker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPrintNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PdfPrintNewActivity activity;

    /**
     * The manifest's Ktx provider, which a device creates with the app (Robolectric creates no providers).
     * The PDF view places its crop box in its first frame, so the window's frames are drawn as a device draws them.
     */
    @Before
    public void openATwoPagePdf() throws Exception {
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "price.pdf"), 2);
        ActivityController<PdfPrintNewActivity> controller = Robolectric.buildActivity(PdfPrintNewActivity.class,
                new Intent(app, PdfPrintNewActivity.class).putExtra("path", pdf.getPath())).create();
        DrawnFrames.drawEachFrame(controller.get());
        activity = controller.start().postCreate(null).resume().visible().get();
        PdfView pdfView = activity.findViewById(R.id.pdf_view);
        assertTrue(Wait.until(() -> pdfView.getPageCount() == 2, 10_000));
    }

    /** The print button, then the print dialog's pages, copies and its print button. */
    private void print(String start, String end) {
        activity.findViewById(R.id.txt_print).performClick();
        Wait.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Setting");
        View root = dialog.requireView();
        ((EditText) root.findViewById(R.id.pdf_page_start)).setText(start);
        ((EditText) root.findViewById(R.id.pdf_page_end)).setText(end);
        ((EditText) root.findViewById(R.id.printCopy)).setText("1");
        root.findViewById(R.id.btn_print).performClick();
    }

    private static int count(byte[] bytes, String text) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        int n = 0;
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) n++;
        return n;
    }

    @Test
    public void bothPagesReachThePrinterAsTsplLabels() throws Exception {
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            print("1", "2");
            assertTrue(Wait.until(() -> count(printer.received(), "PRINT 1\r\n") == 2, 30_000));
            byte[] got = printer.received();
            assertEquals("one label per page", 2, count(got, "CLS\r\n"));
            assertEquals(2, count(got, "SIZE 101.6 mm,101.6 mm\r\n"));
            assertTrue(count(got, "BITMAP 0,") >= 2);
            // The whole page fills the 812-dot label: the black bar runs from 36 pt to 96 pt of
            // page 1's 288 pt width and from 36 pt to 156 pt on page 2.
            List<TsplLabels.Label> labels = TsplLabels.of(got);
            assertBar(labels.get(0), 36, 96);
            assertBar(labels.get(1), 36, 156);
        }
    }

    private static void assertBar(TsplLabels.Label label, int fromPt, int toPt) {
        assertEquals(fromPt * 812 / 288, label.left, 5);
        assertEquals(toPt * 812 / 288, label.right, 5);
    }

    @Test
    public void aRangeBeyondTheLastPageIsRefusedAndWithoutAPrinterTheConnectionScreenOpens() throws Exception {
        print("1", "3");
        Wait.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(1-2)"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        XlabelPrintUtil.getInstance().resetStatus();
        print("2", "2");
        Wait.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceConnectionActivity.class.getName(), next.getComponent().getClassName());
    }
}
