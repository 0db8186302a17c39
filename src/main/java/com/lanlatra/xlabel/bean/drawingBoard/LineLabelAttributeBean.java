/*
 * Holds the settings of a line element as a mutable, serializable value object. A nested Builder
 * starts from fixed defaults, the caller overrides any subset through chained setters, and build()
 * hands the builder to the constructor, which copies each of the six values. Because every field
 * is a primitive, the built bean keeps no link to its builder. One builder can therefore produce
 * several independent beans, and later changes through a bean's own setters affect only that bean.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class LineLabelAttributeBean implements Serializable {
    int lineType;
    float strokeWidth;
    int lineAngle;
    float lineWidth;
    int dashType;
    float intervals;

    /**
     * Copies every field as given, with no range or consistency check. A builder whose setters
     * were never called yields the Builder defaults, for example lineWidth 10, strokeWidth 0.1 and
     * intervals 1.
     */
    public LineLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        this.lineType = builder.lineType;
        this.strokeWidth = builder.strokeWidth;
        this.intervals = builder.intervals;
        this.lineAngle = builder.lineAngle;
        this.lineWidth = builder.lineWidth;
        this.dashType = builder.dashType;
    }

    // Getter 方法


    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getIntervals() {
        return intervals;
    }

    public void setIntervals(float intervals) {
        this.intervals = intervals;
    }

    public int getLineAngle() {
        return lineAngle;
    }

    public void setLineAngle(int lineAngle) {
        this.lineAngle = lineAngle;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getDashType() {
        return dashType;
    }

    public void setDashType(int dashType) {
        this.dashType = dashType;
    }



    // Builder 类用于构建 LineLabelAttributeBean 对象
    public static class Builder {
        /**
         * Defaults used when a setter is skipped; the numeric codes reach the bean unchanged.
         */
        int lineType = 0x1;
        float strokeWidth = 0.1f;
        float intervals = 1f;
        int lineAngle = 0;
        float lineWidth = 10f;
        int dashType  = 0x8;

        public LineLabelAttributeBean build() {
            return new LineLabelAttributeBean(this);
        }

        // Builder 的 setter 方法
        public Builder setLineType(int lineType) {
            this.lineType = lineType;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setIntervals(float intervals) {
            this.intervals = intervals;
            return this;
        }

        public Builder setLineAngle(int lineAngle) {
            this.lineAngle = lineAngle;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setDashType(int dashType) {
            this.dashType = dashType;
            return this;
        }
    }
}
