// Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate.manager), which no registry here
// serves: download() fetches apkUrl over HTTP on a background thread into downloadPath/apkName,
// reports start / progress / done / error to the configuration's listener on the main thread, and
// when done offers the APK to the package installer through the FileProvider named by authorities.
// release() stops a running download and forgets the instance.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadManager {

    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private String authorities;
    private String downloadPath;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean cancelled;
    private Thread worker;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /** The instance made by getInstance(Context); null before that or after release(). */
    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** The notification icon of the library's progress notification; this stand-in shows none. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Whether to say so when the installed version is already the newest; no version is compared here. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    /**
     * This stub downloads on a plain thread and shows no progress notification. AppUpdate does the
     * work in its own service and shows a notification while it runs.
     */
    public void download() {
        cancelled = false;
        final OnDownloadListener listener = configuration != null ? configuration.getOnDownloadListener() : null;
        final File target = new File(downloadPath, apkName);
        worker = new Thread(() -> {
            post(() -> {
                if (listener != null) listener.start();
            });
            HttpURLConnection connection = null;
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                connection.setConnectTimeout(30_000);
                connection.setReadTimeout(30_000);
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status + " for " + apkUrl);
                }
                final int max = connection.getContentLength();
                int done = 0;
                int lastReported = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = max > 0 ? (int) (done * 100L / max) : -1;
                        if (percent != lastReported) {
                            lastReported = percent;
                            final int progress = done;
                            post(() -> {
                                if (listener != null) listener.downloading(max, progress);
                            });
                        }
                    }
                }
                if (cancelled) {
                    target.delete();
                    post(() -> {
                        if (listener != null) listener.cancel();
                    });
                    return;
                }
                post(() -> {
                    if (listener != null) listener.done(target);
                    install(target);
                });
            } catch (Exception e) {
                post(() -> {
                    if (listener != null) listener.error(e);
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "AppUpdate-download");
        worker.start();
    }

    public void release() {
        cancelled = true;
        synchronized (DownloadManager.class) {
            instance = null;
        }
    }

    private void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(context, authorities, apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no provider for the authority, or nothing that installs packages
            Toast.makeText(context, apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
