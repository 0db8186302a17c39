package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.TsplLabels;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.widget.pdf.PdfView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 43: the oldest PDF screen (PdfPrintActivity, opened by name from the JS side): the label
 * size in its settings dialog, crop, then print through PdfPrintWorker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPrintActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bothPagesPrintCroppedToTheLabel() throws Exception {
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "old.pdf"), 2);
        PdfPrintActivity activity = PdfCunstomActivityTest.open(PdfPrintActivity.class,
                new Intent(app, PdfPrintActivity.class).putExtra("path", pdf.getPath()));
        View settings = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Setting")).requireView();
        settings.findViewById(R.id.btn_sure).performClick();
        PdfView pdfView = PdfCunstomActivityTest.awaitPages(activity);

        activity.findViewById(R.id.action).performClick();
        assertEquals(PdfView.STATE.CLIPED, pdfView.getState());
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            activity.findViewById(R.id.action).performClick();
            Wait.idle();
            PdfCunstomActivityTest.printPages(activity, "1", "2");
            assertTrue(Wait.until(() -> TsplLabels.of(printer.received()).size() == 2
                    && new String(printer.received(), StandardCharsets.ISO_8859_1).endsWith("PRINT 1\r\n"), 30_000));
            assertTrue(new String(printer.received(), StandardCharsets.ISO_8859_1).contains("SIZE 40 mm,30 mm\r\n"));
            // The page fills the 320-dot wide label (40 mm, the dialog's default): its black bar
            // runs from 36 pt to 96 pt of page 1's 288 pt width and to 156 pt on page 2.
            List<TsplLabels.Label> labels = TsplLabels.of(printer.received());
            assertEquals(36 * 320 / 288, labels.get(0).left, 3);
            assertEquals(96 * 320 / 288, labels.get(0).right, 3);
            assertEquals(156 * 320 / 288, labels.get(1).right, 3);
        }
    }
}
