/*
 * Watches connectivity broadcasts and uses them to resume an app-update download, or warn about
 * it, once downloadNewVer has started one. downloadNewVer sets the manager field and starts the
 * download, and the listener's done callback clears it, so the receiver only reacts while that
 * download has not reported done. The instance registered for broadcasts must be the same one
 * downloadNewVer was called on, since manager is an instance field.
 */
package com.lanlatra.xlabel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import java.io.File;

public class NetworkStateReceiver extends BroadcastReceiver {

    private final String TAG = getClass().getSimpleName();
    /**
     * Non-null from downloadNewVer until the download reports done; cancel and error leave it set,
     * so a later reconnect calls download again.
     */
    private DownloadManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                //获取联网状态
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    // Only Wi-Fi and mobile connections trigger the retry; other connected types
                    // are ignored.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        LogUtil.i("TAG", getConnectionType(networkInfo.getType()) + "连上");
                        if (manager != null) {
                            manager.download();
                            XlabelToastUtil.show(R.string.NetworkConnectedVersion);
                        }
                    }
                } else {
                    // Reached for any state other than connected-and-available, such as
                    // connecting, so the error toast can also appear while a network is coming up.
                    LogUtil.i("TAG", getConnectionType(networkInfo.getType()) + "断开");
                    if (manager != null) {
                        XlabelToastUtil.show(R.string.NetworkErrorVersion);
                    }
                }
            }
        }
    }


    /**
     * 有网络下载新版本
     */
    public void downloadNewVer(Context context, String url) {
        try {
            // Releases any earlier download singleton first; failures there are printed and
            // ignored so the new download still starts.
            DownloadManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {
            }

            @Override
            public void downloading(int max, int progress) {
            }

            @Override
            public void done(File apk) {
                // Clearing the field stops onReceive from restarting a finished download.
                manager = null;
            }

            @Override
            public void cancel() {
            }

            @Override
            public void error(Exception e) {
            }
        });
        manager = DownloadManager.getInstance(context);
        manager.setApkName("xlabel.apk")
                .setApkUrl(url)
                .setAuthorities("com.lanlatra.xlabel.XlabelProvider")
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                .setShowNewerToast(false)
                .download();
        XlabelToastUtil.show(R.string.DownloadingInBackground);
    }

    private String getConnectionType(int type) {
        // Returns an empty string for types other than mobile and Wi-Fi; the result is only used
        // in log messages.
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "手机网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
