/*
 * Holds the layout and formatting of one text cell in a table: its grid position and span,
 * content, font, style flags, alignment, spacing, selection state and a height ratio. A nested
 * Builder starts from defaults, takes chained overrides, and build() copies its values into a new
 * bean. After that the bean is changed only through its own setters. None of them validates a
 * value or links one field to another, so each setter changes exactly one field. The bean keeps no
 * reference to the Builder, so only its own fields go with it when it is serialized.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so a serialized bean holds no nested objects.
 */
public class TableTextViewAttributeBean implements Serializable {

    /**
     * Grid position and span accept any int, including zero and negatives; the Builder starts all
     * four at 0.
     */
    private int row;
    private int col;
    private int rowSpan;
    private int colSpan;

    /**
     * 内容
     */
    private String content;
    /*
     * 字体类型
     */
    private int fontType;
    /*
     * 字体大小
     */
    private float textSize;
    /**
     * 字体加粗
     */
    private boolean bold;
    /**
     * 斜体
     */
    private boolean italic;
    /**
     * 设置下划线
     */
    private boolean underline;

    /**
     * 删除线
     */
    private boolean strikethrough;

    /*
     * 左右对齐
     */
    private int hAlignment;

    /**
     * 字间隔
     */
    private float letterSpacing;
    /**
     * 行间隔
     */
    private float lineSpacing;

    /**
     * setSelect does not touch selectTimeStamp, so code that records when the selection changed
     * must also call setSelectTimeStamp.
     */
    private boolean select;
    /**
     * 用来存储 更改选中状态是的时间戳
     */
    private long selectTimeStamp = 0;

    /**
     * 黑白颠倒
     */
    private boolean blackWhiteReflection;

    /**
     * Copies every Builder field except selectTimeStamp, which has no Builder counterpart and so
     * starts at 0 on each new bean. The Builder is only read here and not kept, so changing or
     * reusing it later leaves beans already built unchanged. A null builder throws a
     * NullPointerException on the first field read.
     */
    public TableTextViewAttributeBean(Builder builder) {
        row = builder.row;
        col = builder.col;
        rowSpan = builder.rowSpan;
        colSpan = builder.colSpan;
        content = builder.content;
        fontType = builder.fontType;
        textSize = builder.textSize;
        bold = builder.bold;
        italic = builder.italic;
        underline = builder.underline;
        hAlignment = builder.hAlignment;
        letterSpacing = builder.letterSpacing;
        lineSpacing = builder.lineSpacing;
        select = builder.select;
        // canvasTemplateHeightRatio is declared further down the class; where it is declared does
        // not affect this assignment, and the Builder leaves it at 0f unless it is set.
        canvasTemplateHeightRatio = builder.canvasTemplateHeightRatio;
        strikethrough = builder.strikethrough;
        blackWhiteReflection = builder.blackWhiteReflection;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColSpan() {
        return colSpan;
    }

    public String getContent() {
        return content;
    }

    public int getFontType() {
        return fontType;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public int gethAlignment() {
        return hAlignment;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Each setter below writes a single field with no range check and no side effect; unlike the
     * Builder's setters they return nothing, so they cannot be chained.
     */
    public void setRow(int row) {
        this.row = row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void sethAlignment(int hAlignment) {
        this.hAlignment = hAlignment;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Stays 0 until set; the value is stored as given, and nothing in the bean reads the clock.
     */
    public long getSelectTimeStamp() {
        return selectTimeStamp;
    }

    public void setSelectTimeStamp(long selectTimeStamp) {
        this.selectTimeStamp = selectTimeStamp;
    }

    /**
     * 分层模板内 存储 画布模版的 高度相对 边界高度的 比例
     */
    private float canvasTemplateHeightRatio;

    /**
     * Returns the ratio as stored, which is 0f for a bean whose Builder never called
     * setCanvasTemplateHeightRatio.
     */
    public float getCanvasTemplateHeightRatio() {
        return canvasTemplateHeightRatio;
    }

    public void setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public boolean isBlackWhiteReflection() {
        return blackWhiteReflection;
    }

    public void setBlackWhiteReflection(boolean blackWhiteReflection) {
        this.blackWhiteReflection = blackWhiteReflection;
    }

    /**
     * Each setter returns this so that calls chain. Example: new
     * Builder().setRow(1).setCol(2).build() yields row 1, col 2, rowSpan 0, colSpan 0, empty
     * content, textSize 9, and hAlignment 2.
     */
    public static class Builder {

        private int row;
        private int col;
        private int rowSpan;
        private int colSpan;
        private boolean strikethrough;
        /**
         * Content defaults to the empty string rather than null; fontType -2, textSize 9 and
         * hAlignment 2 pass into the bean unchanged unless they are overridden.
         */
        private String content = "";
        private int fontType = -2;
        private float textSize = 9;
        private boolean bold;
        private boolean italic;
        private boolean underline;
        private int hAlignment = 2;
        private float letterSpacing = 0;
        private float lineSpacing = 0;
        private boolean select = false;
        /**
         * The ratio defaults to 0f and the reflection flag to false; unlike the bean, the Builder
         * has no selectTimeStamp.
         */
        private float canvasTemplateHeightRatio;
        private boolean blackWhiteReflection;

        /**
         * Creates a new bean from the current values on each call, so one Builder can produce
         * several independent beans, and later setter calls affect only beans built after them.
         */
        public TableTextViewAttributeBean build() {
            return new TableTextViewAttributeBean(this);
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setCol(int col) {
            this.col = col;
            return this;
        }

        public Builder setRowSpan(int rowSpan) {
            this.rowSpan = rowSpan;
            return this;
        }

        public Builder setColSpan(int colSpan) {
            this.colSpan = colSpan;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setFontType(int fontType) {
            this.fontType = fontType;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setItalic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public Builder sethAlignment(int hAlignment) {
            this.hAlignment = hAlignment;
            return this;
        }

        public Builder setLetterSpacing(float letterSpacing) {
            this.letterSpacing = letterSpacing;
            return this;
        }

        public Builder setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder setSelect(boolean select) {
            this.select = select;
            return this;
        }

        public Builder setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
            this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }

        public Builder setBlackWhiteReflection(boolean blackWhiteReflection) {
            this.blackWhiteReflection = blackWhiteReflection;
            return this;
        }
    }
}
