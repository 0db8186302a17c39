package com.lanlatra.xlabel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanlatra.xlabel.widget.TemplatePageView;

import java.util.List;

/**
 * One page of the template editor per row of a multi-row template; the page views are made by the
 * editor and only put in and out of the pager here.
 */
public class TemplatePagerAdapter extends PagerAdapter {

    private final List<TemplatePageView> pageViews;
    private final Context context;

    public TemplatePagerAdapter(List<TemplatePageView> pageViews, Context context) {
        this.pageViews = pageViews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TemplatePageView pageView = pageViews.get(position);
        if (pageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
