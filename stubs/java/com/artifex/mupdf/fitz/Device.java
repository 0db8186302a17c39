// Stand-in for MuPDF's com.artifex.mupdf.fitz.Device (MuPDF is not served by any registry):
// what a DisplayList draws on. See android.AndroidDrawDevice.
package com.artifex.mupdf.fitz;

import java.awt.image.BufferedImage;

public abstract class Device {

    /** A picture of the device's area, drawn on and then handed back to draw(). */
    protected abstract BufferedImage canvas();

    /** Takes the drawn picture. */
    protected abstract void draw(BufferedImage image);

    /** Device x and y of the canvas' top left pixel. */
    protected abstract int originX();

    protected abstract int originY();

    public void destroy() {
    }
}
