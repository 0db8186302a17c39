package com.lanlatra.xlabel.listenner;

/**
 * Reports success or failure; neither outcome carries any data.
 */
public interface XlabelDisConnectListener {
    void onSuccess();

    void onFailure();
}
