// Stand-in for MuPDF's com.artifex.mupdf.fitz.android.AndroidDrawDevice (MuPDF is not served by
// any registry): a device whose pixels are those of an Android Bitmap. What a DisplayList draws is
// written into the bitmap with Bitmap.setPixels.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Device;

import java.awt.image.BufferedImage;

public class AndroidDrawDevice extends Device {

    private Bitmap bitmap;
    private final int xOrigin;
    private final int yOrigin;

    /** The bitmap's top left pixel stands at (xOrigin, yOrigin) of the device space. */
    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
    }

    @Override
    protected BufferedImage canvas() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        return image;
    }

    @Override
    protected void draw(BufferedImage image) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    @Override
    protected int originX() {
        return xOrigin;
    }

    @Override
    protected int originY() {
        return yOrigin;
    }

    @Override
    public void destroy() {
        bitmap = null;
    }
}
