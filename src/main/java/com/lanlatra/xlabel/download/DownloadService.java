/*
 * Fetches font files one at a time. A bound client calls DownloadBinder.startDownload, which
 * claims the busy flag and hands the work to a single background thread. download streams the HTTP
 * body into the local font folder and posts a START event, PROGRESS events and a final SUCCESS or
 * FAIL DownloadEvent on EventBus. On success the matching FontDataBean rows are updated through
 * LitePal; on failure the partial file is deleted. hasDownload and currentFontId are shared
 * between the caller's thread and the worker, and both are reset just before the final event.
 */
package com.lanlatra.xlabel.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Started and bound service that fetches one font file at a time into the local font folder.
 * Progress and the outcome go out as DownloadEvent on EventBus; a finished font is marked
 * downloaded in the font table.
 */
public class DownloadService extends Service {

    private final DownloadBinder downloadBinder = new DownloadBinder();
    /**
     * A single worker thread runs the downloads in order, so two downloads never write at the same
     * time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * volatile because the binder reads these on the caller's thread while the worker thread
     * resets them.
     */
    private volatile boolean hasDownload = false;
    private volatile int currentFontId = -1;

    public class DownloadBinder extends Binder {

        /**
         * Whether a download is running now.
         */
        public boolean isHasDownload() {
            return hasDownload;
        }

        /**
         * The fontId of the running download, -1 when none runs.
         */
        public int getCurrentFontId() {
            return currentFontId;
        }

        /**
         * params: url, file name, fontId, local row id. Ignored while another download runs.
         */
        public void startDownload(String[] params) {
            // Only indices 0 to 2 are read (url, file name, fontId), so three entries are enough.
            if (hasDownload || params == null || params.length < 3) {
                return;
            }
            hasDownload = true;
            currentFontId = Integer.parseInt(params[2]);
            final String url = params[0];
            final String fileName = params[1];
            // Copied into a local so the task keeps its id even after the worker resets
            // currentFontId to -1.
            final int fontId = currentFontId;
            executor.execute(() -> download(url, FileUtil.getLocalFontFilePath(), fileName, fontId));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return downloadBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated by the system after being killed; its work comes only
        // through the binder.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running download, which then ends on the failure path.
        executor.shutdownNow();
        super.onDestroy();
    }

    private void download(String url, String folder, String fileName, int fontId) {
        EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DOWNLOAD_START, fontId, 0, 0));
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outputFile = new File(dir, fileName);
        HttpURLConnection connection = null;
        boolean success = false;
        long allSize = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Integer division accepts only 2xx codes; for example 404 / 100 = 4 is rejected, and
            // so is 304.
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, which turns off progress events below.
            allSize = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[4096];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (allSize > 0) {
                        // Example: 2048 of 8192 bytes gives 25. An event is posted only when the
                        // percentage changes, so there are at most 101 progress events.
                        int percent = (int) (done * 100 / allSize);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            EventBus.getDefault().post(new DownloadEvent(DownloadEvent.DOWNLOAD_PROGRESS, fontId, percent, allSize));
                        }
                    }
                }
                out.flush();
                // With no known length, the stored size is the byte count actually written.
                if (allSize <= 0) {
                    allSize = done;
                }
            }
            // Set only after both streams have closed without error, so a failed write or close
            // leaves success false.
            success = true;
        } catch (Exception e) {
            XLabelLogUtil.e("font download failed -> " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (success) {
            ContentValues values = new ContentValues();
            values.put("isDownload", true);
            values.put("isDowning", false);
            values.put("downPercent", 100);
            values.put("allSize", allSize);
            values.put("localFilePath", outputFile.getAbsolutePath());
            LitePal.updateAll(FontDataBean.class, values, "fontId=?", String.valueOf(fontId));
        } else if (outputFile.exists()) {
            outputFile.delete();
        }
        // Cleared before the final event, so a subscriber that starts the next download right away
        // is not turned away by the busy check.
        hasDownload = false;
        currentFontId = -1;
        EventBus.getDefault().post(new DownloadEvent(success ? DownloadEvent.DOWNLOAD_SUCCESS : DownloadEvent.DOWNLOAD_FAIL, fontId, success ? 100 : 0, allSize));
    }
}
