/*
 * Binds the layout_function_select_view layout and exposes its flexbox container as flexBoxLayout.
 * The layout has no bindable variables, so the binding serves only as typed access to that
 * container, into which other code can add child views. Callers either inflate a new tree through
 * the static inflate overloads or wrap an existing view with bind. Each overload without a
 * component argument passes DataBindingUtil's default component to the overload that accepts one.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.lanlatra.xlabel.R;

public abstract class LayoutFunctionSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexBoxLayout;

  /**
   * The flexbox view is handed in already found in the inflated tree and kept final for the
   * binding's lifetime.
   */
  protected LayoutFunctionSelectViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout flexBoxLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexBoxLayout = flexBoxLayout;
  }

  @NonNull
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view joins root or root only supplies layout parameters.
    return ViewDataBinding.<LayoutFunctionSelectViewBinding>inflateInternal(inflater, R.layout.layout_function_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated tree is not attached anywhere until the caller adds
    // getRoot().
    return ViewDataBinding.<LayoutFunctionSelectViewBinding>inflateInternal(inflater, R.layout.layout_function_select_view, null, false, component);
  }

  public static LayoutFunctionSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFunctionSelectViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (LayoutFunctionSelectViewBinding)bind(component, view, R.layout.layout_function_select_view);
  }
}
