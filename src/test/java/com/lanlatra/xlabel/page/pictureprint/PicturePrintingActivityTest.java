/*
 * Robolectric tests of the picture printing screen. Before each test, storage and camera
 * permissions are granted, the printer mode is set to -1, and the screen is built. Each photo is a
 * PNG drawn in the cache folder and fed back as a Matisse result to the screen's picker request,
 * then the print button is tapped. A WifiPrinter test port captures the bytes sent, and the tests
 * count markers in them: TSPL "PRINT 1" and BITMAP in label mode, the ESC/POS raster command in
 * mode 1. Without a connected printer, a print with a photo starts RNActivity on
 * DeviceConnectScreen.
 */
package com.lanlatra.xlabel.page.pictureprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.databinding.ActivityPicturePrintingBinding;
import com.lanlatra.xlabel.page.pdf.PdfActivityTest;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.vm.PicturePrintingViewModel;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;

/** PicturePrintingActivity prints a chosen photo as TSPL or ESC/POS by the printer's mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturePrintingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built anew before each test in openTheScreen. screen is its data binding, so tests reach
     * views directly.
     */
    private PicturePrintingActivity activity;
    private ActivityPicturePrintingBinding screen;

    /** The manifest's Ktx provider, which a device creates with the app (Robolectric creates no providers). */
    @Before
    public void openTheScreen() {
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        // Granted before the activity is built, so any permission check the screen makes succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        XlabelPrintUtil.getInstance().setPrintMode(-1); // the printer's mode not asked yet
        activity = Robolectric.buildActivity(PicturePrintingActivity.class, new Intent(app, PicturePrintingActivity.class)).setup().get();
        screen = (ActivityPicturePrintingBinding) activity.mDatabind;
        Taps.assertReachable(activity);
    }

    /** The control under the given words. */
    private View labelled(int text) {
        View found = PdfActivityTest.labelled(activity.getWindow().getDecorView(), activity.getString(text));
        // Fails with the text itself rather than returning null to a tap.
        assertTrue(activity.getString(text) + " is on the screen", found != null);
        return found;
    }

    /**
     * The print button carries the same pdf_go_print string as the PDF screens' print buttons.
     */
    private void print() {
        Taps.tap(labelled(R.string.pdf_go_print));
    }

    /** A photo: white with a black disc of the given radius. */
    private Uri photo(String name, int radius) throws Exception {
        // A 400x300 canvas with the disc centred at 200,150. Radii 40 and 120 give visibly
        // different pictures, which the BITMAP comparison relies on.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        canvas.drawCircle(200, 150, radius, black);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The album button, then the picker (Matisse) returning the photo. */
    private void choose(Uri photo) {
        Taps.tap((View) screen.ivAddRes.getParent()); // the picture area's add button
        // No picker runs. The Matisse selection list is delivered back against the recorded
        // request intent, so the screen handles it as a real pick.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<Uri> chosen = new ArrayList<>(List.of(photo));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen));
    }

    /**
     * ISO-8859-1 maps each byte to one char, so command bytes match as strings. Resuming at i + 1
     * counts every start, so "PRINT 1\r\n" sent twice counts 2.
     */
    private static int count(byte[] bytes, String text) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        int n = 0;
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) n++;
        return n;
    }

    @Test
    public void twoPhotosPrintAsTsplOnALabelPrinter() throws Exception {
        Uri small = photo("small.png", 40);
        Uri large = photo("large.png", 120);
        // try-with-resources closes the test printer when the test ends, even on failure.
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            choose(small);
            assertEquals(small, ((PicturePrintingViewModel) activity.mViewModel).getPictureUri().get());
            print();
            assertTrue(Wait.until(() -> count(printer.received(), "PRINT 1\r\n") == 1, 30_000));
            // The byte count after the first job marks where the second job's bytes begin.
            int firstEnd = printer.received().length;

            // The current photo is removed before another is chosen.
            Taps.tap(labelled(R.string.pdf_delete_selected));
            choose(large);
            print();
            assertTrue(Wait.until(() -> count(printer.received(), "PRINT 1\r\n") == 2, 30_000));

            byte[] got = printer.received();
            String first = new String(got, 0, firstEnd, StandardCharsets.ISO_8859_1);
            String second = new String(got, firstEnd, got.length - firstEnd, StandardCharsets.ISO_8859_1);
            assertTrue(first.contains("SIZE ") && first.contains("BITMAP "));
            // Different disc radii must give different BITMAP payloads, so a repeated first image
            // would fail here.
            assertNotEquals(first.substring(first.indexOf("BITMAP")), second.substring(second.indexOf("BITMAP")));
            // Label mode sends no raster command anywhere in either job.
            assertEquals("label mode: no ESC/POS raster", 0, count(got, "\u001dv0"));
        }
    }

    @Test
    public void onATicketPrinterThePhotoGoesOutAsEscPosRaster() throws Exception {
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            // Set after connecting and before choosing, so the print that follows uses ticket
            // mode.
            XlabelPrintUtil.getInstance().setPrintMode(1); // ticket mode, as the mode query found it earlier
            choose(photo("receipt.png", 80));
            print();
            assertTrue(Wait.until(() -> count(printer.received(), "\u001dv0") >= 1, 30_000));
            // Ticket mode sends no TSPL BITMAP at all.
            assertEquals(0, count(printer.received(), "BITMAP"));
        }
    }

    @Test
    public void printWithoutAPhotoDoesNothingAndWithoutAPrinterOpensTheConnectionScreen() throws Exception {
        // With the connection status reset, the screen has no printer to send to.
        XlabelPrintUtil.getInstance().resetStatus();
        print();
        // With no photo chosen, print starts no activity, not even the connection screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        choose(photo("any.png", 10));
        print();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DeviceConnectScreen", next.getStringExtra(RNActivity.INIT_ROUTE_NAME));
    }
}
