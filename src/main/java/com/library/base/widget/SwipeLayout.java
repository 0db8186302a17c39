package com.library.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑显示菜单的条目布局。
 * The first child is the content and the second child the menu, laid out behind the content's
 * right edge. Dragging the content to the left reveals the menu; on release it opens fully when
 * dragged past half the menu width, otherwise it closes. With fewer than two children it is a
 * plain FrameLayout. A click on the layout while open closes it instead of clicking.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    private View contentView;

    private View menuView;

    private boolean isOpen = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            contentView = getChildAt(0);
            menuView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null) {
            return;
        }
        int offset = isOpen ? -menuView.getMeasuredWidth() : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        layoutMenu();
    }

    private void layoutMenu() {
        int menuLeft = contentView.getRight();
        menuView.layout(menuLeft, 0, menuLeft + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // A drag is no click: the press is cancelled, so lifting the finger does not close the menu again.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        if (isOpen) {
            close();
            return true;
        }
        return super.performClick();
    }

    private void open() {
        isOpen = true;
        if (dragHelper.smoothSlideViewTo(contentView, -menuView.getWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void close() {
        isOpen = false;
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-menuView.getWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            layoutMenu();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (-contentView.getLeft() > menuView.getWidth() / 2) {
                open();
            } else {
                close();
            }
        }
    }
}
