/*
 * Background download of one template picture. doInBackground fetches the URL, decodes the body
 * into a Bitmap, and writes it as PNG under the app's external files directory. The name comes
 * from ImgUtil.splitIMG. The Boolean result is true only after the file has been written; any
 * exception or undecodable body gives false.
 */
package com.lanlatra.xlabel.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a template picture by URL in the background and keeps it as
 * <external files>/xlabel/label/<ImgUtil.splitIMG(url)>.png, the copy the editors look for.
 */
public class MyAsyncTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;
    private final String url;

    public MyAsyncTask(Context context, String url) {
        // The application context is kept so the task does not hold an Activity while it runs.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A URL passed to execute takes precedence over the one given to the constructor.
        String imageUrl = params.length > 0 ? params[0] : url;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot decode; in that case no file is
            // written.
            if (bitmap == null) {
                return false;
            }
            File dir = new File(context.getExternalFilesDir("xlabel") + "/label/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, ImgUtil.splitIMG(imageUrl) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("picture download failed -> " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
