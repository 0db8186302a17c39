/*
 * Binds the function-table layout's views to typed fields: six ShapeImageView buttons and a
 * bindable ProxyClick handler. Every static inflate and bind method ends in the data binding
 * library's inflateInternal or bind with R.layout.layout_function_table_view, and uses the default
 * binding component unless one is passed. The handler's setter is abstract, so a concrete subclass
 * decides how a new handler reaches the buttons.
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

import com.hjq.shape.view.ShapeImageView;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionTableView;

/**
 * Each button field is final and is assigned once in the constructor from views already found in
 * the inflated layout.
 */
public abstract class LayoutFunctionTableViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeImageView ivHAdd;

  @NonNull
  public final ShapeImageView ivHDec;

  @NonNull
  public final ShapeImageView ivMerge;

  @NonNull
  public final ShapeImageView ivSelectMode;

  @NonNull
  public final ShapeImageView ivVAdd;

  @NonNull
  public final ShapeImageView ivVDec;

  /**
   * Null until setClick is called; getClick returns whatever value was last set, including null.
   */
  @Bindable
  protected FunctionTableView.ProxyClick mClick;

  protected LayoutFunctionTableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeImageView ivHAdd, ShapeImageView ivHDec, ShapeImageView ivMerge,
      ShapeImageView ivSelectMode, ShapeImageView ivVAdd, ShapeImageView ivVDec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHAdd = ivHAdd;
    this.ivHDec = ivHDec;
    this.ivMerge = ivMerge;
    this.ivSelectMode = ivSelectMode;
    this.ivVAdd = ivVAdd;
    this.ivVDec = ivVDec;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind; callers should set the
   * handler through this method, not through the field.
   */
  public abstract void setClick(@Nullable FunctionTableView.ProxyClick click);

  @Nullable
  public FunctionTableView.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutFunctionTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionTableViewBinding>inflateInternal(inflater, R.layout.layout_function_table_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionTableViewBinding>inflateInternal(inflater, R.layout.layout_function_table_view, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static LayoutFunctionTableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFunctionTableViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutFunctionTableViewBinding)bind(component, view, R.layout.layout_function_table_view);
  }
}
