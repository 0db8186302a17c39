/*
 * Debounces clicks with one static timestamp shared by every caller, so an accepted click on any
 * view blocks clicks on all views for the interval.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.view.View;

public class ClickUtil {

    private static long lastClickTime;
    private static final long DEFAULT_CLICK_INTERVAL = 500;

    public static boolean isFastClick() {
        return  isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    /**
     * The timestamp moves only on accepted clicks. With 500 ms, clicks at 0, 300 and 600 ms return
     * false, true, false.
     */
    public static boolean isFastClick(long timeInterval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < timeInterval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void setOnDebouncedClickListener(View view, OnDebouncedClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(ds -> {
            if (isFastClick()) {
                return;
            }
            listener.onDebouncedClick(ds);
        });
    }

    public interface OnDebouncedClickListener {
        void onDebouncedClick(View view);
    }
}
