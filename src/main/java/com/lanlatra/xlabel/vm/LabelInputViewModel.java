package com.lanlatra.xlabel.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlatra.xlabel.bean.ExcelKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the label input screen's Excel state. currentExcelDataSelectPosition starts at 0, and path
 * is the file's local save location.
 */
public class LabelInputViewModel extends BaseViewModel {

    /**
     * excel 的 文件名
     */
    public String excelName;
    /**
     * excel 的 数据
     */
    public List<List<String>> excelData;
    /**
     * excel 的 键名 数据
     */
    public ArrayList<ExcelKeyBean> excelKeyData;
    /**
     * 当前选择的 excel 数据的条目 默认 0
     */
    public int currentExcelDataSelectPosition = 0;
    /**
     * excel 最大的数据量
     */
    public int dataMaxLineCount;
    /**
     * 文件的本地保存路径
     */
    public String path;

    public LabelInputViewModel(@NonNull Application application) {
        super(application);
    }
}
