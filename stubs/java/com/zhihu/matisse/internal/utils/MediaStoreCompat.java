// Stand-in for Matisse's MediaStoreCompat (com.zhihu.matisse.internal.utils): makes a file for a new
// photo, shares it through the CaptureStrategy's FileProvider and asks the camera to fill it.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {

    private final Activity activity;
    private CaptureStrategy captureStrategy;
    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    /**
     * The camera intent writing to a new photo file, or null when there is no camera app or the
     * authority has no FileProvider.
     */
    public Intent createCaptureIntent(Context context) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        try {
            File photo = createImageFile(context);
            Uri uri = FileProvider.getUriForFile(context, captureStrategy.authority, photo);
            currentPhotoPath = photo.getAbsolutePath();
            currentPhotoUri = uri;
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return capture;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent capture = createCaptureIntent(context);
        if (capture != null) {
            activity.startActivityForResult(capture, requestCode);
        }
    }

    private File createImageFile(Context context) throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // The strategy's isPublic flag is never read here: the photo always goes under the app's
        // own external pictures folder, or the internal files folder when that is unavailable.
        // Matisse itself puts the photo in the shared public pictures folder when isPublic is set.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (captureStrategy.directory != null) {
            dir = new File(dir, captureStrategy.directory);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, "JPEG_" + stamp + ".jpg");
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
