package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the template editor's pages (one per row of a multi-row template). Pages change
 * only from code (setCurrentItem), never by swiping, so dragging elements on a page is left to
 * the page.
 */
public class XlabelViewPager extends ViewPager {

    public XlabelViewPager(Context context) {
        super(context);
    }

    public XlabelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
