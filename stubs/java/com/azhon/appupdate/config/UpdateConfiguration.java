// Stand-in for AppUpdate's UpdateConfiguration (com.azhon.appupdate.config): extra settings of a
// download; here the listener that follows it.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {

    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
