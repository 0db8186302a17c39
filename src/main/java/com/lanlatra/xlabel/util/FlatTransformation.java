/*
 * Glide bitmap transformation that reduces an image to pure black and white by error-diffusion
 * dithering against a threshold. transform treats each pixel's red channel as its gray level and
 * pushes the rounding error onto neighbours it has not yet visited. equals, hashCode and
 * updateDiskCacheKey all depend on ID and threshold, so Glide shares cached results between
 * instances with equal thresholds.
 */
package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

public class FlatTransformation extends BitmapTransformation {
    private static final String ID = "com.lanlatra.xlabel.util.FlatTransformation";

    private int threshold;

    public FlatTransformation(int threshold) {
        this.threshold = threshold;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        XLabelLogUtil.d("FlatTransformation");
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        // Sized like the source, not outWidth/outHeight; every pixel is overwritten below, so old
        // pool content does not matter.
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);

        int gray;
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray2 = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Only the red byte is read, so colour input is judged by red alone.
                gray2[w * i + j] = (pixels[w * i + j] >> 16) & 0xFF;
            }
        }
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                gray = gray2[w * i + j];
                if (gray >= threshold) {
                    pixels[w * i + j] = 0xffffffff;
                    // Error is value minus output: 200 with threshold 128 turns white and leaves
                    // -55, while a black pixel passes on its whole value.
                    gray = gray - 255;
                } else {
                    pixels[w * i + j] = 0xff000000;
                }
                // 对图像设置抖动
                if (j < w - 1 && i < h - 1) {
                    // Integer division truncates toward zero, so an error of -55 sends -20 right,
                    // -20 down and -13 diagonally.
                    gray2[w * i + j + 1] += gray * 3 / 8;
                    gray2[w * (i + 1) + j] += gray * 3 / 8;
                    gray2[w * (i + 1) + j + 1] += gray / 4;
                } else if (j == w - 1 && i < h - 1) {// 右侧最后一列，只对下方加权
                    gray2[w * (i + 1) + j] += gray * 3 / 8;
                } else if (j < w - 1 && i == h - 1) {// 底部最后一行，只对右侧加权
                    gray2[w * i + j + 1] += gray / 4;
                }
            }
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
        FlatTransformation other = (FlatTransformation) o;
        return other.threshold == threshold;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, threshold);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Uses the same two values as equals, encoded with Glide's Key charset, so disk cache keys
        // differ per threshold.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(String.valueOf(threshold).getBytes(CHARSET));
    }
}
