/*
 * Holds the views of the font management layout (a status bar, a sliding tab strip, a title bar
 * and a ViewPager2) and provides static inflate and bind helpers for
 * R.layout.activity_font_management. The layout declares no variables, so this class only exposes
 * final view references set once by the constructor. The shorter inflate and bind overloads fill
 * in DataBindingUtil's default component before calling ViewDataBinding.inflateInternal or the
 * library's bind.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class ActivityFontManagementBinding extends ViewDataBinding {

    /**
     * 状态栏
     */
    @NonNull
    public final com.hjq.shape.view.ShapeView statusBar;

    @NonNull
    public final com.lanlatra.xlabel.widget.tablayout.SlidingTabLayout2 tabOperation;

    @NonNull
    public final com.lanlatra.xlabel.widget.TitleBarLayout titleBar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp2;

    /**
     * _localFieldCount goes to the library, which sizes its observable registry from it. The view
     * arguments follow field-name order, and each must be the matching view for the public fields
     * to be correct.
     */
    protected ActivityFontManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.view.ShapeView statusBar, com.lanlatra.xlabel.widget.tablayout.SlidingTabLayout2 tabOperation
        , com.lanlatra.xlabel.widget.TitleBarLayout titleBar, androidx.viewpager2.widget.ViewPager2 vp2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBar = statusBar;
        this.tabOperation = tabOperation;
        this.titleBar = titleBar;
        this.vp2 = vp2;
    }

    @NonNull
    public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the new tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFontManagementBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_font_management, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout attributes have no container to apply
        // to.
        return (ActivityFontManagementBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_font_management, null, false, component);
    }
    public static ActivityFontManagementBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFontManagementBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view with this layout's id; the cast assumes the
        // view's tree came from activity_font_management.
        return (ActivityFontManagementBinding)bind(component, view, R.layout.activity_font_management);
    }
}
