/*
 * Carries the settings of a logo element: a String content plus a colour mode, a gray value, a
 * tiling flag and a rotation angle. A nested Builder collects these with chained setters, and its
 * build() passes itself to the constructor, which copies each value. Fields left unset keep the
 * builder's declared defaults, and the bean stays mutable through its own setters after it is
 * built.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class LogoLabelAttributeBean implements Serializable {
    String content;
    int colorMode;
    int grayValue;
    boolean isTile;
    int rotationAngle;

    /**
     * content is copied by reference and is null unless setContent was called, since the Builder
     * gives it no initializer.
     */
    public LogoLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        this.content = builder.content;
        this.colorMode = builder.colorMode;
        this.grayValue = builder.grayValue;
        this.isTile = builder.isTile;
        this.rotationAngle = builder.rotationAngle;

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

    /**
     * The accessor pair isTile/setTile follows the boolean bean naming convention, so
     * property-based tools see a property named tile.
     */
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



    // Builder 类用于构建 LogoLabelAttributeBean 对象
    public static class Builder {
        String content;
        int colorMode = 0x1;
        /**
         * Defaults apply when a setter is skipped: gray value 128, no tiling, colour mode code
         * 0x1.
         */
        int grayValue = 128;
        boolean isTile = false;
        /**
         * No initializer, so the angle is 0 unless setRotationAngle is called.
         */
        int rotationAngle;

        public LogoLabelAttributeBean build() {
            return new LogoLabelAttributeBean(this);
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
    }
}
