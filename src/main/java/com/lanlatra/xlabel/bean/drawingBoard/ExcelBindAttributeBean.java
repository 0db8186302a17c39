/*
 * Base for elements that can be bound to an Excel column, holding the key name, whether that name
 * is shown, and the index of the chosen key.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class ExcelBindAttributeBean implements Serializable {

    private String excelKeyName;//excel属性名字
    private boolean isShowExcelKeyName;
    private int selectExcelKeyPosition;



    /**
     * This is the only constructor and it takes all three values, so a subclass must call super
     * with them, as BarCodeLabelAttributeBean does from its builder.
     */
    public ExcelBindAttributeBean(String excelKeyName, boolean isShowExcelKeyName, int selectExcelKeyPosition) {
        this.excelKeyName = excelKeyName;
        this.isShowExcelKeyName = isShowExcelKeyName;
        this.selectExcelKeyPosition = selectExcelKeyPosition;
    }

    public String getExcelKeyName() {
        return excelKeyName;
    }

    public void setExcelKeyName(String excelKeyName) {
        this.excelKeyName = excelKeyName;
    }

    public boolean isShowExcelKeyName() {
        return isShowExcelKeyName;
    }

    public void setShowExcelKeyName(boolean showExcelKeyName) {
        isShowExcelKeyName = showExcelKeyName;
    }

    public int getSelectExcelKeyPosition() {
        return selectExcelKeyPosition;
    }

    public void setSelectExcelKeyPosition(int selectExcelKeyPosition) {
        this.selectExcelKeyPosition = selectExcelKeyPosition;
    }
}
