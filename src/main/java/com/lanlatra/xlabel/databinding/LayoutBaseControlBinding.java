/*
 * Wraps the layout_base_control layout as a binding object that exposes its multi-function image
 * view and its MeasureRelativeLayout root as final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_base_control. Each bind overload ends in
 * ViewDataBinding.bind on an existing view. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the views reach the fields only
 * through the protected constructor that a subclass calls.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

public abstract class LayoutBaseControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMultiFunction;

  @NonNull
  public final MeasureRelativeLayout rlRoot;

  /**
   * Takes views that the subclass has already located. _localFieldCount goes to ViewDataBinding
   * unchanged, and both fields are assigned once here and never reassigned.
   */
  protected LayoutBaseControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMultiFunction, MeasureRelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMultiFunction = ivMultiFunction;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default component, so callers
    // that never registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules. When it is true and root is non-null, the
    // inflated tree is added to root. Otherwise root only supplies layout params.
    return ViewDataBinding.<LayoutBaseControlBinding>inflateInternal(inflater, R.layout.layout_base_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<LayoutBaseControlBinding>inflateInternal(inflater, R.layout.layout_base_control, null, false, component);
  }

  public static LayoutBaseControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutBaseControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library call is cast to this type, so the view is expected to be the root
    // of a tree inflated from the layout id passed here.
    return (LayoutBaseControlBinding)bind(component, view, R.layout.layout_base_control);
  }
}
