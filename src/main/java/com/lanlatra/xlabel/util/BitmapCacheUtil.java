package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;

/**
 * Hands the print bitmap from the editors to the print preview, which is too large for an intent.
 * The preview clears it with setBitmapShow(null) once read.
 */
public class BitmapCacheUtil {
    private static Bitmap bitmapShow;

    public static Bitmap getBitmapShow() {
        return bitmapShow;
    }

    public static void setBitmapShow(Bitmap bitmap) {
        bitmapShow = bitmap;
    }
}
