/*
 * Holds one inflated ListView row and caches its child views by id. The helper stores itself in
 * the row's tag, so get can recover it from a recycled convertView instead of inflating again.
 * QuickAdapter returns getConvertView to the ListView as the row.
 */
package com.library.base.util.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView 条目的视图持有者，保存在条目视图的 tag 中，找过的子视图会被缓存
 */
public class BaseAdapterHelper {

    /**
     * Child views keyed by id, filled lazily by getView. A child that was found is searched for
     * only once per row, but an id that findViewById cannot find is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private final View convertView;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this helper again when the ListView hands the row back for
        // reuse.
        convertView.setTag(this);
    }

    /**
     * 复用 convertView 中的 helper，没有时新建
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        // A recycled row is expected to carry the helper set in the constructor. layoutId is not
        // compared here, so the reused row keeps whatever layout it was inflated with.
        return (BaseAdapterHelper) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: the type inferred at the call site must match the real view
        // class, or a ClassCastException appears there (for example in setText's TextView
        // assignment).
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
