/*
 * Swaps between its content and an empty-state view, depending on whether the first ListView or
 * RecyclerView found among its descendants has any items. After inflation it searches the child
 * tree depth-first, keeping the list and any RefreshLayout met on the way, and adds a
 * layout-change listener to the list. Each layout pass of the list runs detection(), which counts
 * the adapter's items and toggles visibility. The empty view is the second child declared in XML,
 * or a default layout if there is none. Its retry button, if present, asks the RefreshLayout to
 * reload.
 */
package com.library.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.base.R;
import com.library.base.util.LogUtil;
import com.library.base.view.refreshlayout.RefreshLayout;

/**
 * 自动显示无数据视图
 */
public class AutoNullDisplayView extends RelativeLayout {

    private String TAG = "AutoNullDisplayView";
    //list即ListView
    private final int TYPE_LIST_VIEW = 0x00000011;
    //recycler即RecyclerView
    private final int TYPE_RECYCLER_VIEW = 0x00000012;
    //控件类型
    private int type = -1;
    //列表控件
    private View control;
    //视图显示视图
    private View layoutView;
    //无数据时显示视图
    private View nullView;

    private RefreshLayout refreshLayout;

    public AutoNullDisplayView(Context context) {
        this(context, null);
    }

    public AutoNullDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNullDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initListControl(this);
        // Child 0 as declared in XML is the content; it is read before the default empty view is
        // appended. With no children it is null, and the visibility toggles then do nothing.
        layoutView = getChildAt(0);
        // Inflated with attachToRoot false and then added, so the default empty view becomes child
        // 1; any third or later child is ignored.
        if (getChildCount() == 1) {
            nullView = LayoutInflater.from(getContext()).inflate(R.layout.layout_auto_null_display_view_empty, this, false);
            addView(nullView);
        } else {
            nullView = getChildAt(1);
        }

        // Any exception while wiring the retry button is printed and ignored, so inflation still
        // completes.
        try {
            // 点击重试按钮刷新数据
            View refreshBtn = nullView.findViewById(R.id.refresh_btn);
            if (refreshBtn != null) {
                refreshBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // refreshLayout stays null unless a RefreshLayout was met before the list
                        // during the search; the button then does nothing.
                        if (refreshLayout != null) {
                            refreshLayout.assistRefreshData();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归获取视图下的ListView
     *
     * @param viewGroup 遍历的视图
     */
    private void initListControl(ViewGroup viewGroup) {
        // Pre-order depth-first walk; the check below also ends the loops of the enclosing levels
        // once a nested call has found a list.
        for (int i = 0; i <= viewGroup.getChildCount() - 1; i++) {
            if (type != -1) {
                return;
            }
            View view = viewGroup.getChildAt(i);
            if (view instanceof ListView) {
                type = TYPE_LIST_VIEW;
                control = view;
                control.addOnLayoutChangeListener(listener);
                LogUtil.e(TAG, "找到ListView");
            } else if (view instanceof RecyclerView) {
                type = TYPE_RECYCLER_VIEW;
                control = view;
                control.addOnLayoutChangeListener(listener);
                LogUtil.e(TAG, "找到RecyclerView");
            } else if (view instanceof RefreshLayout) {
                refreshLayout = (RefreshLayout) view;
                initListControl((ViewGroup) view);
                LogUtil.e(TAG, "找到RefreshLayout");
            } else if (view instanceof ViewGroup) {
                initListControl((ViewGroup) view);
            }
        }
    }

    // 监听事件
    private OnLayoutChangeListener listener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layout passes follow adapter changes that resize or refill the list, so each one
            // re-checks emptiness.
            detection();
        }
    };

    // 控件数据检测
    private void detection() {
        // With type still -1 (no list found), neither branch runs and visibility is left as
        // declared.
        if (type == TYPE_RECYCLER_VIEW) {
            RecyclerView.Adapter<?> recyclerAdapter = ((RecyclerView) this.control).getAdapter();
            // A missing adapter counts as empty, the same as zero items.
            if (recyclerAdapter != null && recyclerAdapter.getItemCount() > 0) {
                LogUtil.e(TAG, "RecyclerView 列表不为空");
                dataNotNull();
            } else {
                LogUtil.e(TAG, "RecyclerView 列表为空");
                dataNull();
            }
        } else if (type == TYPE_LIST_VIEW) {
            if (((ListView) control).getAdapter() != null && ((ListView) control).getAdapter().getCount() > 0) {
                LogUtil.e(TAG, "ListView 列表不为空");
                dataNotNull();
            } else {
                LogUtil.e(TAG, "ListView 列表为空");
                dataNull();
            }
        }
    }

    // 无数据时
    private void dataNull() {
        if (layoutView != null && nullView != null) {
            // INVISIBLE rather than GONE keeps the content laid out, so the list's layout listener
            // can still fire and switch back when items arrive.
            layoutView.setVisibility(INVISIBLE);
            nullView.setVisibility(VISIBLE);
        }
    }

    // 有数据时
    private void dataNotNull() {
        if (layoutView != null && nullView != null) {
            layoutView.setVisibility(VISIBLE);
            nullView.setVisibility(INVISIBLE);
        }
    }

}
