/*
 * Fixes BaseQuickAdapter's holder type to BaseAdapterHelper, so subclasses implement only convert
 * and start with an empty list.
 */
package com.library.base.util.recyclerview;

import android.content.Context;

/**
 * 使用 BaseAdapterHelper 的 BaseQuickAdapter
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }
}
