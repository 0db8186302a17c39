/*
 * Keeps one scroll position, scrollOffset, and derives everything from it. The selected index is
 * the offset divided by the row height, then rounded and clamped, and onDraw places each entry
 * relative to the middle row. A drag moves the offset directly, a fast release hands it to an
 * OverScroller fling, and computeScroll copies the scroller back each frame. When a scroll ends,
 * snap either moves to the nearest entry or, if the wheel already sits on one, calls the listener.
 */
package com.lanlatra.xlabel.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A vertical picker wheel: showCount rows of itemVerticalSpace pixels each, the selected entry in
 * the middle row. Dragging or flinging scrolls the entries; when the wheel stops it snaps to the
 * nearest entry and reports it to the OnSelectedListener.
 */
public class WheelView extends View implements IWheelViewSetting {

    public interface OnSelectedListener {
        void onSelected(int selectedIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private IWheel[] items = new IWheel[0];
    private int showCount = 5;
    private int itemVerticalSpace;
    private int textColor = Color.BLACK;
    private int totalOffsetX = 0;
    private OnSelectedListener onSelectedListener;

    /**
     * Scroll position in pixels: entry i sits in the middle row when scrollOffset == i * row height.
     */
    private int scrollOffset = 0;
    private float lastY;
    /**
     * True from finger down to up, so isScrolling also covers a drag before the scroller takes
     * over.
     */
    private boolean dragging = false;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        itemVerticalSpace = (int) (40 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
        paint.setColor(textColor);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public void setItems(IWheel[] items) {
        // Null counts as no entries; the wheel returns to entry 0 without calling the listener.
        this.items = items == null ? new IWheel[0] : items;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setSelectedIndex(int index) {
        setSelectedIndex(index, true);
    }

    @Override
    public void setSelectedIndex(int index, boolean animate) {
        if (items.length == 0) {
            return;
        }
        index = Math.max(0, Math.min(items.length - 1, index));
        int target = index * itemVerticalSpace;
        // Stops a running fling or snap, so it cannot end on an older target.
        scroller.forceFinished(true);
        if (animate) {
            // The animated scroll finishes in computeScroll, which runs snap and so the listener;
            // the branch below does not call the listener.
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250);
            postInvalidateOnAnimation();
        } else {
            scrollOffset = target;
            invalidate();
        }
    }

    @Override
    public int getSelectedIndex() {
        if (items.length == 0 || itemVerticalSpace <= 0) {
            return 0;
        }
        // Rounds to the nearest entry: with 40 px rows, an offset of 100 gives round(2.5) = 3 and
        // an offset of 99 gives 2.
        int index = Math.round((float) scrollOffset / itemVerticalSpace);
        return Math.max(0, Math.min(items.length - 1, index));
    }

    @Override
    public void setShowCount(int count) {
        this.showCount = count;
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        invalidate();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpace) {
        // The index is read under the old height so the same entry stays selected: entry 3 becomes
        // offset 150 when rows go from 40 to 50 px.
        int selectedIndex = getSelectedIndex();
        this.itemVerticalSpace = itemVerticalSpace;
        scrollOffset = selectedIndex * itemVerticalSpace;
        requestLayout();
        invalidate();
    }

    @Override
    public boolean isScrolling() {
        return dragging || !scroller.isFinished();
    }

    public int getShowCount() {
        return showCount;
    }

    public int getItemVerticalSpace() {
        return itemVerticalSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(showCount * itemVerticalSpace + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0 || itemVerticalSpace <= 0) {
            return;
        }
        float centerX = getWidth() / 2f + totalOffsetX;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Only rows that can show are drawn: showCount/2 on each side plus one partial row. With
        // offset 100, 40 px rows and 5 shown, entries 0 to 5 are tried.
        int first = (scrollOffset / itemVerticalSpace) - showCount / 2 - 1;
        int last = (scrollOffset / itemVerticalSpace) + showCount / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(items.length - 1, last); i++) {
            float y = centerY + i * itemVerticalSpace - scrollOffset;
            // With 5 rows of 40 px the divisor is 120, so an entry 20 px from the centre gets
            // alpha 212, and one 100 px away is held at the 0.2 floor, alpha 51.
            float distance = Math.abs(y - centerY) / (itemVerticalSpace * (showCount / 2f + 0.5f));
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance));
            // setColor also replaces the alpha, so the colour is set again before each row's
            // alpha.
            paint.setColor(textColor);
            paint.setAlpha(alpha);
            String text = items[i].getShowText();
            canvas.drawText(text == null ? "" : text, centerX, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                dragging = true;
                // Keeps a scrolling parent from taking over the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Moving the finger down lowers the offset and brings earlier entries to the
                // middle; clamp keeps the offset between the first and last entry.
                scrollOffset = clamp(scrollOffset - (int) dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // The velocity is negated because the offset grows as the content moves up.
                    scroller.fling(0, scrollOffset, 0, -velocityY, 0, 0, 0, maxOffset());
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The last frame of a scroll still enters this branch, with the scroller now finished,
            // and that is where snap runs.
            scrollOffset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                snap();
            }
        }
    }

    private void snap() {
        int target = getSelectedIndex() * itemVerticalSpace;
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 150);
            postInvalidateOnAnimation();
        } else if (onSelectedListener != null && items.length > 0) {
            // Reached only when the offset lies exactly on an entry, after a snap scroll or after
            // a release that landed on one.
            onSelectedListener.onSelected(getSelectedIndex());
        }
    }

    private int maxOffset() {
        return Math.max(0, (items.length - 1) * itemVerticalSpace);
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }
}
