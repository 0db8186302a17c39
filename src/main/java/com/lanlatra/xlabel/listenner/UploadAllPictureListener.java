/*
 * Completion callback with one method and no arguments, so a lambda can implement it.
 */
package com.lanlatra.xlabel.listenner;

public interface UploadAllPictureListener {
    void complete();
}
