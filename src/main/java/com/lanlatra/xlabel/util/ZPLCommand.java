package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;

import net.posprinter.utils.BitmapToByteData;

/**
 * The ZPL commands of the printer SDK under the app's own name (used by PdfPrintWorker). Only the
 * short forms are added: the width and length take the dots per millimetre from ConvertUtil, and
 * the bitmap is dithered like the TSC pages of the same worker.
 */
public class ZPLCommand extends net.posprinter.utils.zpl.ZPLCommand {

    public static byte[] pwBymm(int width) {
        return pwBymm(width, ConvertUtil.getRatio());
    }

    public static byte[] llBymm(int height) {
        return llBymm(height, ConvertUtil.getRatio());
    }

    public static byte[] bitmap(Bitmap bitmap) {
        return bitmap(bitmap, BitmapToByteData.BmpType.Dithering);
    }
}
