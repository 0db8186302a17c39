/*
 * setViewPager reads the pager's current page and registers a page listener that updates current
 * and redraws, so the filled dot follows page changes from then on. onMeasure asks for one dot's
 * height plus padding and the spacing, and takes whatever width the parent offers. onDraw reads
 * the page count at each draw and centres the dots horizontally with spacing between their
 * centres. It draws nothing when there is no pager, no adapter, or at most one page.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the ViewPager it follows; the current page's dot is filled dark.
 */
public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int current = 0;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A radius of 3 dp and a centre distance of 10 dp in pixels; at density 2 that is 6 px and
        // 20 px.
        radius = 3 * density;
        spacing = 10 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        // The listener keeps current in step with swipes and programmatic page changes alike.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding, 6 × 2 + 20 = 32 px is wanted; resolveSize may lower this
        // under an AT_MOST or EXACTLY spec.
        int height = resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom() + spacing), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count <= 1) {
            return;
        }
        float totalWidth = (count - 1) * spacing;
        // For example, 4 pages at 20 px spacing span 60 px between the first and last centres; in
        // a 200 px wide view they sit at 70, 90, 110 and 130.
        float startX = getWidth() / 2f - totalWidth / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * spacing, cy, radius, paint);
        }
    }
}
