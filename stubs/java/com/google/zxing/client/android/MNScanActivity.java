// Stand-in for MNZXingCode's capture screen (com.google.zxing.client.android): asks for a picture
// (the camera's capture intent, or a picture from the gallery), decodes a barcode or QR code in it
// with ZXing core and hands the text, or the failure, to MNScanManager's callback.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class MNScanActivity extends Activity {

    private static final int REQUEST_PICTURE = 1;
    private static final int MAX_SIDE = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // MNZXingCode scans from a live camera preview; this screen instead offers one still
        // picture, from the gallery or the camera's capture intent, and decodes it once.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        try {
            startActivityForResult(chooser, REQUEST_PICTURE);
        } catch (RuntimeException e) {
            finishWith(MNScanManager.RESULT_FAIL, MNScanManager.INTENT_KEY_RESULT_ERROR, String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finishWith(MNScanManager.RESULT_CANCEL, null, null);
            return;
        }
        try {
            Bitmap picture = readPicture(data);
            if (picture == null) {
                finishWith(MNScanManager.RESULT_FAIL, MNScanManager.INTENT_KEY_RESULT_ERROR, "No picture received");
                return;
            }
            String text = decode(picture);
            finishWith(MNScanManager.RESULT_SUCCESS, MNScanManager.INTENT_KEY_RESULT_SUCCESS, text);
        } catch (NotFoundException e) {
            finishWith(MNScanManager.RESULT_FAIL, MNScanManager.INTENT_KEY_RESULT_ERROR, "No code found in the picture");
        } catch (Exception e) {
            finishWith(MNScanManager.RESULT_FAIL, MNScanManager.INTENT_KEY_RESULT_ERROR, String.valueOf(e.getMessage()));
        }
    }

    private Bitmap readPicture(Intent data) throws Exception {
        Uri uri = data.getData();
        if (uri == null) {
            // a camera asked without an output file returns the picture itself
            Bundle extras = data.getExtras();
            Object bitmap = extras != null ? extras.get("data") : null;
            return bitmap instanceof Bitmap ? (Bitmap) bitmap : null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    static String decode(Bitmap bitmap) throws NotFoundException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
        }
        return result.getText();
    }

    private void finishWith(int code, String key, String value) {
        Intent answer = new Intent();
        if (key != null) {
            answer.putExtra(key, value);
        }
        finish();
        MNScanManager.answer(code, answer);
    }
}
