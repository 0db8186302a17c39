package com.lanlatra.xlabel.listenner.drawingboard;

import android.widget.FrameLayout;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

/**
 * Apart from the label attribute, translation and focus methods, every method has a default, so an
 * implementer overrides only what it uses. onRefreshPrintUI returns false unless overridden.
 */
public interface IControlView<T> {
    LabelAttributeBean<T> getLabelAttribute();

    void setLabelAttributeBean(LabelAttributeBean<T> labelAttributeBean);

    void setViewTranslationXY(Float moveX, Float moveY, boolean saveOp);

    void getTouchFocus();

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
