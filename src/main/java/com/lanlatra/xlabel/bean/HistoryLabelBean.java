package com.lanlatra.xlabel.bean;

/**
 * A label size used before (width x height in mm), kept as JSON in Hawk under "history_list".
 */
public class HistoryLabelBean {
    private float width;
    private float height;

    public HistoryLabelBean(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
