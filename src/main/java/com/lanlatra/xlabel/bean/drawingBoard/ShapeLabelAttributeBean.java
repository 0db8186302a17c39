/*
 * Holds the settings of a generic shape element: a fill flag, width, height, border width, corner
 * radius and a shape type code, all prefixed "shape" except the fill flag. Values are collected in
 * a nested Builder whose build() passes the builder to the constructor, which copies each
 * primitive field. The bean keeps no link to the builder, so one builder can make several beans,
 * and each bean remains editable through its own setters.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class ShapeLabelAttributeBean implements Serializable {
    boolean isFill;
    float shapeWidth;
    float shapeHeight;
    int shapeType;
    float shapeBorderWidth;

    float shapeDefaultRadius;

    /**
     * Copies the six values field by field. If no builder setter is called, the result is an
     * unfilled 15 by 5 shape with border 0.3, radius 3 and type code 0x1.
     */
    public ShapeLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        this.isFill = builder.isFill;
        this.shapeBorderWidth = builder.shapeBorderWidth;
        this.shapeWidth = builder.shapeWidth;
        this.shapeHeight = builder.shapeHeight;
        this.shapeDefaultRadius = builder.shapeDefaultRadius;
        this.shapeType = builder.shapeType;

    }

    // Getter 方法

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public float getShapeBorderWidth() {
        return shapeBorderWidth;
    }

    public void setShapeBorderWidth(float shapeBorderWidth) {
        this.shapeBorderWidth = shapeBorderWidth;
    }

    public float getShapeWidth() {
        return shapeWidth;
    }

    public void setShapeWidth(float shapeWidth) {
        this.shapeWidth = shapeWidth;
    }

    public float getShapeHeight() {
        return shapeHeight;
    }

    public void setShapeHeight(float shapeHeight) {
        this.shapeHeight = shapeHeight;
    }

    public float getShapeDefaultRadius() {
        return shapeDefaultRadius;
    }

    public void setShapeDefaultRadius(float shapeDefaultRadius) {
        this.shapeDefaultRadius = shapeDefaultRadius;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    // Builder 类用于构建 ShapeLabelAttributeBean 对象
    public static class Builder {
        /**
         * Every field has an explicit default here, including the radius of 3. The rectangle
         * builder, by contrast, leaves its radius at 0.
         */
        boolean isFill = false;
        float shapeWidth = 15f;
        float shapeHeight = 5f;
        /**
         * The type code is passed to the bean unchanged; nothing here checks it against a set of
         * known codes.
         */
        int shapeType = 0x1;
        float shapeBorderWidth = 0.3f;
        float shapeDefaultRadius = 3f;

        public ShapeLabelAttributeBean build() {
            return new ShapeLabelAttributeBean(this);
        }

        // Builder 的 setter 方法
        public Builder setFill(boolean isFill) {
            this.isFill = isFill;
            return this;
        }

        public Builder setShapeBorderWidth(float shapeBorderWidth) {
            this.shapeBorderWidth = shapeBorderWidth;
            return this;
        }

        public Builder setShapeWidth(float shapeWidth) {
            this.shapeWidth = shapeWidth;
            return this;
        }

        public Builder setShapeHeight(float shapeHeight) {
            this.shapeHeight = shapeHeight;
            return this;
        }

        public Builder setShapeDefaultRadius(float shapeDefaultRadius) {
            this.shapeDefaultRadius = shapeDefaultRadius;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }
    }
}
