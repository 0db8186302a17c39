/*
 * Describes a change to the edit frame: an operation type plus, from the full constructor, layout
 * params, position, size and rotation angle. Fields have getters only, so values are fixed once
 * built.
 */
package com.lanlatra.xlabel.event;

import android.widget.RelativeLayout;

/**
 * 编辑框显示状态改变事件
 */
public class DotChangeEvent {
    private RelativeLayout.LayoutParams layoutParams;
    private int type;//操作类型
    /**
     * The type codes are 3, 1 and 2, so each constant is distinct and can be compared directly
     * with getType.
     */
    public static final int HIDE_DOT=0x3;//隐藏边际
    public static final int SHOW_DOT=0x1;//显示编辑框
    public static final int MOVE_DOT =0x000002;//移动边框

    int x;
    int y;
    int width;
    int heigh;
    int rotationAngle;

    public DotChangeEvent(int type, RelativeLayout.LayoutParams layoutParams, int x, int y, int width, int heigh, int rotationAngle) {
        this.type = type;
        this.layoutParams = layoutParams;
        this.x = x;
        this.y = y;
        this.width = width;
        this.heigh = heigh;
        this.rotationAngle = rotationAngle;
    }

    /**
     * Sets only the type; layoutParams stays null and position, size and angle read as 0.
     */
    public DotChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeigh() {
        return heigh;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
