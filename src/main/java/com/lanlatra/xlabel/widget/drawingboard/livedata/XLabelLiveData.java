/*
 * UnPeekLiveData subclass whose two constructors, with or without an initial value, both switch on
 * isAllowNullValue before first use.
 */
package com.lanlatra.xlabel.widget.drawingboard.livedata;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

/**
 * 自定义LiveData，允许发送空值（setValue(null) 仍旧会提醒）
 */
public class XLabelLiveData<T> extends UnPeekLiveData<T> {

    public XLabelLiveData(T value) {
        super(value);
        isAllowNullValue = true;
    }

    public XLabelLiveData() {
        this.isAllowNullValue = true;
    }
}
