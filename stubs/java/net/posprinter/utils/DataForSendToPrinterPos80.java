// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

import android.graphics.Bitmap;

/**
 * ESC/POS commands for 80 mm receipt printers.
 */
public class DataForSendToPrinterPos80 {

    /** ESC @: clears the buffer and resets the settings. */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** GS a n: enables or disables Automatic Status Back for the status bits in n. */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{0x1D, 0x61, (byte) n};
    }

    /** LF: prints the buffer and feeds one line. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** GS V m n: selects the cut mode and cuts (m 65/66: feed n dots, then cut). */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    public static byte[] printRasterBmp(int m, Bitmap bitmap) {
        return printRasterBmp(m, bitmap, BitmapToByteData.BmpType.Threshold);
    }

    /** GS v 0 m xL xH yL yH d1...dk: raster bit image, x bytes per row, y rows, 1 bit prints. */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType type) {
        int x = BitmapToByteData.bytesPerRow(bitmap);
        int y = bitmap.getHeight();
        byte[] head = {0x1D, 0x76, 0x30, (byte) m, (byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8)};
        return BitmapToByteData.concat(head, BitmapToByteData.toRows(bitmap, type));
    }

    public static byte[] printRasterBmpFast(int m, Bitmap bitmap) {
        return printRasterBmpFast(m, bitmap, BitmapToByteData.BmpType.Threshold);
    }

    /**
     * Compressed raster image. ESC/POS has no public compressed raster command, so this stand-in
     * defines one: {@code GS v 1 m xL xH yL yH n1 n2 n3 n4} (1D 76 31 ...), with x, y as in
     * GS v 0 and n the length of the data that follows (little-endian, 4 bytes), the zlib
     * compression (BitmapToByteData.compress) of the GS v 0 rows.
     */
    public static byte[] printRasterBmpFast(int m, Bitmap bitmap, BitmapToByteData.BmpType type) {
        int x = BitmapToByteData.bytesPerRow(bitmap);
        int y = bitmap.getHeight();
        byte[] packed = BitmapToByteData.compress(BitmapToByteData.toRows(bitmap, type));
        int n = packed.length;
        byte[] head = {0x1D, 0x76, 0x31, (byte) m, (byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8),
                (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
        return BitmapToByteData.concat(head, packed);
    }
}
