/*
 * Success-or-failure callback whose methods take no arguments.
 */
package com.lanlatra.xlabel.listenner;

public interface XlabelTestConnectListener {
    void onSuccess();

    void onFailure();
}
