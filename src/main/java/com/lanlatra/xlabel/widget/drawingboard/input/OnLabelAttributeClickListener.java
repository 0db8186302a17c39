/*
 * Callbacks from label input panels to their host for file import, Excel column selection,
 * scanning, font management and barcode choice, with defaults for Excel data.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;

import java.util.List;

public interface OnLabelAttributeClickListener {

    /**
     * 启动文件导入
     */
    void startFileImportActivity();


    /**
     * 显示选择excel的字段
     */
    void showFileColumnName(boolean isExpand);


    void onScan();


    void onChangeLabelBindExcelColumn(int position);

    /**
     * 字体管理
     */
    void startFontManagementActivity(int fontType);

    void startChooseBarcodeActivity(int codeType);

    default String getExcelFileName(){
        return Ktx.app.getString(R.string.please_select_an_excel_file);
    }

    default int getCurrentExcelDataSelectPosition(){
        return 0;
    }

    /**
     * The default supplies no Excel data, so callers must handle null.
     */
    default List<List<String>> getExcelData(){
        return null;
    }
}
