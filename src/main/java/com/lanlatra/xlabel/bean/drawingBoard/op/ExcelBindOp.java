/*
 * Holds a label's binding to a spreadsheet: the key list, file path and name, a line count, the
 * selected row position, the cached data and a flag for showing key names. It is a mutable holder
 * with a getter and setter for each field, and LabelAttributeUpdateOp keeps one old and one new
 * instance. The constructor and setters assign the passed lists by reference, so this holder and
 * its caller share the same list objects and a change through either is seen by both.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import com.lanlatra.xlabel.bean.ExcelKeyBean;

import java.util.ArrayList;
import java.util.List;

public class ExcelBindOp {

    private ArrayList<ExcelKeyBean> excelKeyData; //  Excel数据key
    private String path;        //  Excel文件路径
    private String excelName;
    private int dataMaxLineCount;
    /**
     * The 0 start value is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    private int currentExcelDataSelectPosition = 0;
    private List<List<String>> excelData;//缓存文件
    private boolean isShowExcelKeyName;

    /**
     * The argument order differs from the field order: excelName comes last, after
     * isShowExcelKeyName, so positional calls must follow this signature and not the field list.
     */
    public ExcelBindOp(ArrayList<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount, int currentExcelDataSelectPosition ,List<List<String>> excelData,boolean isShowExcelKeyName,String excelName ) {
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.excelName = excelName;
        this.dataMaxLineCount = dataMaxLineCount;
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
        this.excelData = excelData;
        this.isShowExcelKeyName = isShowExcelKeyName;
    }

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

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }
}
