/*
 * Carries the settings of a picture element. It has the same fields as the logo bean plus a
 * colorReverse flag, and each field is filled from a nested Builder whose build() passes itself to
 * the constructor for a field-by-field copy. Values not set on the builder fall back to its
 * declared defaults. After construction every field can still be changed through the bean's
 * setters, and the builder is no longer linked to the bean.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class PictureLabelAttributeBean implements Serializable {
    String content;
    int colorMode;
    int grayValue;
    boolean isTile;
    int rotationAngle;
    boolean colorReverse;

    /**
     * content stays null unless the builder's setContent was called; the primitive fields are
     * copied, so later builder changes do not reach this bean.
     */
    public PictureLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        this.content = builder.content;
        this.colorMode = builder.colorMode;
        this.grayValue = builder.grayValue;
        this.isTile = builder.isTile;
        this.rotationAngle = builder.rotationAngle;
        this.colorReverse = builder.colorReverse;
    }

    // Getter 方法

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public int getGrayValue() {
        return grayValue;
    }

    public void setGrayValue(int grayValue) {
        this.grayValue = grayValue;
    }

    public boolean isTile() {
        return isTile;
    }

    public void setTile(boolean tile) {
        isTile = tile;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    /**
     * False unless set, because the Builder initializes colorReverse to false.
     */
    public boolean isColorReverse() {
        return colorReverse;
    }

    public void setColorReverse(boolean colorReverse) {
        this.colorReverse = colorReverse;
    }

    // Builder 类用于构建 PictureLabelAttributeBean 对象
    public static class Builder {
        String content;
        /**
         * The default colour mode code 0x3 differs from the logo builder's 0x1. The code is passed
         * through unchanged.
         */
        int colorMode = 0x3;
        int grayValue = 128;
        boolean isTile = false;
        /**
         * No initializer, so the rotation angle is 0 when setRotationAngle is skipped.
         */
        int rotationAngle;
        boolean colorReverse = false;

        public PictureLabelAttributeBean build() {
            return new PictureLabelAttributeBean(this);
        }

        // Builder 的 setter 方法
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public Builder setColorMode(int colorMode) {
            this.colorMode = colorMode;
            return this;
        }
        public Builder setGrayValue(int grayValue) {
            this.grayValue = grayValue;
            return this;
        }
        public Builder setTile(boolean isTile) {
            this.isTile = isTile;
            return this;
        }
        public Builder setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder setColorReverse(boolean colorReverse) {
            this.colorReverse = colorReverse;
            return this;
        }
    }
}
