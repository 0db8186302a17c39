/*
 * Turns touch gestures into EventBus events instead of moving or scaling itself. A one-finger drag
 * past the touch slop is taken from children, and each scroll step is posted as a MoveEvent tagged
 * 1 with pixel distances. A pinch posts a MoveEvent tagged 2 carrying the new absolute scale, kept
 * within 0.3 to 6. The mode field links the two: a starting pinch switches it to zoom, which stops
 * drag posts.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.lanlatra.xlabel.event.DeselectEvent;
import com.lanlatra.xlabel.event.MoveEvent;

import org.greenrobot.eventbus.EventBus;

public class ZoomScrollLayoutImpact extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private TemplatePageViewImpact templatePageView;

    private ScaleGestureDetector mScaleDetector;
    private static final float MIN_ZOOM = 0.3f;
    private static final float MAX_ZOOM = 6f;
    /**
     * mLastScale is the scale committed by finished pinches. totleScale is the latest accepted
     * scale in the current pinch.
     */
    private float mLastScale = 1.0f;
    private float totleScale = 1.0f;

    private enum MODE {
        ZOOM, DRAG, NONE
    }

    private MODE mode;

    private GestureDetector mGestureDetector;

    public ZoomScrollLayoutImpact(Context context, TemplatePageViewImpact templatePageView) {
        super(context);
        init(context);
    }

    public void setTemplatePageViewImpact(TemplatePageViewImpact templatePageView) {
        this.templatePageView = templatePageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public ZoomScrollLayoutImpact(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomScrollLayoutImpact(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {

        mScaleDetector = new ScaleGestureDetector(context, this);
        // Only two-finger pinches scale; double-tap-and-drag does not.
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mode == MODE.DRAG) {
                    EventBus.getDefault().post(new MoveEvent(1, (int) distanceX, (int) distanceY));
                }
                return true;
            }
        });

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mDistansX = x;
                mDistansY = y;
                mode = MODE.DRAG;
                // Each new touch clears the selection and starts in drag mode. The down is not
                // intercepted, so children still receive it.
                EventBus.getDefault().post(new DeselectEvent());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (Math.abs(mDistansX - x) < mTouchSlop && Math.abs(mDistansY - y) < mTouchSlop) {

                } else {
                    // The gesture detector never saw the original down, so a copy moved to the
                    // recorded start is fed to it first, and scrolling is measured from where the
                    // finger landed. Returning true takes the stream from children.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    down.setLocation(mDistansX, mDistansY);
                    mGestureDetector.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                //第二根手指松开
                mode = MODE.NONE;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    float mDistansX;
    float mDistansY;
    float mTouchSlop;


    /**
     * Always returns true, so the rest of the gesture keeps arriving here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        Log.e("你好", "在放大");
        if (mode == MODE.ZOOM) {
            // Because onScale returns false, the factor stays relative to the pinch start, so the
            // absolute scale is mLastScale times it, e.g. 2.0 × 1.5 = 3.0.
            float scale = scale = detector.getScaleFactor();
            scale = mLastScale * scale;
            // A result such as 2.0 × 4 = 8 is dropped without posting, and totleScale keeps the
            // last accepted value.
            if (scale > MAX_ZOOM || scale < MIN_ZOOM) {
                //限制放大范围
                return false;
            }
            totleScale = scale;

            EventBus.getDefault().post(new MoveEvent(2, scale, 0, 0, 0, 0, 0, 0));
        }
        return false;
    }

    /**
     * 清除缩放倍数
     */
    public void resetScale() {
        // The next pinch then computes its scale from 1.0.
        mLastScale = 1.0f;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mode = MODE.ZOOM;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Commits the last accepted scale, so the next pinch continues from it.
        mLastScale = totleScale;
    }
}
