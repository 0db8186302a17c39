package com.library.base.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局。
 * Besides the pull gesture, assistRefreshData starts a refresh from code (for example a retry
 * button): it shows the refresh indicator and calls the refresh listener.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener onRefreshListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.onRefreshListener = listener;
    }

    /**
     * 主动刷新数据
     */
    public void assistRefreshData() {
        setRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }
}
