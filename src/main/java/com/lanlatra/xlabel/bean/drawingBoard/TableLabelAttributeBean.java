/*
 * Holds the settings of a table element: border width, row heights, column widths, a list of
 * per-cell beans, a multiple-choice flag and two canvas-template ratios. A nested Builder gathers
 * these through chained setters, and build() passes the builder to the constructor. The
 * constructor copies the primitive values but keeps the builder's list references. As a result,
 * the built bean shares its three lists with whatever the caller passed in, and later edits to
 * those lists show up in the bean.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;
import java.util.List;

public class TableLabelAttributeBean implements Serializable {
    float borderWidth;
    /**
     * No rule here ties the sizes of the three lists together. Passing, for example, 3 row
     * heights, 2 column widths and 4 cells stores exactly those lists.
     */
    List<Float> rowHeights;
    List<Float> columnWidths;
    List<TableTextViewAttributeBean> cells;
    boolean isMultipleChoice;
    /**
     * Both ratios are 0 unless the builder's setters were called, since the Builder gives them no
     * initializer.
     */
    float canvasTemplateHeightRatio;
    float canvasTemplateWidthRatio;




    /**
     * The three lists are stored as the same references the builder holds, so adding to a list
     * after build() changes this bean as well. A list passed to two builders is shared by both
     * beans. Lists that were never set stay null.
     */
    public TableLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        this.borderWidth = builder.borderWidth;
        this.rowHeights = builder.rowHeights;
        this.columnWidths = builder.columnWidths;
        this.cells = builder.cells;
        this.isMultipleChoice = builder.isMultipleChoice;
        this.canvasTemplateWidthRatio = builder.canvasTemplateWidthRatio;
        this.canvasTemplateHeightRatio = builder.canvasTemplateHeightRatio;
    }

    // Getter 方法

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Returns the stored list itself, so a caller that edits the returned list changes the bean's
     * row heights directly.
     */
    public List<Float> getRowHeights() {
        return rowHeights;
    }

    public void setRowHeights(List<Float> rowHeights) {
        this.rowHeights = rowHeights;
    }

    public List<Float> getColumnWidths() {
        return columnWidths;
    }

    public void setColumnWidths(List<Float> columnWidths) {
        this.columnWidths = columnWidths;
    }

    /**
     * The cell list is returned as stored; its elements are the same objects that were placed into
     * the builder's list.
     */
    public List<TableTextViewAttributeBean> getCells() {
        return cells;
    }

    public void setCells(List<TableTextViewAttributeBean> cells) {
        this.cells = cells;
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    /**
     * The setter name drops the is prefix but assigns the isMultipleChoice flag.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    public float getCanvasTemplateWidthRatio() {
        return canvasTemplateWidthRatio;
    }

    public float getCanvasTemplateHeightRatio() {
        return canvasTemplateHeightRatio;
    }

    public void setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
    }

    public void setCanvasTemplateWidthRatio(float canvasTemplateWidthRatio) {
        this.canvasTemplateWidthRatio = canvasTemplateWidthRatio;
    }

    // Builder 类用于构建 TableLabelAttributeBean 对象
    public static class Builder {
        /**
         * Only borderWidth has an explicit default (0.5). With no setter calls, the lists are
         * null, isMultipleChoice is false and both ratios are 0.
         */
        float borderWidth = 0.5f;
        List<Float> rowHeights;
        List<Float> columnWidths;
        List<TableTextViewAttributeBean> cells;
        boolean isMultipleChoice;
        float canvasTemplateHeightRatio;
        float canvasTemplateWidthRatio;


        public TableLabelAttributeBean build() {
            return new TableLabelAttributeBean(this);
        }

        // Builder 的 setter 方法
        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }
        /**
         * Stores the caller's list reference without copying it or checking for null.
         */
        public Builder setRowHeights(List<Float> rowHeights) {
            this.rowHeights = rowHeights;
            return this;
        }
        public Builder setColumnWidths(List<Float> columnWidths) {
            this.columnWidths = columnWidths;
            return this;
        }
        public Builder setCells(List<TableTextViewAttributeBean> cells) {
            this.cells = cells;
            return this;
        }
        public Builder setMultipleChoice(boolean isMultipleChoice) {
            this.isMultipleChoice = isMultipleChoice;
            return this;
        }

        public Builder setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
            this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
            return this;
        }

        public Builder setCanvasTemplateWidthRatio(float canvasTemplateWidthRatio) {
            this.canvasTemplateWidthRatio = canvasTemplateWidthRatio;
            return this;
        }
    }
}
