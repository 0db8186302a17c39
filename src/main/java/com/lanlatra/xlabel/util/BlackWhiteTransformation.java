/*
 * Glide calls transform with the decoded bitmap. The code copies every pixel into an int array,
 * classifies each one by its luma against the threshold, and writes the result into a same-sized
 * ARGB_8888 bitmap taken from Glide's pool. equals, hashCode and updateDiskCacheKey all depend on
 * both the threshold and the reverse flag. As a result, instances with equal settings share cache
 * entries and different settings get separate ones.
 */
package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide transformation that turns an image into pure black and white by a threshold on its gray
 * level: at or above grayValue becomes white, below becomes black. With colorReverse the two are
 * swapped. Transparent pixels stay transparent.
 */
public class BlackWhiteTransformation extends BitmapTransformation {
    /**
     * Goes into both the hash and the disk cache key, keeping these results apart from those of
     * other transformations.
     */
    private static final String ID = "com.lanlatra.xlabel.util.BlackWhiteTransformation";

    private int grayValue;
    private boolean colorReverse;

    public BlackWhiteTransformation(int grayValue) {
        this(grayValue, false);
    }

    public BlackWhiteTransformation(int grayValue, boolean colorReverse) {
        this.grayValue = grayValue;
        this.colorReverse = colorReverse;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        // The output keeps the source's width and height; outWidth and outHeight are not applied.
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // An unsigned shift gives alpha as 0–255; a fully transparent pixel is skipped and
            // keeps its original value.
            int alpha = (p >>> 24) & 0xFF;
            if (alpha == 0) {
                continue;
            }
            // For example, pure red (255, 0, 0) gives (int) 76.245 = 76, which turns black with
            // grayValue 128.
            int gray = (int) (((p >> 16) & 0xFF) * 0.299 + ((p >> 8) & 0xFF) * 0.587 + (p & 0xFF) * 0.114);
            boolean white = gray >= grayValue;
            if (colorReverse) {
                white = !white;
            }
            // Partly transparent pixels also come out fully opaque; only alpha 0 survives.
            pixels[i] = white ? 0xffffffff : 0xff000000;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BlackWhiteTransformation other = (BlackWhiteTransformation) o;
        return other.grayValue == grayValue && other.colorReverse == colorReverse;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, grayValue, colorReverse);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // For example, grayValue 128 with reverse off adds the text 128_false after the ID.
        messageDigest.update((grayValue + "_" + colorReverse).getBytes(CHARSET));
    }
}
