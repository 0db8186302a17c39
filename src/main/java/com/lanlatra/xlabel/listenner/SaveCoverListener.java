/*
 * Receives a path string on completion, or an error with no details.
 */
package com.lanlatra.xlabel.listenner;

public interface SaveCoverListener {
    void onComplate(String path);
    void onError();
}
