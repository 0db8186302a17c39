/*
 * Carries one table-related action, picked by type, along with whichever data that action needs: a
 * path, a position, an old and new position pair, or parsed rows and key beans with an index and a
 * maximum. Each constructor fixes the type for its shape, so a path-only event is TYPE_SELECT and
 * a full data event is TYPE_ANSLYSIS. Fields the chosen constructor does not set keep their
 * defaults of 0 or null.
 */
package com.lanlatra.xlabel.event;

import com.lanlatra.xlabel.bean.ExcelKeyBean;

import java.util.List;

public class ExcelEvent {

    /**
     * TYPE_SELECT and TYPE_CLEAR are instance constants, so outside code reaches them through an
     * instance, unlike the static codes below.
     */
    public final int TYPE_SELECT = 1;
    public final int TYPE_CLEAR = 2;
    public static final int TYPE_PAGECHANGE = 3;
    public static final int TYPE_ANSLYSIS = 4;
    public static final int TYPE_DELETE_POS = 5;
    public static final int TYPE_ADD_POS = 6;
    public static final int TYPE_DELETE_All = 7;
    public static final int TYPE_SHOW = 8;
    public static final int TYPE_UPDATE = 9;
    private boolean lean = false;
    /**
     * The initial value 2 matches TYPE_CLEAR, and the no-argument constructor also sets TYPE_CLEAR
     * explicitly.
     */
    private int type = 2;
    private String path;
    private int excelPostion;
    private List<List<String>> excelData;
    private List<ExcelKeyBean> excelKeyData;

    private int oldP;
    private int newP;
    private int max;
    private int index;

    /**
     * Drops the references to the parsed rows and the key list; type, path and positions are left
     * unchanged.
     */
    public void clear() {
        this.excelData = null;
        this.excelKeyData = null;
    }

    public int getOldP() {
        return oldP;
    }

    public int getNewP() {
        return newP;
    }

    public void setOldP(int oldP) {
        this.oldP = oldP;
    }

    public void setNewP(int newP) {
        this.newP = newP;
    }

    public int getIndex() {
        return index;
    }

    public int getMax() {
        return max;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ExcelEvent() {
        this.type = TYPE_CLEAR;
    }

    public ExcelEvent(int type) {
        this.type = type;
    }

    public ExcelEvent(int excelPostion, int type) {
        this.excelPostion = excelPostion;
        this.type = type;
    }


    public ExcelEvent(int oldP, int newP, int type) {
        this.type = type;
        this.oldP = oldP;
        this.newP = newP;
    }

    public ExcelEvent(String path) {
        this.path = path;
        this.type = TYPE_SELECT;
    }

    /**
     * Example: passing 10 rows with index 0 and max 10 yields type 4 with all five values stored
     * as given, and nothing checks that index lies below max.
     */
    public ExcelEvent(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String path, int index, int max) {
        this.type = TYPE_ANSLYSIS;
        this.path = path;
        this.excelData = excelData;
        this.excelKeyData = excelKeyData;
        this.max = max;
        this.index = index;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public void setExcelData(List<List<String>> excelData) {
        this.excelData = excelData;
    }

    public void setExcelKeyData(List<ExcelKeyBean> excelKeyData) {
        this.excelKeyData = excelKeyData;
    }

    public int getExcelPostion() {
        return excelPostion;
    }
}
