// Stand-in for the Baidu OCR SDK's com.baidu.ocr.ui.util.ImageUtil (the SDK is not served by any
// registry).
package com.baidu.ocr.ui.util;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

public class ImageUtil {

    /** Degrees a picture must be turned clockwise for an EXIF orientation value. */
    public static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * The largest power of two to divide the picture's sides by (options carry its size, read with
     * inJustDecodeBounds) that keeps both sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
