/*
 * A generic RecyclerView adapter. onCreateViewHolder inflates the shared layout into a
 * BaseAdapterHelper and attaches click and long-click handlers. onBindViewHolder hands the holder,
 * cast to H, and the item at that position to the subclass's convert. The data list is the state
 * shared by getItemCount, getItem and the mutators, and each mutator notifies the RecyclerView
 * after changing it.
 */
package com.library.base.util.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用适配器：每个条目用同一个布局，子类在 convert 中填充。
 * A list given to the constructor is used as the adapter's data, not copied. Item clicks and long
 * clicks go to the listener set with setOnItemClickListener.
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<BaseAdapterHelper> {

    protected Context context;

    protected final int layoutResId;

    protected final List<T> data;

    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list is replaced by a new ArrayList, so data is never null. A passed list is
        // shared with the caller, and changes the caller makes to it outside this class reach the
        // screen only after a notify call.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final BaseAdapterHelper helper = new BaseAdapterHelper(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because the
                // holder is rebound to other items. NO_POSITION, for example during a pending data
                // change, drops the click.
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no click follows. Without a
                    // listener, false lets the normal click handling continue.
                    return true;
                }
                return false;
            }
        });
        return helper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        // The holder is always the BaseAdapterHelper built in onCreateViewHolder; the cast to H is
        // unchecked.
        convert((H) holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= data.size() ? null : data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void add(T elem) {
        data.add(elem);
        // Only the new last slot is announced; for example, adding to a list of 3 notifies an
        // insert at position 3.
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(List<T> elem) {
        // start is read before addAll. With 3 items and 2 new ones it is 3, so positions 3 and 4
        // are announced. A null elem throws NullPointerException here, unlike in replaceAll.
        int start = data.size();
        data.addAll(elem);
        notifyItemRangeInserted(start, elem.size());
    }

    /**
     * 用新数据替换全部数据
     */
    public void replaceAll(List<T> elem) {
        data.clear();
        if (elem != null) {
            data.addAll(elem);
        }
        // Old and new contents are not compared, so the whole data set is reported as changed.
        // This also happens when elem is null, which leaves the list empty.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    protected abstract void convert(H helper, T item);
}
