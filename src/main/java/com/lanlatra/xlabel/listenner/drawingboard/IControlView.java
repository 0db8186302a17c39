package com.lanlatra.xlabel.listenner.drawingboard;

import android.widget.FrameLayout;

/**
 * Every method has a default, so an implementer overrides only what it uses. onRefreshPrintUI
 * returns false unless overridden.
 */
public interface IControlView<T> {
    default void onContentViewGroupWHChange(float containerWidth, float containerHeight, boolean isMinScale) {

    }

    default boolean onRefreshPrintUI(boolean isMultiPagePrinting, int currentPage, boolean continuePrinting, int currentCopies, int needCopies, int printQuantity) {
        return false;
    }

    default void onTouchActionDownEvent(float x, float y) {
    }

    default void release() {
    }

    default void widthAndHeightChangeInterceptor(FrameLayout.LayoutParams containerObject) {
    }

}
