/*
 * Turns touch gestures into EventBus messages. A one-finger drag becomes MoveEvent scroll deltas,
 * and a pinch becomes a MoveEvent carrying the new zoom factor, kept between 0.3 and 6. Every down
 * seen during interception also posts a DeselectEvent. The mode field links interception, the
 * scroll callback and the scale callbacks, and mLastScale holds the committed zoom between
 * pinches.
 */
package com.lanlatra.xlabel.widget;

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

public class ZoomScrollLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private ScaleGestureDetector mScaleDetector;
    private float mLastScale = 1f;
    private static final float MAX_ZOOM = 6.0f;
    private static final float MIN_ZOOM = 0.3f;
    private GestureDetector mGestureDetector;
    //当前触摸模式
    private MODE mode;
    /**
     * Latest accepted zoom during a pinch. It is copied into mLastScale when the pinch ends.
     */
    private float totleScale = 1f;
    private TemplatePageView templatePageView;
    float mDistansX, mDistansY;
    float mTouchSlop;

    public ZoomScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ZoomScrollLayout(Context context, TemplatePageView templatePageView) {
        super(context);
        this.templatePageView = templatePageView;
        init(context);
    }

    private enum MODE {
        ZOOM, DRAG, NONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, this);//缩放监听
        // With quick scale off, a double-tap-and-drag does not start a zoom.
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Deltas are posted only while dragging. Once a pinch sets ZOOM, finger movement
                // no longer pans.
                if (mode==MODE.DRAG){
                    EventBus.getDefault().post(new MoveEvent(1,(int)distanceX,(int)distanceY));
                }
                return true;
            }
        });
        mTouchSlop=ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 拦截事件：手指移动距离超过滑动阈值时拦截，由本View处理
     *
     * @param ev
     * @return 返回true表示拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDistansX = x;
                mDistansY = y;
                mode = MODE.DRAG;
                EventBus.getDefault().post(new DeselectEvent());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the system touch slop of the start point is left to the
                // children, so taps still reach them.
                if (Math.abs(mDistansX - x) < mTouchSlop && Math.abs(mDistansY - y) < mTouchSlop)
                    break;
                // The gesture detector never saw the real down, so a synthetic down at the
                // remembered start point primes it. Its first scroll delta is then measured from
                // where the finger landed. Returning true routes the rest of the gesture to
                // onTouchEvent.
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                down.setLocation(mDistansX, mDistansY);
                mGestureDetector.onTouchEvent(down);
                down.recycle();
                  return true;
            case MotionEvent.ACTION_UP:
                mode = MODE.NONE;
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 将触摸事件交给缩放和手势检测处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            Log.e("点击","zoomLayout");
            mScaleDetector.onTouchEvent(event); //缩放
            mGestureDetector.onTouchEvent(event);
            return true;

    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.e("你好","在放大");
            // Only pinches that passed onScaleBegin are handled.
            if (mode != MODE.ZOOM)
            return false;
        float scale = scaleGestureDetector.getScaleFactor();
        // The factor is applied to the zoom committed by the last pinch; for example, 2.0 times
        // 1.5 gives 3.0. A result outside the limits is ignored, and the last accepted value
        // stays.
        float zoom = mLastScale * scale;
        if (zoom > MAX_ZOOM || zoom < MIN_ZOOM) return false;
            totleScale = zoom;
        EventBus.getDefault().post(new MoveEvent(2, totleScale,0,0,0,0,0,0));
        // Returning false keeps the detector's factor measured from the pinch start rather than
        // from the previous step, which the multiplication above relies on.
        return false;
    }

    /** * 重置缩放 */
    public void resetScale() {
        // Only the committed zoom is reset.
        mLastScale = 1f;
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        mode=MODE.ZOOM;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // Commits the last accepted zoom as the base for the next pinch.
        mLastScale = totleScale;
    }
}
