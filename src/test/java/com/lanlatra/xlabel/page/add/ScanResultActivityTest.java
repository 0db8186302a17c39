/*
 * Tests the scan flow and the result screen. The first test draws a QR code into a PNG, drives
 * MNScanManager and MNScanActivity by answering the scanner's picture request with that file, and
 * passes the decoded text to ScanResultActivity. The other tests start ScanResultActivity directly
 * through start, which bundles the scanned text and an entrance number. Each test then presses the
 * set button and checks the result code and extras. Native graphics mode makes Bitmap pixels and
 * PNG compression real, so the scanner has an actual image to decode.
 */
package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.MNScanActivity;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.Taps;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The editor's scan (MNScanManager) reads a code from the camera's picture, ScanResultActivity
 * (request 6) shows it and returns the chosen kind with its content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanResultActivityTest {

    @Test
    public void aQrCodeInTheCamerasPictureComesBackAsAQrLabel() throws Exception {
        File picture = qrPicture("XL-2024-0042");
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the callback store the decoded text, because a lambda can
        // capture only effectively final locals.
        String[] scanned = new String[1];
        // what the editors do with the scanner's answer (TemplateEditActivity.doScanCodePermissionS)
        MNScanManager.startScan(editor, (resultCode, data) -> {
            // Only result code 0 stores text here. Any other code leaves scanned[0] null, and the
            // equality check below then fails.
            if (resultCode == 0) {
                scanned[0] = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
            }
        });
        // startScan only records the scanner intent on the editor's shadow; the scanner activity
        // is built from that recorded intent.
        MNScanActivity scanner = Robolectric.buildActivity(MNScanActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        Taps.assertReachable(scanner);
        // The scanner's pending request is answered with the QR file's uri, in place of a picture
        // from the camera.
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("XL-2024-0042", scanned[0]);

        Activity result = start(scanned[0], 0);
        // Child 2 of the kind selector is the QR code button; the result type is expected to read
        // 3 after it.
        Taps.tap(((ViewGroup) result.findViewById(R.id.selector_btn_result_type)).getChildAt(2)); // QR code
        setResult(result);

        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals(3, shadowOf(result).getResultIntent().getIntExtra("scan_code_result_type", 0));
        assertEquals("XL-2024-0042", shadowOf(result).getResultIntent().getStringExtra("scan_code_result"));
    }

    @Test
    public void editedTextComesBackLineByLine() {
        // Entrance 0 shows the editable text. It is given two lines followed by empty ones.
        Activity result = start("first", 0);
        ((EditText) result.findViewById(R.id.display_text_view)).setText("first\nsecond\n\n");
        setResult(result);

        Intent answer = shadowOf(result).getResultIntent();
        assertEquals(1, answer.getIntExtra("scan_code_result_type", 0));
        // Only the two non-empty lines are expected in the list extra, with result type 1.
        assertEquals(new ArrayList<>(Arrays.asList("first", "second")), answer.getStringArrayListExtra("list"));
    }

    @Test
    public void theBarcodeEntranceLocksTheKindToBarcode() {
        // Entrance 1 hides the kind selector and shows the barcode preview; the result type is
        // then expected to be 2.
        Activity result = start("6901234567892", 1);
        assertEquals(View.GONE, result.findViewById(R.id.selector_btn_result_type).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.display_barcode_view).getVisibility());
        setResult(result);

        assertEquals(2, shadowOf(result).getResultIntent().getIntExtra("scan_code_result_type", 0));
    }

    /** The set button. */
    private static void setResult(Activity result) {
        Taps.tap(result, R.id.btn_set_result);
    }

    /**
     * Builds ScanResultActivity from a bundle holding the scanned text and the entrance, and
     * checks it with Taps.assertReachable before handing it back.
     */
    private static Activity start(String scanned, int entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("scan_code_result", scanned);
        bundle.putInt("scan_code_entrance", entrance);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class).putExtras(bundle);
        Activity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        Taps.assertReachable(activity);
        return activity;
    }

    private static File qrPicture(String text) throws Exception {
        // Encodes the text into a 400 x 400 matrix. Each set cell becomes a black pixel and each
        // clear cell a white one, giving a plain two-tone image for the decoder.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file goes in the app's cache directory, so the scanner can read it back through a
        // file uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera-qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels written are the pixels the scanner reads.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
