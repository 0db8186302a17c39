package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.DrawnFrames;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.TsplLabels;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.widget.pdf.PdfView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The crop screen (PdfCunstomActivity, opened from PdfPrintNewActivity's custom size)
 * hands its crop back, and PdfPrintNewActivity prints that part of each page through PdfPrintWorker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfCunstomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a screen as Android does, drawing its frames (the PDF view places its crop box in a frame). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return launch(screen, intent).get();
    }

    /** As {@link #open}, keeping the controller that takes the screen through the rest of its life. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        DrawnFrames.drawEachFrame(controller.get());
        return controller.start().postCreate(null).resume().visible();
    }

    /** Waits until the screen's PDF view shows its loaded pages. */
    static PdfView awaitPages(Activity activity) throws Exception {
        PdfView pdfView = activity.findViewById(R.id.pdf_view);
        assertTrue(Wait.until(() -> pdfView.getAdapter() != null && pdfView.getAdapter().getCurrentView() != null, 10_000));
        assertEquals(2, pdfView.getPageCount());
        return pdfView;
    }

    /** The print dialog's pages, copies, and its print button. */
    static void printPages(FragmentActivity activity, String start, String end, String copies) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Setting");
        Taps.assertReachable(dialog.requireDialog().getWindow().getDecorView());
        View root = dialog.requireView();
        ((EditText) root.findViewById(R.id.pdf_page_start)).setText(start);
        ((EditText) root.findViewById(R.id.pdf_page_end)).setText(end);
        ((EditText) root.findViewById(R.id.printCopy)).setText(copies);
        Taps.tap(root.findViewById(R.id.btn_print));
    }

    /** Waits until the printer has got that many whole labels (the last one ended by its PRINT) and reads them. */
    static List<TsplLabels.Label> awaitLabels(WifiPrinter printer, int labels) {
        AtomicReference<List<TsplLabels.Label>> got = new AtomicReference<>();
        assertTrue(Wait.until(() -> {
            byte[] bytes = printer.received();
            if (!new String(bytes, StandardCharsets.ISO_8859_1).endsWith("PRINT 1\r\n")) {
                return false;
            }
            got.set(TsplLabels.of(bytes));
            return got.get().size() >= labels;
        }, 30_000));
        assertEquals(labels, got.get().size());
        return got.get();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], step[1] == 0 ? fromX : toX, step[1] == 0 ? fromY : toY, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        Wait.idle();
    }

    @Test
    public void theCropChosenOnTheCropScreenIsWhatPrints() throws Exception {
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        new JsBridge((MainApplication) app); // the React context the screens are opened from
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "crop.pdf"), 2);
        PdfPrintNewActivity print = open(PdfPrintNewActivity.class,
                new Intent(app, PdfPrintNewActivity.class).putExtra("path", pdf.getPath()));
        awaitPages(print);
        Taps.assertReachable(print);
        Taps.tap(print, R.id.ll_others);
        ShadowActivity.IntentForResult request = shadowOf(print).getNextStartedActivityForResult();
        assertEquals(PdfCunstomActivity.class.getName(), request.intent.getComponent().getClassName());

        // The box lies on the page (132..188 x 52..108 in the 320 x 160 view, the page drawn 56 px
        // wide); its top-left corner is dragged 20 px right, past page 1's bar (36-96 pt of 288).
        PdfCunstomActivity crop = open(PdfCunstomActivity.class, request.intent);
        PdfView box = awaitPages(crop);
        Taps.assertReachable(crop);
        drag(box, 135, 60, 155, 60);
        Taps.tap(crop, R.id.txt_ok);
        assertEquals(20, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertEquals(152, result.getIntExtra("left", 0));
        assertEquals(188, result.getIntExtra("right", 0));

        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            shadowOf(print).receiveResult(request.intent, 20, result);
            Wait.idle();
            Taps.tap(print, R.id.txt_print);
            printPages(print, "1", "2", "1");
            List<TsplLabels.Label> labels = awaitLabels(printer, 2);
            assertEquals("page 1's bar lies left of the crop", 0, labels.get(0).blackDots);
            assertEquals("page 2's bar runs into the crop from its left edge", 0, labels.get(1).left);
        }
    }
}
