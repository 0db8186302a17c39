/*
 * Holds the settings of a rectangle element: a fill flag, width, height, border width, corner
 * radius and a shape type code. A nested Builder collects these through chained setters, and its
 * build() hands itself to the constructor, which copies each primitive value. The built bean is
 * therefore independent of the builder, and it stays mutable through its own setters.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class RectangleLabelAttributeBean implements Serializable {
    boolean isFill;
    float rectangleWidth;
    float rectangleHeight;
    int shapeType;
    float borderWidth;

    /**
     * Unlike the other Builder fields, the radius has no initializer in the Builder. It is 0
     * unless setDefaultRadius is called, whereas the shape builder defaults its radius to 3.
     */
    float defaultRadius;

    /**
     * Copies the values as given; no relation between border width, radius and size is checked, so
     * a radius larger than half the height is kept unchanged.
     */
    public RectangleLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        this.isFill = builder.isFill;
        this.borderWidth = builder.borderWidth;
        this.rectangleWidth = builder.rectangleWidth;
        this.rectangleHeight = builder.rectangleHeight;
        this.defaultRadius = builder.defaultRadius;
        this.shapeType = builder.shapeType;
    }

    // Getter 方法

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getRectangleWidth() {
        return rectangleWidth;
    }

    public void setRectangleWidth(float rectangleWidth) {
        this.rectangleWidth = rectangleWidth;
    }

    public float getRectangleHeight() {
        return rectangleHeight;
    }

    public void setRectangleHeight(float rectangleHeight) {
        this.rectangleHeight = rectangleHeight;
    }

    public float getDefaultRadius() {
        return defaultRadius;
    }

    public void setDefaultRadius(float defaultRadius) {
        this.defaultRadius = defaultRadius;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    // Builder 类用于构建 RectangleLabelAttributeBean 对象
    public static class Builder {
        /**
         * Defaults give an unfilled 15 by 5 rectangle with border 0.5 and shape type code 0x2,
         * passed through unchanged.
         */
        boolean isFill = false;
        float rectangleWidth = 15;
        float rectangleHeight = 5;
        int shapeType = 0x2;
        float borderWidth = 0.5f;
        float defaultRadius;


        public RectangleLabelAttributeBean build() {
            return new RectangleLabelAttributeBean(this);
        }

        // Builder 的 setter 方法
        public Builder setFill(boolean isFill) {
            this.isFill = isFill;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setRectangleWidth(float rectangleWidth) {
            this.rectangleWidth = rectangleWidth;
            return this;
        }

        public Builder setRectangleHeight(float rectangleHeight) {
            this.rectangleHeight = rectangleHeight;
            return this;
        }

        public Builder setDefaultRadius(float defaultRadius) {
            this.defaultRadius = defaultRadius;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }
    }
}
