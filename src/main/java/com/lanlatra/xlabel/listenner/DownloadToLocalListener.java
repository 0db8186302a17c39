/*
 * Each notification carries a count.
 */
package com.lanlatra.xlabel.listenner;

public interface DownloadToLocalListener {
    void onStart(int count);
    void onProgress(int current, int count);
    void onFinish(int count);
    void onFail(String msg, int count);
}
