/*
 * Callback contract for a command's outcomes: write success or failure, read success with the
 * received bytes or failure, and a model mismatch.
 */
package com.lanlatra.xlabel.util.port;

public interface OnCommandStateListener {

    void onWriteSuccess();
    void onWriteFailure();
    void onReadSuccess(byte[] data);
    void onReadFailure();
    void onModelDoesNotMatch();
}
