/*
 * Stacks a WheelMaskView and a WheelView in one FrameLayout, both centred vertically, and forwards
 * items, selection, text size, row height and the listener to the wheel. Whenever the row height
 * changes, the mask is resized to showCount rows of that height, so it keeps the wheel's full
 * height.
 */
package com.lanlatra.xlabel.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A WheelView over a WheelMaskView that marks the middle (selected) row.
 */
public class WheelItemView extends FrameLayout {

    private WheelMaskView wheelMaskView;
    protected WheelView wheelView;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelMaskView = new WheelMaskView(context);
        wheelView = new WheelView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        // The mask is added first, so it is drawn beneath the wheel's text.
        addView(wheelMaskView, new LayoutParams(params));
        addView(wheelView, new LayoutParams(params));
        updateMask();
    }

    private void updateMask() {
        // For example, 5 rows of 40 px give a 200 px mask, the same height WheelView.onMeasure
        // asks for when there is no padding.
        wheelMaskView.getLayoutParams().height = wheelView.getShowCount() * wheelView.getItemVerticalSpace();
        wheelMaskView.updateMask(wheelView.getShowCount(), wheelView.getItemVerticalSpace());
    }

    public void setItems(IWheel[] items) {
        wheelView.setItems(items);
    }

    public int getSelectedIndex() {
        return wheelView.getSelectedIndex();
    }

    public void setSelectedIndex(int index, boolean animate) {
        wheelView.setSelectedIndex(index, animate);
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int textSize) {
        wheelView.setTextSize(textSize);
    }

    /**
     * Height of one row in pixels.
     */
    public void setItemVerticalSpace(int itemVerticalSpace) {
        wheelView.setItemVerticalSpace(itemVerticalSpace);
        // The wheel's height follows the row height, so the mask has to be resized with it.
        updateMask();
    }

    public void setOnSelectedListener(WheelView.OnSelectedListener listener) {
        wheelView.setOnSelectedListener(listener);
    }
}
