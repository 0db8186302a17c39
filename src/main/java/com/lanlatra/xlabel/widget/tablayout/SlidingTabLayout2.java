/*
 * Builds one TextView tab per title in a horizontal LinearLayout and links it both ways to a
 * ViewPager2. A tap calls setCurrentItem, and the pager's onPageSelected callback then updates
 * currentTab, restyles the tabs, scrolls the chosen tab toward the middle and redraws. onDraw
 * paints the underline under the tab at currentTab, so currentTab is the state the callback,
 * updateTabStyles and onDraw share.
 */
package com.lanlatra.xlabel.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A scrollable strip of tab titles over a ViewPager2: tapping a title shows its page, and the
 * current page's title is bold with a line under it (kept in view while the pages change).
 */
public class SlidingTabLayout2 extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager2 viewPager2;
    private int currentTab = 0;

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.BLACK);
    }

    public void setViewPager2(ViewPager2 viewPager2, String[] titles) {
        this.viewPager2 = viewPager2;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            // The click only asks the pager to change page; the restyling and scrolling happen in
            // onPageSelected, so a swipe or a setCurrentItem from elsewhere updates the strip the
            // same way.
            tab.setOnClickListener(v -> viewPager2.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab: for a 400 px strip and a 100 px tab at left 300, the target
                    // is 300 - (400 - 100) / 2 = 150, which shows the tab from 150 to 250.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }
        });
        // onPageSelected reports only later changes, so the strip is matched to the pager's
        // current page here.
        currentTab = viewPager2.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.getPaint().setFakeBoldText(selected);
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            tab.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float lineHeight = 2 * density;
        float inset = 12 * density;
        // The 12 dp inset matches each tab's side padding, so the 2 dp line spans roughly the
        // title text along the bottom edge and scrolls with its tab.
        canvas.drawRect(tab.getLeft() + inset, getHeight() - lineHeight, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
