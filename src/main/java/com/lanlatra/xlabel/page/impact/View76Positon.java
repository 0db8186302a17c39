package com.lanlatra.xlabel.page.impact;

/**
 * Where an element of the 76 (impact) editor sits on screen: its view and its left / top / right /
 * bottom in screen pixels, recorded before another element is dragged among them.
 */
public class View76Positon {
    private BaseControlViewImpact baseControlView;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public View76Positon(BaseControlViewImpact baseControlView, int left, int top, int right, int bottom) {
        this.baseControlView = baseControlView;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public BaseControlViewImpact getBaseControlView() {
        return baseControlView;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
