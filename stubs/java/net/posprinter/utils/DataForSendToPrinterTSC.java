// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * TSPL (TSC label language) commands. Each is one text line ending in CR LF; BITMAP carries its
 * binary dot data before the line end.
 */
public class DataForSendToPrinterTSC {

    private static byte[] line(String command) {
        return (command + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    /** Millimetres as TSPL writes them: at most two decimals, no trailing zeros ("40", "2.5"). */
    private static String mm(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** SIZE: label width and length. */
    public static byte[] sizeBymm(double width, double height) {
        return line("SIZE " + mm(width) + " mm," + mm(height) + " mm");
    }

    /** GAP: gap between labels and its offset; 0,0 is continuous paper. */
    public static byte[] gapBymm(double gap, double offset) {
        return line("GAP " + mm(gap) + " mm," + mm(offset) + " mm");
    }

    /** BLINE: black mark height and the extra feed after it. */
    public static byte[] blineBymm(double height, double offset) {
        return line("BLINE " + mm(height) + " mm," + mm(offset) + " mm");
    }

    /** DENSITY 0-15; values outside are brought to the nearest end. */
    public static byte[] density(int density) {
        return line("DENSITY " + Math.max(0, Math.min(15, density)));
    }

    public static byte[] tear(boolean on) {
        return line("SET TEAR " + (on ? "ON" : "OFF"));
    }

    public static byte[] peel(boolean on) {
        return line("SET PEEL " + (on ? "ON" : "OFF"));
    }

    /** Sent with the page set-up: cut after every label (a plain CUT would cut at once). */
    public static byte[] cut() {
        return line("SET CUTTER 1");
    }

    /** CLS: clears the image buffer. */
    public static byte[] cls() {
        return line("CLS");
    }

    /** PRINT: prints the buffered label the given number of times. */
    public static byte[] print(int count) {
        return line("PRINT " + count);
    }

    /**
     * BITMAP x,y,width in bytes,height in dots,mode,data. In TSPL a 0 bit prints a dot, so the
     * rows are the inverse of the ESC/POS raster (padding bits stay blank).
     */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        byte[] rows = BitmapToByteData.toRows(bitmap, type);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (byte) ~rows[i];
        }
        byte[] head = ("BITMAP " + x + "," + y + "," + BitmapToByteData.bytesPerRow(bitmap) + ","
                + bitmap.getHeight() + "," + mode + ",").getBytes(StandardCharsets.US_ASCII);
        return BitmapToByteData.concat(head, rows, "\r\n".getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Compressed BITMAP. Public TSPL has modes 0-2 only; the compressed mode has no public
     * standard, so this stand-in defines it as
     * {@code BITMAP x,y,width in bytes,height in dots,mode,n,} followed by n bytes of zlib data
     * (BitmapToByteData.compress) that inflate to the mode-0 rows, then CR LF.
     */
    public static byte[] fastbitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        byte[] rows = BitmapToByteData.toRows(bitmap, type);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (byte) ~rows[i];
        }
        byte[] packed = BitmapToByteData.compress(rows);
        byte[] head = ("BITMAP " + x + "," + y + "," + BitmapToByteData.bytesPerRow(bitmap) + ","
                + bitmap.getHeight() + "," + mode + "," + packed.length + ",").getBytes(StandardCharsets.US_ASCII);
        return BitmapToByteData.concat(head, packed, "\r\n".getBytes(StandardCharsets.US_ASCII));
    }
}
