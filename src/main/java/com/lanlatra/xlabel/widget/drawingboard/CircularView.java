package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形控件: the outline of a circular label. A ShapeView that always draws an oval filling its
 * bounds, filled or stroked.
 */
public class CircularView extends ShapeView {

    public CircularView(Context context) {
        super(context);
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shape types other than 1 and 2 draw an oval; 4 is the oval of the shape label. An oval has
     * no corner radius.
     */
    public void setFillAndStrokeWidth(boolean fill, float strokeWidth) {
        initParameter(fill, strokeWidth, 0, 4);
    }
}
