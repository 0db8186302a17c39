/*
 * Holds the eight views of title_bar_layout: a centre title, the ShapeRelativeLayout container,
 * and a left and a right side, each a LinearLayout group with an ImageView and a TextView. The
 * constructor stores them in final fields, so callers address each side's group, icon and text
 * directly. Instances come from the inflate overloads, which create the views from the layout, or
 * from bind, which wraps a view already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.xlabel.R;

public abstract class TitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ShapeRelativeLayout pageTitleLayout;

  @NonNull
  public final LinearLayout pageTitleLeftGroup;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView pageTitleLeftText;

  @NonNull
  public final LinearLayout pageTitleRightGroup;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final TextView pageTitleRightText;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout's order. Because
   * the icon comes before the text on each side, a subclass must pass each view in exactly this
   * position.
   */
  protected TitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pageTitle, ShapeRelativeLayout pageTitleLayout, LinearLayout pageTitleLeftGroup,
      ImageView pageTitleLeftIcon, TextView pageTitleLeftText, LinearLayout pageTitleRightGroup,
      ImageView pageTitleRightIcon, TextView pageTitleRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageTitle = pageTitle;
    this.pageTitleLayout = pageTitleLayout;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightText = pageTitleRightText;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a parent and attachToParent false, the parent only supplies layout params to the root;
    // with true the root is also added to it.
    return ViewDataBinding.<TitleBarLayoutBinding>inflateInternal(inflater, R.layout.title_bar_layout, parent, attachToParent, component);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the title bar root is returned detached.
    return ViewDataBinding.<TitleBarLayoutBinding>inflateInternal(inflater, R.layout.title_bar_layout, null, false, component);
  }

  public static TitleBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding found for an existing view under title_bar_layout's id to this
    // type.
    return (TitleBarLayoutBinding)bind(component, view, R.layout.title_bar_layout);
  }
}
