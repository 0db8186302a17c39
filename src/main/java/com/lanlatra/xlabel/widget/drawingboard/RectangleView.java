package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 矩形控件: the outline of a rectangle label. A ShapeView that always draws a rectangle with the
 * given corner radius, filled or stroked.
 */
public class RectangleView extends ShapeView {

    public RectangleView(Context context) {
        super(context);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shape type 2 is the rounded rectangle, the only type that keeps the corner radius; a radius
     * of 0 gives square corners.
     */
    public void initParameter(boolean fill, float strokeWidth, float radius) {
        initParameter(fill, strokeWidth, radius, 2);
    }
}
