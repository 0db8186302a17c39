/*
 * Reports whether the device currently has a connected network. It reads ConnectivityManager
 * through the Application held by the AppManager singleton, so it needs no Context argument.
 */
package com.library.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.library.base.frame.AppManager;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnection() {
        ConnectivityManager manager = (ConnectivityManager) AppManager.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service cannot be obtained, the device is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case also yields
        // false.
        return info != null && info.isConnected();
    }
}
