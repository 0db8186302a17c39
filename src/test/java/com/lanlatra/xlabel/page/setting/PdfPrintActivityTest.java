package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.TsplLabels;
import com.lanlatra.xlabel.widget.pdf.PdfView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The oldest PDF screen (PdfPrintActivity, opened by name from the JS side with a PDF's
 * path): the label size in its settings dialog, its colour popup, crop, then print through
 * PdfPrintWorker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfPrintActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPdfOpenedFromTheJsSideShowsItsPagesAndPrintsThemCroppedToTheLabel() throws Throwable {
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "old.pdf"), 2);
        try (MainScreen main = MainScreen.start()) {
            // The call only records a started intent on the main screen, and open then builds the
            // activity from that intent with its frames drawn.
            main.js.call("RouteModule", "startActivityFromJS", "page.setting.PdfPrintActivity", pdf.getPath());
            PdfPrintActivity activity = PdfCunstomActivityTest.open(PdfPrintActivity.class,
                    shadowOf(main.activity).getNextStartedActivity());
            // The dialog tagged Setting is already showing when the screen opens, and the pages
            // are awaited only after its confirm button is tapped.
            DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Setting");
            Taps.assertReachable(settings.requireDialog().getWindow().getDecorView());
            assertEquals(pdf.getPath(), ((TextView) settings.requireView().findViewById(R.id.ed_pdfFile)).getText().toString());
            Taps.tap(settings.requireView().findViewById(R.id.btn_sure));
            PdfView pdfView = PdfCunstomActivityTest.awaitPages(activity);
            assertEquals("2", ((TextView) activity.findViewById(R.id.page_all)).getText().toString());
            Taps.assertReachable(activity);

            // the colour popup, original colours kept
            Taps.tap(activity, R.id.rl_layout);
            PopupWindow colours = shadowOf(app).getLatestPopupWindow();
            Taps.assertReachable(colours.getContentView().getRootView());
            Taps.tap(colours.getContentView().findViewById(R.id.rl_original));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_layout).getVisibility());

            Taps.tap(activity, R.id.action);
            // The first tap on the action button puts the view in its cropped state, and the
            // second tap, inside the printer block, is followed by printPages.
            assertEquals(PdfView.STATE.CLIPED, pdfView.getState());
            // The printer is connected before the print tap, so it is listening when the labels
            // are sent.
            try (WifiPrinter printer = WifiPrinter.connect(app)) {
                Taps.tap(activity, R.id.action);
                PdfCunstomActivityTest.printPages(activity, "1", "2", "1");
                List<TsplLabels.Label> labels = PdfCunstomActivityTest.awaitLabels(printer, 2);
                assertTrue(new String(printer.received(), StandardCharsets.ISO_8859_1).contains("SIZE 40 mm,30 mm\r\n"));
                // The page fills the 320-dot wide label (40 mm, the dialog's default): its black bar
                // runs from 36 pt to 96 pt of page 1's 288 pt width and to 156 pt on page 2.
                assertEquals(36 * 320 / 288, labels.get(0).left, 3);
                // The expected values use integer arithmetic and allow 3 dots either way: page 1's
                // bar runs from 36*320/288 = 40 to 96*320/288 = 106, and page 2's right edge is
                // 156*320/288 = 173.
                assertEquals(96 * 320 / 288, labels.get(0).right, 3);
                assertEquals(156 * 320 / 288, labels.get(1).right, 3);
            }
        }
    }
}
