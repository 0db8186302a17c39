// Stand-in for the Baidu OCR SDK's camera screen com.baidu.ocr.ui.camera.CameraActivity (the SDK
// is not served by any registry). It asks the system camera for a picture, writes it to the file
// named by the extra "outputFilePath" and returns RESULT_OK (RESULT_CANCELED when no picture came).
// The camera writes into a MediaStore entry that is copied and then removed; where no such entry
// can be made, the camera's small picture in the result's "data" extra is written instead.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_CAPTURE_URI = "captureUri";

    private String outputFilePath;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            return;
        }
        if (outputFilePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(outputFilePath).getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        if (captureUri != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // no camera app on this device
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE_URI, captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        boolean saved = resultCode == RESULT_OK && savePicture(data);
        if (captureUri != null) {
            try {
                getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
                // the entry stays in the gallery
            }
        }
        setResult(saved ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean savePicture(Intent data) {
        File out = new File(outputFilePath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try {
            if (captureUri != null) {
                try (InputStream in = getContentResolver().openInputStream(captureUri);
                     OutputStream os = new FileOutputStream(out)) {
                    if (in == null) {
                        return false;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                return out.length() > 0;
            }
            Bitmap picture = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
            if (picture == null) {
                return false;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                return picture.compress(Bitmap.CompressFormat.JPEG, 95, os);
            }
        } catch (IOException e) {
            return false;
        }
    }
}
