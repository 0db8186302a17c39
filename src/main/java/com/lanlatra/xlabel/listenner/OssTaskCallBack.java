/*
 * Reports either a success carrying one string or a failure message.
 */
package com.lanlatra.xlabel.listenner;

public interface OssTaskCallBack {
    void onSuccess(String getUrl);

    void onFail(String message);
}
