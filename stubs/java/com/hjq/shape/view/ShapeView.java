// Stand-in for ShapeView's ShapeView (com.hjq.shape.view), which no registry here serves: a View whose
// background is drawn by its ShapeDrawableBuilder once intoBackground() is called.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {

    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
