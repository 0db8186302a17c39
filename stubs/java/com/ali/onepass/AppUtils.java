// Stand-in for com.ali.onepass.AppUtils (origin not served here): dp / sp conversion and the
// display size in pixels, from the context's DisplayMetrics.
package com.ali.onepass;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class AppUtils {
    private AppUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
