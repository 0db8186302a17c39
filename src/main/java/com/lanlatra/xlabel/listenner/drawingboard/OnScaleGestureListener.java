/*
 * Scale gesture callback for begin, update and end, each passing one float.
 */
package com.lanlatra.xlabel.listenner.drawingboard;

public interface OnScaleGestureListener {
    void onScale(float v);

    void onScaleBegin(float v);

    void onScaleEnd(float v);
}
