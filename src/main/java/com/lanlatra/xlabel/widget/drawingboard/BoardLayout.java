/*
 * Counts the direct children that are LabelBaseControlView and reports the number to an
 * OnDrawingBoardUpdateEvent. Each add or remove reschedules the count on a Handler, so a burst of
 * changes yields one report 100 ms after the last change. Detaching cancels pending work and drops
 * the Handler.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatra.xlabel.listenner.drawingboard.OnDrawingBoardUpdateEvent;

/**
 * 计算标签数量
 * */
public class BoardLayout extends FrameLayout {

    /**
     * Bound to the looper of the thread that constructs the view; it is set to null on detach,
     * after which add and remove events schedule nothing.
     */
    Handler handler = new Handler(Looper.myLooper());
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;

    public BoardLayout(Context context) {
        super(context);
    }

    public BoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (handler != null) {
            // Clearing all pending callbacks first debounces the count, so adding ten labels in a
            // row produces a single report.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::calculateLabelCount, 100);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::calculateLabelCount, 100);
        }
    }

    public void calculateLabelCount() {
        // Without a listener nothing is counted.
        if (onDrawingBoardUpdateEvent == null) {
            return;
        }
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof LabelBaseControlView) {
                ++count;
            }
        }
        onDrawingBoardUpdateEvent.labelCountChange(count);
    }

    public void setDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDetachedFromWindow();
    }
}
