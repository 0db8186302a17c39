/*
 * A generic ListView adapter over its own item list. For each row, getView gets a helper from
 * BaseAdapterHelper.get (reused or newly inflated), passes it with the item at that position to
 * the subclass's convert, and returns the helper's row view. replaceAll swaps the contents and
 * notifies the ListView.
 */
package com.library.base.util.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 的通用适配器：每个条目用同一个布局，子类在 convert 中填充
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;

    protected final int layoutResId;

    /**
     * The adapter's own list. Here it changes only in replaceAll, but subclasses can reach it
     * directly.
     */
    protected final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end yields null instead of throwing, so convert may receive a
        // null item.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position));
        return helper.getConvertView();
    }

    /**
     * 用新数据替换全部数据
     */
    public void replaceAll(List<T> elem) {
        // Clearing before adding means a null argument simply leaves the list empty. The ListView
        // is still notified.
        data.clear();
        if (elem != null) {
            data.addAll(elem);
        }
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}
