/*
 * Places a bitmap at a pixel position on a label and maps that position for a page turned by 0,
 * 90, 180 or 270 degrees. The page size is converted from millimetres with ConvertUtil.mm2px.
 */
package com.lanlatra.xlabel.bean;

import android.graphics.Bitmap;

import com.lanlatra.xlabel.util.ConvertUtil;

public class PrintBitmap {
    private int x;
    private int y;
    private Bitmap bitmap;

    public PrintBitmap(int x, int y, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
    }

    public PrintBitmap() {
    }

    public int getX() {
        return x;
    }

    /**
     * If the width converts to 400 px with x 10, y 20 and a 100x50 bitmap, then rotation 90 gives
     * 400-20-50=330 and 180 gives 400-10-100=290. Any other angle returns -1, and 90 and 180 need
     * a non-null bitmap.
     */
    public int getX(int mRotateValue, int widthMm) {
        int widthPx = ConvertUtil.mm2px(widthMm);
        switch (mRotateValue) {
            case 0:
                return x;
            case 90:
                return widthPx - y - bitmap.getHeight();
            case 180:
                return widthPx - x - bitmap.getWidth();
            case 270:
                return y;
            default:
                return -1;
        }
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    /**
     * With a height of 300 px and the same values, 180 gives 300-20-50=230 and 270 gives
     * 300-10-100=190; rotations 0 and 90 return y and x unchanged.
     */
    public int getY(int mRotateValue, int heightMm) {
        int heightPx = ConvertUtil.mm2px(heightMm);
        switch (mRotateValue) {
            case 0:
                return y;
            case 90:
                return x;
            case 180:
                return heightPx - y - bitmap.getHeight();
            case 270:
                return heightPx - x - bitmap.getWidth();
            default:
                return -1;
        }
    }

    public void setY(int y) {
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "PrintBitmap{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
