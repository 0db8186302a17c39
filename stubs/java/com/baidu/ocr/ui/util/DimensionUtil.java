// Stand-in for the Baidu OCR SDK's com.baidu.ocr.ui.util.DimensionUtil (the SDK is not served by
// any registry).
package com.baidu.ocr.ui.util;

import android.content.res.Resources;

public class DimensionUtil {

    /** Density-independent pixels to pixels of the device's screen. */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
