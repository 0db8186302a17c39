// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape.builder), which no registry here
// serves: collects colour, gradient and corner radii and turns them into the view's background
// (a GradientDrawable; with a pressed colour, a StateListDrawable of two).
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;

public class ShapeDrawableBuilder {

    private final View view;
    private int solidColor;
    private Integer solidPressedColor;
    private int[] solidGradientColors;
    private int lineGravity = Gravity.CENTER;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        solidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidPressedColor(int color) {
        solidPressedColor = color;
        return this;
    }

    /** Fills with a left-to-right gradient through the colours instead of one colour. */
    public ShapeDrawableBuilder setSolidGradientColors(int[] colors) {
        solidGradientColors = colors;
        return this;
    }

    public int[] getSolidGradientColors() {
        return solidGradientColors;
    }

    /** Where a line shape sits in its bounds; the shapes drawn here are rectangles, so it is kept only. */
    public void setLineGravity(int gravity) {
        lineGravity = gravity;
    }

    public int getLineGravity() {
        return lineGravity;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    /** Callers also pass whole pixels. */
    public ShapeDrawableBuilder setRadius(int radius) {
        return setRadius((float) radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
        return this;
    }

    public Drawable buildBackgroundDrawable() {
        GradientDrawable normal = build(solidColor, true);
        if (solidPressedColor == null) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, build(solidPressedColor, false));
        states.addState(new int[]{}, normal);
        return states;
    }

    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }

    private GradientDrawable build(int color, boolean gradient) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (solidGradientColors != null && solidGradientColors.length > 1 && gradient) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(solidGradientColors);
        } else {
            drawable.setColor(color);
        }
        drawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return drawable;
    }
}
