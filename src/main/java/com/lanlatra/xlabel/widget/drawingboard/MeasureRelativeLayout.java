/*
 * A RelativeLayout that handles every touch itself and can size itself to its first child. It
 * intercepts all touches and is clickable, so its children receive none and the layout takes the
 * gesture. After RelativeLayout measures normally, onMeasure replaces the result: wrap_content
 * dimensions take the first child's measured size, and other dimensions take the spec size. Size
 * changes are passed on to an optional listener.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 支持 WRAP_CONTENT
 */
public class MeasureRelativeLayout extends RelativeLayout {
    /**
     * Optional; receives the new width and height from onSizeChanged.
     */
    OnMeasureRelativeLayoutListener onMeasureRelativeLayoutListener;
    public interface OnMeasureRelativeLayoutListener{
        void onSizeChanged(int w, int h);
    }

    public MeasureRelativeLayout(Context context) {
        this(context, null);
    }

    public MeasureRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MeasureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable lets the layout consume the touches it intercepts.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截所有触摸事件，不分发给子控件
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measurement runs first so the children are measured, and the dimensions set
        // below replace its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //给RelativeLayout设置默认的宽高
        int height = 0;
        int width = 0;
        // When both dimensions are AT_MOST, the first child is measured again against the same
        // specs and its size becomes this layout's; with no children the size is 0 by 0.
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {   //高度和宽度都是wrap_content
            //由第一个childView的宽高确定RelativeLayout的宽和高
            int childCount = getChildCount();
            int childHeight = 0;
            int childWidth = 0;
            if (childCount > 0) {
                View childView = getChildAt(0);
                this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                childHeight = childView.getMeasuredHeight();
                childWidth = childView.getMeasuredWidth();
                height = height + childHeight;
                width = width + childWidth;
            }
            this.setMeasuredDimension(width, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //确定高度
            int childCount = getChildCount();
            int childHeight = 0;
            // Only the height follows the first child here; the width is the spec size.
            if (childCount > 0) {
               View childView = getChildAt(0);
                this.measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                childHeight = childView.getMeasuredHeight();
                height = height + childHeight;
            }
            this.setMeasuredDimension(widthSize, height);
        } else{
            // Exact specs, unspecified specs, and an AT_MOST width with an exact height all take
            // the spec sizes directly.
            this.setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after each size change, including the first layout.
        if(onMeasureRelativeLayoutListener!=null)onMeasureRelativeLayoutListener.onSizeChanged(w,h);
    }

    public void setOnMeasureRelativeLayoutListener(OnMeasureRelativeLayoutListener onMeasureRelativeLayoutListener){
        this.onMeasureRelativeLayoutListener=onMeasureRelativeLayoutListener;
    }
}
