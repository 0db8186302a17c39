/*
 * Static holders for multi-row layout settings and a shared bitmap, plus helpers that join two
 * bitmaps side by side and crop a view snapshot. All state is static, so every caller sees the
 * last value set. createBitmap passes a view's drawing cache to centerCrop4To3, which ends in
 * centerCrop.
 */
package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class MultiUtil {
    private static int row = 1;
    private static float rowGap = 2.0f;

    public static int getRow() {
        return row;
    }

    public static void setRow(int row) {
        MultiUtil.row = row;
    }

    public static int getRowGag() {
        // Total spacing between rows, truncated to int: 3 rows with gap 2.0 give 4, and 4 rows
        // with gap 1.5 give 4.5, returned as 4.
        return (int) ((row - 1) * rowGap);
    }

    /**
     * Sets rowGap; the row count is untouched.
     */
    public static void setRowGag(float row) {
        MultiUtil.rowGap = row;
    }

    public static void setMultiAllBitmap(Bitmap multiAllBitmap) {
        MultiUtil.multiAllBitmap = multiAllBitmap;
    }

    public static Bitmap getMultiAllBitmap() {
        return multiAllBitmap;
    }

    private static Bitmap multiAllBitmap;

    // 横向添加两幅位图
    public static Bitmap add2Bitmap_port(Bitmap srcBitmap, Bitmap dstBitmap) {
        if (srcBitmap == null || dstBitmap == null) {
            return null;
        }
        int width = srcBitmap.getWidth() + dstBitmap.getWidth();
        // Height comes from src only: joining 100x50 with 80x60 gives 180x50 with the bottom 10
        // rows of dst cut off, and a shorter dst leaves the rest transparent.
        int height = srcBitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(srcBitmap, 0, 0, null);// 在 0，0坐标开始画入src
        cv.drawBitmap(dstBitmap, srcBitmap.getWidth(), 0, null);// 在src的右侧添入dst
        return newBitmap;
    }

    public static Bitmap createBitmap(View v) {
        v.buildDrawingCache();
        Bitmap bitmap = centerCrop4To3(v.getDrawingCache());
        return bitmap;
    }

    public static Bitmap centerCrop16To9(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        int desWidth;
        int desHeight;

        // 1920x1200 has ratio 1.6, under 16/9, so the width stays 1920 and the height becomes
        // 1080.
        if ((float) width / (float) height > (16.0f / 9.0f)) {
            desHeight = height;
            desWidth = height * 16 / 9;
        } else {
            desWidth = width;
            desHeight = width * 9 / 16;
        }
        srcBitmap = centerCrop(srcBitmap, desWidth, desHeight);
        return srcBitmap;
    }

    public static Bitmap centerCrop4To3(Bitmap srcBitmap) {
        int desWidth = srcBitmap.getWidth();
        int desHeight = srcBitmap.getHeight();
        srcBitmap = centerCrop(srcBitmap, desWidth, desHeight);
        return srcBitmap;
    }

    public static Bitmap centerCrop(Bitmap srcBitmap, int desWidth, int desHeight) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        // 取整幅宽度的上半部分，desWidth、desHeight不参与计算
        srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, height / 2);
        return srcBitmap;
    }
}
