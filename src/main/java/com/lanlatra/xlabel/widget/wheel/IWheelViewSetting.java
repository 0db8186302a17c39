/*
 * Settings a wheel picker exposes: its items, the selected index with optional animation, visible
 * row count, text style, row spacing, horizontal offset, a selection listener and a scrolling
 * check.
 */
package com.lanlatra.xlabel.widget.wheel;

public interface IWheelViewSetting {
    void setItems(IWheel[] items);

    void setSelectedIndex(int index);

    void setSelectedIndex(int index, boolean animate);

    int getSelectedIndex();

    void setShowCount(int count);

    void setTextSize(float textSize);

    void setTextColor(int textColor);

    void setOnSelectedListener(WheelView.OnSelectedListener listener);

    void setTotalOffsetX(int totalOffsetX);

    void setItemVerticalSpace(int itemVerticalSpace);

    boolean isScrolling();
}
