/*
 * A ViewHolder that finds the item's child views by id, caches them, and offers setters that
 * return the holder, so updates chain in one statement, e.g. setText(a, x).setVisible(b, false).
 * Every typed getter and setter goes through getView, so a child is searched for in itemView only
 * until it is found.
 */
package com.library.base.util.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目的 ViewHolder，找过的子视图会被缓存；setXxx 方法返回自身以便连写
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. It lives as long as the holder, and RecyclerView rebinds the holder to
     * other positions. Cached children stay valid because itemView never changes.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: getTextView and getImageView rely on the return type to pick T.
        // If the id names a view of another class, a ClassCastException occurs at the caller.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        getTextView(viewId).setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int textColor) {
        getTextView(viewId).setTextColor(textColor);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        getImageView(viewId).setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * visible 为 false 时设为 GONE
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
