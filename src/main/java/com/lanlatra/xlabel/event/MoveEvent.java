/*
 * Describes a canvas move, scale or ruler visibility action by type, with distances, scale, pivot
 * and background size as needed. Values are set only through constructors and read through
 * getters.
 */
package com.lanlatra.xlabel.event;

public class MoveEvent {
    private int type;
    private float scale;
    private float pivotX;
    private float pivotY;
    /**
     * The action codes run from 1 to 5, and nothing here checks that a type passed to a
     * constructor is one of them.
     */
    public static final int MOVE_CAVAS = 1;
    public static final int SCALE_CAVAS = 2;
    public static final int SHOW_RULE = 3;
    public static final int HIDE_RULE = 4;
    public static final int HIDE_SCALE = 5;
    private int distanceX;
    private int distanceY;
    private int bgHeigh;
    private int bgWidth;


    public MoveEvent(int type, int distanceX, int distanceY) {
        this.type = type;
        this.distanceX = distanceX;
        this.distanceY = distanceY;

    }

    /**
     * Sets scale along with type and distances; pivots and background size read as 0.
     */
    public MoveEvent(int type, float scale, int distanceX, int distanceY) {
        this.type = type;
        this.scale = scale;
        this.distanceX = distanceX;
        this.distanceY = distanceY;

    }

    /**
     * Only this constructor sets pivotX, pivotY, bgWidth and bgHeigh, and it takes the width
     * argument before the height.
     */
    public MoveEvent(int type, float scale, float pivotX, float pivotY, int distanceX, int distanceY, int bgWidth, int bgHeigh) {
        this.type = type;
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.bgHeigh = bgHeigh;
        this.bgWidth = bgWidth;
    }

    /**
     * Sets only the type, so every other value reads 0.
     */
    public MoveEvent(int type) {
        this.type = type;
    }

    public float getScale() {
        return scale;
    }

    public int getType() {
        return type;
    }

    public int getDistanceX() {
        return distanceX;
    }

    public int getDistanceY() {
        return distanceY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public int getBgHeigh() {
        return bgHeigh;
    }

    public int getBgWidth() {
        return bgWidth;
    }
}
