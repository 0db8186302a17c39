/*
 * Reads the screen size in pixels from the application's WindowManager and returns -1 when that
 * service is unavailable. On API 17 and up, getRealSize reports the full display. Older releases
 * fall back to getSize, which leaves out system decoration areas. The two methods differ only in
 * returning x or y.
 */
package com.lanlatra.xlabel.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.lanlatra.xlabel.MainApplication;

public class UIUtil {

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) MainApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) MainApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }
}
