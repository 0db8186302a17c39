// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils.zpl;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.posprinter.utils.BitmapToByteData;

/**
 * ZPL II commands. Label-format commands (^...) only take effect between ^XA and ^XZ, so the
 * media set-up that callers send before ^XA (size, gap, black mark) is built as a small format
 * of its own. Those set-up formats assume 8 dots/mm (203 dpi); the label format's own ^PW/^LL,
 * built with the caller's dots per mm, override them.
 */
public class ZPLCommand {

    private static final int SETUP_DOTS_PER_MM = 8;

    public static byte[] strTobytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** ^XA^PWw^LLh^XZ: print width and label length. */
    public static byte[] sizeBymm(double width, double height) {
        return ascii("^XA^PW" + Math.round(width * SETUP_DOTS_PER_MM)
                + "^LL" + Math.round(height * SETUP_DOTS_PER_MM) + "^XZ");
    }

    public static byte[] sizeBymm(float width, float height) {
        return sizeBymm((double) width, (double) height);
    }

    /** Media sensing: ^MNY (gap/notch between labels) or ^MNN (continuous) when the gap is 0. */
    public static byte[] gapBymm(double gap, double offset) {
        return ascii(gap > 0 ? "^XA^MNY^XZ" : "^XA^MNN^XZ");
    }

    /** Media sensing on a black mark, ^MNM with the mark offset in dots. */
    public static byte[] blineBymm(double height, double offset) {
        return ascii("^XA^MNM," + Math.round(offset * SETUP_DOTS_PER_MM) + "^XZ");
    }

    public static byte[] xa() {
        return ascii("^XA");
    }

    public static byte[] xz() {
        return ascii("^XZ");
    }

    /** ~SD: darkness 00-30. */
    public static byte[] sd(int darkness) {
        int d = Math.max(0, Math.min(30, darkness));
        return ascii("~SD" + (d < 10 ? "0" : "") + d);
    }

    /** ^PW: print width in dots. */
    public static byte[] pwBymm(int width, int dotsPerMm) {
        return ascii("^PW" + width * dotsPerMm);
    }

    public static byte[] pwBymm(double width, int dotsPerMm) {
        return ascii("^PW" + Math.round(width * dotsPerMm));
    }

    /** ^LL: label length in dots. */
    public static byte[] llBymm(int height, int dotsPerMm) {
        return ascii("^LL" + height * dotsPerMm);
    }

    public static byte[] llBymm(double height, int dotsPerMm) {
        return ascii("^LL" + Math.round(height * dotsPerMm));
    }

    public static byte[] tear() {
        return ascii("^MMT");
    }

    public static byte[] peel() {
        return ascii("^MMP");
    }

    public static byte[] cut() {
        return ascii("^MMC");
    }

    /** ^PQ: number of labels. */
    public static byte[] pq(int count) {
        return ascii("^PQ" + count);
    }

    /** ^PQ with a cut after every label and no pause. */
    public static byte[] cutPq(int count) {
        return ascii("^PQ" + count + ",1,0,Y");
    }

    /** ^FO: field origin in dots. */
    public static byte[] fo(int x, int y) {
        return ascii("^FO" + x + "," + y);
    }

    /** ^GFA,total bytes,total bytes,bytes per row,hex rows^FS (a 1 bit prints). */
    public static byte[] bitmap(Bitmap bitmap, BitmapToByteData.BmpType type) {
        byte[] rows = BitmapToByteData.toRows(bitmap, type);
        int rowBytes = (bitmap.getWidth() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(rows.length * 2 + 32);
        byte[] head = ascii("^GFA," + rows.length + "," + rows.length + "," + rowBytes + ",");
        out.write(head, 0, head.length);
        final String hex = "0123456789ABCDEF";
        for (byte row : rows) {
            out.write(hex.charAt((row >> 4) & 0xF));
            out.write(hex.charAt(row & 0xF));
        }
        byte[] tail = ascii("^FS");
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }
}
