/*
 * Binds the layout_function_edit_counter_view layout to a typed object that exposes its root
 * ShapeRelativeLayout as rootView and carries one bindable String, text, kept in mText. Callers
 * get an instance either by inflating the layout through the static inflate overloads or by
 * attaching to an already inflated view with bind. Each overload without a component argument
 * fills in DataBindingUtil's default component and delegates to the overload that takes one. The
 * concrete subclass decides what setText does, while getText returns whatever mText currently
 * holds.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.xlabel.R;

public abstract class LayoutFunctionEditCounterViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @Bindable
  protected String mText;

  /**
   * The root view arrives already resolved from the inflated tree; _localFieldCount tells the base
   * class how many observable local fields it must track.
   */
  protected LayoutFunctionEditCounterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeRelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutFunctionEditCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionEditCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutFunctionEditCounterViewBinding>inflateInternal(inflater, R.layout.layout_function_edit_counter_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionEditCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionEditCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached, so the caller must add getRoot() to its own view group.
    return ViewDataBinding.<LayoutFunctionEditCounterViewBinding>inflateInternal(inflater, R.layout.layout_function_edit_counter_view, null, false, component);
  }

  public static LayoutFunctionEditCounterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFunctionEditCounterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (LayoutFunctionEditCounterViewBinding)bind(component, view, R.layout.layout_function_edit_counter_view);
  }
}
