package com.lanlatra.xlabel.listenner;

/**
 * Reports success or failure with no payload on either outcome.
 */
public interface XlabelConnectListener {
    void onSuccess();

    void onFailure();
}
