package com.lanlatra.xlabel.widget.wheel;

/**
 * A wheel entry that shows a fixed text.
 */
public class WheelItem implements IWheel {
    private String label;

    public WheelItem(String label) {
        this.label = label;
    }

    @Override
    public String getShowText() {
        return label;
    }
}
