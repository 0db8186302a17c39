/*
 * Lazily created process-wide holder for a flag and a finger count, shared by every caller of
 * getInstance.
 */
package com.lanlatra.xlabel.util;

public class FocusUtil {
    private boolean hasAllowView = false;
    /**
     * Starts at 0; setDownFinger adds its argument to this value.
     */
    private int downFinger = 0;

    public boolean isHasAllowView() {
        return hasAllowView;
    }

    public void setHasAllowView(boolean hasAllowView) {
        this.hasAllowView = hasAllowView;
    }

    public int getDownFinger() {
        return downFinger;
    }

    public void setDownFinger(int downFinger) {
        this.downFinger += downFinger;
    }

    private static FocusUtil focusUtil;

    public static FocusUtil getInstance() {
        // The instance is created on first use, so state is shared between callers.
        if (focusUtil == null) {
            focusUtil = new FocusUtil();
        }
        return focusUtil;
    }
}
