/*
 * Mutable carrier for one spreadsheet binding. It holds the header list, the file path and name,
 * the row data and a count of data rows. It also holds the chosen column key with its position,
 * the chosen data row and a flag for showing the header name. The eleven-argument constructor
 * fills every field for one element id and labelType, while the six-argument one sets only the
 * spreadsheet-level fields. Getters and setters read and write the fields directly with no checks,
 * and both lists are kept by reference, so an edit made through either holder shows in the other.
 */
package com.lanlatra.xlabel.bean.drawingBoard.help;

import com.lanlatra.xlabel.bean.ExcelKeyBean;

import java.util.ArrayList;
import java.util.List;

public class ExcelBindChangeEvent {

    private String selectKeyName;//key值
    /**
     * Starts at -1, which the six-argument constructor keeps; in that constructor id and labelType
     * fall to 0 and selectKeyName stays null.
     */
    private int selectKeyPosition = -1;
    private int currentExcelDataSelectPosition = 0;
    private int id;//文本框id
    private ArrayList<ExcelKeyBean> excelKeyData;//Excel表头信息
    private String path;//Excel路径
    private int dataMaxLineCount;//Excel表头以外行数
    /**
     * Rows of cell strings; the field holds the caller's list itself, so later changes to that
     * list show through getExcelData.
     */
    private List<List<String>> excelData;
    private boolean isShowExcelKeyName;//是否显示绑定的Excel表头
    private int labelType;
    private String excelName;

    public ExcelBindChangeEvent(int id, int labelType, String selectKeyName, int selectKeyPosition,
                                ArrayList<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount,
                                int currentExcelDataSelectPosition, List<List<String>> excelData, boolean isShowExcelKeyName
                                , String excelName) {
        this.id = id;
        this.labelType = labelType;
        this.selectKeyName = selectKeyName;
        this.selectKeyPosition = selectKeyPosition;
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.dataMaxLineCount = dataMaxLineCount;
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
        this.excelData = excelData;
        this.isShowExcelKeyName = isShowExcelKeyName;
        this.excelName = excelName;
    }

    /**
     * Leaves id, labelType, selectKeyName, selectKeyPosition and isShowExcelKeyName at their
     * initial values (0, 0, null, -1, false), so the setters must fill them if the event has to
     * target one element.
     */
    public ExcelBindChangeEvent(ArrayList<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount,
                                int currentExcelDataSelectPosition, List<List<String>> excelData, String excelName) {
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.dataMaxLineCount = dataMaxLineCount;
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
        this.excelData = excelData;
        this.excelName = excelName;
    }


    public String getSelectKeyName() {
        return selectKeyName;
    }

    public void setSelectKeyName(String selectKeyName) {
        this.selectKeyName = selectKeyName;
    }

    public int getSelectKeyPosition() {
        return selectKeyPosition;
    }

    public void setSelectKeyPosition(int selectKeyPosition) {
        this.selectKeyPosition = selectKeyPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing headers here changes this
     * event's own state.
     */
    public ArrayList<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public void setExcelKeyData(ArrayList<ExcelKeyBean> excelKeyData) {
        this.excelKeyData = excelKeyData;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDataMaxLineCount() {
        return dataMaxLineCount;
    }

    public void setDataMaxLineCount(int dataMaxLineCount) {
        this.dataMaxLineCount = dataMaxLineCount;
    }

    public int getCurrentExcelDataSelectPosition() {
        return currentExcelDataSelectPosition;
    }

    public void setCurrentExcelDataSelectPosition(int currentExcelDataSelectPosition) {
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public void setExcelData(List<List<String>> excelData) {
        this.excelData = excelData;
    }

    public boolean isShowExcelKeyName() {
        return isShowExcelKeyName;
    }

    public void setShowExcelKeyName(boolean showExcelKeyName) {
        isShowExcelKeyName = showExcelKeyName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }
}
