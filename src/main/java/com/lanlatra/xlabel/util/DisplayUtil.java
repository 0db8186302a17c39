package com.lanlatra.xlabel.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and the screen's metrics.
 */
public class DisplayUtil {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * widthPixels / heightPixels of the display the context belongs to.
     */
    public static DisplayMetrics getScreen(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
