/*
 * Drives the scan path from the JS call to the emitted event. scan grants the permissions, calls
 * startScanCodeToGetTemplate, checks that MNScanActivity was started, and builds that activity
 * from the same intent. It then answers the camera request the activity made with a given bitmap
 * and returns what the JS side received. qrCode renders real QR modules into a bitmap, so the code
 * is read from actual pixels. A plain white bitmap gives the case where there is no code. Native
 * graphics mode makes these bitmaps use Android's real graphics code.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.MNScanActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.FakeCatalystInstance.Event;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.Taps;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** RouteModule.startScanCodeToGetTemplate reads a code from the camera's picture and hands it to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteModuleScanTest {

    @Test
    public void theCodeOnTheCameraPictureIsEmittedToJs() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            List<Event> events = scan(main, qrCode("XL-SHARE-7QK2M9PA"));
            // Event is a record, so List.of compares name and data by value. The test therefore
            // expects exactly one event, named "code_scan_result", whose data is the encoded text.
            assertEquals(List.of(new Event("code_scan_result", "XL-SHARE-7QK2M9PA")), events);
        }
    }

    @Test
    public void aPictureWithoutACodeIsToldAndNothingIsEmitted() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            // An all-white picture holds no dark modules, so the decoder can find no code in it.
            blank.eraseColor(Color.WHITE);
            List<Event> events = scan(main, blank);
            // events.toString() is the failure message, so an unexpected emit shows as name=data.
            assertTrue(events.toString(), events.isEmpty());
            assertEquals("No code found in the picture", ShadowToast.getTextOfLatestToast());
        }
    }

    /** JS asks for a scan; the scan screen asks for a picture and the camera answers with this one. */
    private static List<Event> scan(MainScreen main, Bitmap picture) throws Throwable {
        // The permissions are granted before the call, so the test can expect the scan screen as
        // the next started activity.
        shadowOf(main.app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.js.call("RouteModule", "startScanCodeToGetTemplate");
        // Lets posted work run so that the module's start of the scan screen is recorded before
        // the test reads it.
        MainScreen.idle();
        Intent scanScreen = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(MNScanActivity.class.getName(), scanScreen.getComponent().getClassName());

        MNScanActivity scan = Robolectric.buildActivity(MNScanActivity.class, scanScreen).setup().get();
        Taps.assertReachable(scan);
        // Setting up the scan activity already made its request for a picture, and this takes that
        // pending request.
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        // The bitmap goes under "data", the extra in which the image-capture result carries its
        // picture.
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        MainScreen.idle();
        // This is the live list kept by the bridge's instance: everything emitted so far in the
        // test, not only during the scan.
        return main.js.events();
    }

    private static Bitmap qrCode(String text) throws Exception {
        // The writer is asked for 240 by 240, and the bitmap takes the matrix's own width and
        // height rather than assuming those numbers.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // A set module becomes black and any other pixel white, so the code is dark on
                // light.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
