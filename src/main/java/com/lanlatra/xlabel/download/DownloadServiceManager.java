/*
 * Process-wide holder for DownloadService access. It starts the service, binds it once per
 * context, and keeps the binder from the latest connection in one shared field. Callers bind first
 * and then read getDownloadBinder, which stays null until onServiceConnected runs.
 */
package com.lanlatra.xlabel.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts DownloadService and keeps its binder for the screens and the React module that start
 * font downloads.
 */
public class DownloadServiceManager {

    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance.
     */
    private static volatile DownloadServiceManager instance;

    /**
     * Shared by all contexts: each connection overwrites it, and any disconnect clears it.
     */
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * Holds each bound context until unBindDownloadService removes it.
     */
    private final Map<Context, ServiceConnection> connections = new HashMap<>();

    private DownloadServiceManager() {
    }

    public static DownloadServiceManager getInstance() {
        if (instance == null) {
            synchronized (DownloadServiceManager.class) {
                if (instance == null) {
                    instance = new DownloadServiceManager();
                }
            }
        }
        return instance;
    }

    public void startDownloadService(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    /**
     * Each context binds once; the binder stays available until the service goes away.
     */
    public void bindDownloadService(Context context) {
        // A context that is already bound is ignored, so repeated calls create no second
        // connection.
        if (connections.containsKey(context)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                downloadBinder = null;
            }
        };
        connections.put(context, connection);
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unBindDownloadService(Context context) {
        // remove returns null for a context that was never bound, so extra unbind calls do
        // nothing.
        ServiceConnection connection = connections.remove(context);
        if (connection != null) {
            context.unbindService(connection);
        }
    }

    /**
     * Null until the service is connected.
     */
    public DownloadService.DownloadBinder getDownloadBinder() {
        return downloadBinder;
    }
}
