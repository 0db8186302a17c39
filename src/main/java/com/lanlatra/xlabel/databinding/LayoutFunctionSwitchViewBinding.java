/*
 * Binds the layout_function_switch_view layout and exposes its SwitchBtn as switchBtn. No bindable
 * variables are declared, so the binding only offers typed access to that one view. The static
 * inflate overloads build a new view tree, with or without a parent, and bind wraps a view already
 * inflated from this layout. Overloads without a component argument supply DataBindingUtil's
 * default component and forward to the overload that takes it.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SwitchBtn;

public abstract class LayoutFunctionSwitchViewBinding extends ViewDataBinding {
  @NonNull
  public final SwitchBtn switchBtn;

  /**
   * The switch is handed in already looked up from the inflated tree; _localFieldCount tells the
   * base class how many observed local fields to allocate.
   */
  protected LayoutFunctionSwitchViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchBtn switchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchBtn = switchBtn;
  }

  @NonNull
  public static LayoutFunctionSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the caller attaches
    // the view later.
    return ViewDataBinding.<LayoutFunctionSwitchViewBinding>inflateInternal(inflater, R.layout.layout_function_switch_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the new tree has no container layout parameters and stays detached until the
    // caller adds getRoot().
    return ViewDataBinding.<LayoutFunctionSwitchViewBinding>inflateInternal(inflater, R.layout.layout_function_switch_view, null, false, component);
  }

  public static LayoutFunctionSwitchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFunctionSwitchViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (LayoutFunctionSwitchViewBinding)bind(component, view, R.layout.layout_function_switch_view);
  }
}
