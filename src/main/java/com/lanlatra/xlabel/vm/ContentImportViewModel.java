/*
 * Holds state for a content import screen: the loaded spreadsheet's name, rows, key list and row
 * count, and the local file path. It also keeps the selected data row (default 0), whether key
 * names are shown, the bound column index (-1 until one is chosen) and its name, and a label
 * attribute record. There are no methods beyond construction, so callers read and write the public
 * fields directly.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

import java.util.ArrayList;
import java.util.List;

public class ContentImportViewModel extends BaseViewModel {
    /**
     * EXCEL 文件的名称
     */
    public String excelName;
    /**
     * EXCEL 文件的数据
     */
    public List<List<String>> excelData;
    /**
     * EXCEL 文件的键名数据
     */
    public ArrayList<ExcelKeyBean> excelKeyData;
    /**
     * 当前选中的键值条目  默认 0
     */
    public int currentExcelDataSelectPosition = 0;
    /**
     * 当前选中的是否是键名 默认 false
     */
    public boolean isShowKeyName = false;
    /**
     * 绑定的栏位下标 默认 -1
     */
    public int selectKeyPosition = -1;
    /**
     * 绑定的 栏位名称
     */
    public String selectKeyName;
    /**
     * 文件数据的最大数
     */
    public int dataMaxLineCount;
    /**
     * 标签属性记录
     */
    public LabelAttributeBean labelAttributeBean;
    /**
     * 文件保存的本地路径
     */
    public String path;

    public ContentImportViewModel(@NonNull Application application) {
        super(application);
    }

}
