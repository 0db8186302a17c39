/*
 * Maps a refresh direction to an integer code (TOP 0, BOTTOM 1, BOTH 2) and back.
 */
package com.library.base.view.refreshlayout;

/**
 * <p>Title:刷新方向</p>
 */
public enum RefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue = 0;

    RefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Unknown codes fall back to BOTH, e.g. 1 gives BOTTOM but 5 gives BOTH.
     */
    public static RefreshLayoutDirection getFromInt(int value) {
        for (RefreshLayoutDirection direction : RefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
