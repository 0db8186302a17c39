/*
 * Binds the layout_function_edit_text_view layout and exposes two child views as final fields: an
 * editable text field, edit, and an image view, ivScan. The layout declares no bindable variables,
 * so the binding only gives typed access to these views instead of repeated lookups. The static
 * inflate overloads create the layout fresh, with or without a parent, while bind wraps a view
 * already inflated from this layout. Each overload without a component argument passes
 * DataBindingUtil's default component on to the one that takes it.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.lanlatra.xlabel.R;

public abstract class LayoutFunctionEditTextViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText edit;

  @NonNull
  public final ShapeImageView ivScan;

  /**
   * Both views are handed in already found in the inflated tree and stored as final, so they stay
   * the same objects for the binding's lifetime.
   */
  protected LayoutFunctionEditTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeEditText edit, ShapeImageView ivScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivScan = ivScan;
  }

  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout parameters and the caller adds
    // the view later.
    return ViewDataBinding.<LayoutFunctionEditTextViewBinding>inflateInternal(inflater, R.layout.layout_function_edit_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view tree stands alone until the caller places
    // getRoot() in a container.
    return ViewDataBinding.<LayoutFunctionEditTextViewBinding>inflateInternal(inflater, R.layout.layout_function_edit_text_view, null, false, component);
  }

  public static LayoutFunctionEditTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFunctionEditTextViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (LayoutFunctionEditTextViewBinding)bind(component, view, R.layout.layout_function_edit_text_view);
  }
}
