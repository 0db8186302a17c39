// Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan.autosize.utils): screen size and status bar
// height read from the display and the system resources.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }

    /** {width, height} of the whole screen in pixels. */
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
