// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape.layout), which no registry here serves: a RelativeLayout whose
// background is drawn by its ShapeDrawableBuilder once intoBackground() is called.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRelativeLayout extends RelativeLayout {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
