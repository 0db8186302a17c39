/*
 * Declares the typed handle for the PDF screen layout: three public view references (status bar,
 * title bar and pager) plus static factories. The inflate overloads without a component argument
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal with R.layout.activity_pdf; bind does the same for a view that is already
 * inflated.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeView;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.TitleBarLayout;

public abstract class ActivityPdfBinding extends ViewDataBinding {
  @NonNull
  public final ShapeView statusBar;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ViewPager2 vp2;

  protected ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeView statusBar, TitleBarLayout titleBar, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    // These final fields are set once here, from the view array that the implementing constructor
    // mapped by slot.
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.vp2 = vp2;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached (root null, attachToRoot false), so the
    // caller has to add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, null, false, component);
  }

  public static ActivityPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPdfBinding)bind(component, view, R.layout.activity_pdf);
  }
}
