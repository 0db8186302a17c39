/*
 * Contract for the input panels that edit label attributes, generic over the label's ext type and
 * the view model type. Implementers must provide initView, initViewModel, onDestroyView and
 * onDestroy. The remaining hooks default to no-ops or null, so a panel overrides only the events
 * it uses. LabelInputLRUCache calls the two destroy methods when it evicts or releases a panel.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.view.View;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;

/**
 * 标签属性输入视图接口
 */
public interface ILabelInput<T, VM> {

    /**
     * Returns null unless a panel overrides it.
     */
    default LabelAttributeBean<T> getLabelAttributeBean() {
        return null;
    }

    /**
     * 初始化视图 主要是设置默认数据
     */
    View initView(LabelAttributeBean<T> labelAttributeBean);

    /**
     * 初始化 View Model
     */
    void initViewModel(VM viewModel);

    /**
     * 生命周期方法 用于释放
     */
    void onDestroyView();

    /**
     * Called by the cache right after onDestroyView, both on eviction and at lifecycle destroy.
     */
    void onDestroy();

    /**
     * 扫码结果
     */
    default void setScanResult(String scanResult, int scanResultType) {

    }

    /**
     * 条形码类型
     */
    default void setBarcodeType(int value, String name, int type) {

    }

    /**
     * 当前字体
     */
    default void setFontType(int fontType) {

    }

    /**
     * 重新刷新一次标签的Excel组件内容
     */
    default void refreshLabelExcelAttribute(ExcelBindChangeEvent excelBindChangeEvent) {

    }

    /**
     * excel组件绑定完成，重绘标签
     */
    default void excelColumnBindingComplete() {

    }
}
