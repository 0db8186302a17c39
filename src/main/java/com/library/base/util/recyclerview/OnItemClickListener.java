/*
 * The callback pair that BaseQuickAdapter calls with the pressed item view and its current adapter
 * position.
 */
package com.library.base.util.recyclerview;

import android.view.View;

/**
 * RecyclerView 条目的点击和长按
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
