// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * ESC/POS commands for 76 mm impact (dot-matrix) printers.
 */
public class DataForSendToPrinterPos76 {

    /** ESC @: clears the buffer and resets the settings. */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /**
     * Prints a bitmap as column-format bit images: ESC 3 n sets the line spacing to one band
     * (taken as one dot per spacing unit), then every band of 8 rows (24 for m = 32/33) goes as
     * {@code ESC * m nL nH} + one column after the other (top dot in the high bit) + LF, and
     * ESC 2 restores the default spacing.
     */
    public static byte[] selectBmpModel(int m, Bitmap bitmap, BitmapToByteData.BmpType type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int band = (m == 32 || m == 33) ? 24 : 8;
        boolean[] dots = BitmapToByteData.toDots(bitmap, type);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B);
        out.write(0x33);
        out.write(band);
        for (int top = 0; top < height; top += band) {
            out.write(0x1B);
            out.write(0x2A);
            out.write(m);
            out.write(width & 0xFF);
            out.write((width >> 8) & 0xFF);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < band / 8; k++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int y = top + k * 8 + bit;
                        if (y < height && dots[y * width + x]) {
                            b |= 0x80 >> bit;
                        }
                    }
                    out.write(b);
                }
            }
            out.write(0x0A);
        }
        out.write(0x1B);
        out.write(0x32);
        return out.toByteArray();
    }
}
