package com.lanlatra.xlabel.event;

import android.graphics.Bitmap;

/**
 * Asks the editor to save a bitmap as a PNG cover under the given name.
 */
public class WriteBitmapEvent {

    private Bitmap bitmap;
    private String name;

    public WriteBitmapEvent(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }
}
