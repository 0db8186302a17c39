// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Turns a Bitmap into the 1-bit dot data the command builders send. Transparent pixels count as
 * white paper. The packed rows have the leftmost dot in the high bit, a 1 bit for a printed dot,
 * and unused bits at the row end left 0 (blank).
 */
public class BitmapToByteData {

    /** How grey levels become printed or blank dots. */
    public enum BmpType {
        /** A dot is printed where the luminance is below 128. */
        Threshold,
        /** Floyd-Steinberg error diffusion, for photos and shaded areas. */
        Dithering,
        /** Ordered (4x4 Bayer) dithering: grey levels become regular dot patterns. */
        Grey
    }

    private static final int[] BAYER_4X4 = {
            0, 8, 2, 10,
            12, 4, 14, 6,
            3, 11, 1, 9,
            15, 7, 13, 5};

    /** Printed (true) or blank dot per pixel, row by row. */
    static boolean[] toDots(Bitmap bitmap, BmpType type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] luminance = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = (c >>> 24) & 0xFF;
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            int l = (r * 299 + g * 587 + b * 114) / 1000;
            // composite over white paper
            luminance[i] = (l * a + 255 * (255 - a)) / 255;
        }
        boolean[] dots = new boolean[pixels.length];
        if (type == BmpType.Dithering) {
            int[] value = luminance;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * width + x;
                    int old = value[i];
                    int now = old < 128 ? 0 : 255;
                    dots[i] = now == 0;
                    int err = old - now;
                    if (x + 1 < width) value[i + 1] += err * 7 / 16;
                    if (y + 1 < height) {
                        if (x > 0) value[i + width - 1] += err * 3 / 16;
                        value[i + width] += err * 5 / 16;
                        if (x + 1 < width) value[i + width + 1] += err / 16;
                    }
                }
            }
        } else if (type == BmpType.Grey) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int limit = BAYER_4X4[(y & 3) * 4 + (x & 3)] * 16 + 8;
                    dots[y * width + x] = luminance[y * width + x] < limit;
                }
            }
        } else {
            for (int i = 0; i < luminance.length; i++) {
                dots[i] = luminance[i] < 128;
            }
        }
        return dots;
    }

    /** Bytes per packed row. */
    static int bytesPerRow(Bitmap bitmap) {
        return (bitmap.getWidth() + 7) / 8;
    }

    /**
     * Row-major packed rows, 1 bit = printed dot (ESC/POS raster and ZPL sense). Public only so
     * that the builders in utils.zpl share it.
     */
    public static byte[] toRows(Bitmap bitmap, BmpType type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = bytesPerRow(bitmap);
        boolean[] dots = toDots(bitmap, type);
        byte[] rows = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (dots[y * width + x]) {
                    rows[y * rowBytes + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                }
            }
        }
        return rows;
    }

    /**
     * The compression used by the "fast" (compressed) bitmap commands, which have no public
     * standard: this stand-in defines it as zlib (java.util.zip.Deflater, default level).
     */
    static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 4 + 64);
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            out.write(buffer, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
