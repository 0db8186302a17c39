/*
 * Renders text as a QR code or Data Matrix bitmap with ZXing. The short overloads fill in defaults
 * and delegate to the full one. That method turns string options into encoder hints and encodes to
 * a BitMatrix, optionally cropping its white border through deleteWhite. It then paints one ARGB
 * pixel per cell for QR, or scales each cell by a whole factor into the requested size for Data
 * Matrix. Empty content, negative sizes and a WriterException all return null.
 */
package com.lanlatra.xlabel.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Defaults are codeType 2 (QR), UTF-8, level H and margin 2, with opaque black -16777216
        // (0xFF000000) on opaque white -1 (0xFFFFFFFF).
        return createQRCodeBitmap(2, content, width, height, "UTF-8", "H", "2", -16777216, -1);
    }

    public static Bitmap createQRCodeBitmap(int codeType, String content, int width, int height, String error_correction, String margin) {
        return createQRCodeBitmap(codeType, content, width, height, "UTF-8", error_correction, margin, -16777216, -1);
    }

    public static Bitmap createQRCodeBitmap(int codeType, String content, int width, int height, String error_correction) {
        // Margin "0" here makes the full method crop the code down to its dark modules.
        return createQRCodeBitmap(codeType, content, width, height, "UTF-8", error_correction, "0", -16777216, -1);
    }

    public static Bitmap createQRCodeBitmap(int codeType, String content, int width, int height, String character_set, String error_correction, String margin, int color_black, int color_white) {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else if (width >= 0 && height >= 0) {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable();
                if (!TextUtils.isEmpty(character_set)) {
                    hints.put(EncodeHintType.CHARACTER_SET, character_set);
                }

                if (!TextUtils.isEmpty(error_correction)) {
                    byte level = -1;
                    // A one-character string's hashCode is its char code, so 72, 76 and 81 stand
                    // for H, L and Q, and the equals calls confirm the match. Any other value,
                    // including "M" or longer strings, leaves level at -1 and falls to the M
                    // default below.
                    switch(error_correction.hashCode()) {
                        case 72:
                            if (error_correction.equals("H")) {
                                level = 2;
                            }
                            break;
                        case 76:
                            if (error_correction.equals("L")) {
                                level = 0;
                            }
                            break;
                        case 81:
                            if (error_correction.equals("Q")) {
                                level = 1;
                            }
                    }

                    switch(level) {
                        case 0:
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                            break;
                        case 1:
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                            break;
                        case 2:
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                            break;
                        default:
                            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    }
                }

                // The margin string is passed to the writer as given.
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }

                BitMatrix matrix;
                // codeType 1 selects Data Matrix; every other value produces a QR code.
                if (codeType == 1) {
                    DataMatrixWriter writer = new DataMatrixWriter();
                    matrix = writer.encode(content, BarcodeFormat.DATA_MATRIX, width, height, hints);
                } else {
                    QRCodeWriter writer = new QRCodeWriter();
                    matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                }

                int matrixWidth = matrix.getWidth();
                int matrixHeight = matrix.getHeight();
                // Only the exact margin "0" triggers cropping, and the size is re-read because
                // deleteWhite may return a smaller matrix.
                if (!TextUtils.isEmpty(margin) && "0".equals(margin)) {
                    matrix = deleteWhite(matrix);
                    matrixWidth = matrix.getWidth();
                    matrixHeight = matrix.getHeight();
                }

                int[] pixels;
                int i;
                int y;
                int yOffset;
                if (codeType == 1) {
                    // scale each module by the largest whole factor that fits the requested size
                    i = width / matrixWidth;
                    y = height / matrixHeight;
                    if (i > y) {
                        i = y;
                    }

                    // pixels covers the full requested size, and cells outside the scaled area
                    // stay 0, which is fully transparent in ARGB. E.g. a 22x22 symbol at 200x200
                    // gets factor 9, filling the top-left 198x198 and leaving a 2-pixel
                    // transparent strip on the right and bottom. A symbol larger than the request
                    // gives factor 0, and nothing is drawn.
                    pixels = new int[width * height];

                    for(y = 0; y < matrixHeight; ++y) {
                        // Each matrix row becomes i pixel rows, and yOffset moves down one bitmap
                        // row per pass. E.g. row 1 with i = 9 and width 200 starts at index 1800,
                        // then 2000, up to 3400, and each cell is written i times across.
                        yOffset = y * width * i;

                        for(int px = 0; px < i; ++px) {
                            for(int x = 0; x < matrixWidth; ++x) {
                                for(int color = 0; color < i; ++color) {
                                    pixels[x * i + yOffset + color] = matrix.get(x, y) ? color_black : color_white;
                                }
                            }

                            yOffset += width;
                        }
                    }

                    // The bitmap takes the requested size because pixels was laid out with width
                    // as the row stride.
                    matrixWidth = width;
                    matrixHeight = height;
                } else {
                    // One pixel per cell, so the bitmap has the matrix's own size, and after
                    // cropping it is smaller than the matrix the writer produced.
                    pixels = new int[matrixWidth * matrixHeight];

                    for(y = 0; y < matrixHeight; ++y) {
                        for(i = 0; i < matrixWidth; ++i) {
                            if (matrix.get(i, y)) {
                                pixels[y * matrixWidth + i] = color_black;
                            } else {
                                pixels[y * matrixWidth + i] = color_white;
                            }
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Cuts the matrix down to the bounding box of its set cells. getEnclosingRectangle returns
     * left, top, width and height, and a copy is made only when both width and height shrink;
     * otherwise the original is returned. E.g. a 200x200 matrix whose code spans 184x184 from
     * (8,8) becomes a 184x184 matrix with (8,8) moved to (0,0).
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        if (resWidth < matrix.getWidth() && resHeight < matrix.getHeight()) {
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();

            for(int i = 0; i < resWidth; ++i) {
                for(int j = 0; j < resHeight; ++j) {
                    if (matrix.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }

            return resMatrix;
        } else {
            return matrix;
        }
    }
}
