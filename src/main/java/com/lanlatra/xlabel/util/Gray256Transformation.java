/*
 * transform reads every pixel of the source, replaces red, green and blue with one luma value, and
 * writes the result into a pooled ARGB_8888 bitmap of the same size. The class has no settings, so
 * all instances are equal, share one hash and add only the ID to the disk cache key. Glide can
 * therefore reuse a cached result for any instance.
 */
package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that turns a colour image into 256 gray levels (luma
 * 0.299 R + 0.587 G + 0.114 B), keeping each pixel's alpha.
 */
public class Gray256Transformation extends BitmapTransformation {
    private static final String ID = "com.lanlatra.xlabel.util.Gray256Transformation";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);
            // The alpha byte is kept from p; for example, opaque green 0xFF00FF00 gives (int) (255
            // × 0.587) = 149, so the pixel becomes 0xFF959595.
            pixels[i] = (p & 0xff000000) | (gray << 16) | (gray << 8) | gray;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // With no state to compare, any two instances are equal; hashCode matches by using only
        // ID.
        return o instanceof Gray256Transformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
