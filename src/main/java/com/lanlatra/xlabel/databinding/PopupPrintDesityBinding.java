/*
 * Gives typed access to three views of the popup_print_desity layout: the close ImageView, the
 * root ShapeRelativeLayout and the confirm ShapeTextView. The static inflate overloads create that
 * layout and return a binding whose fields already point at those views, while bind wraps a view
 * inflated elsewhere. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() and forwards to the form that takes one.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public abstract class PopupPrintDesityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRelativeLayout rlRoot;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * The fields are final and set only here, so a binding keeps the same views for its whole life.
   */
  protected PopupPrintDesityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ShapeRelativeLayout rlRoot, ShapeTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rlRoot = rlRoot;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is non-null and attachToParent is false, the parent only supplies layout params
    // for the new root, as with LayoutInflater.
    return ViewDataBinding.<PopupPrintDesityBinding>inflateInternal(inflater, R.layout.popup_print_desity, parent, attachToParent, component);
  }

  @NonNull
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the root detached and without layout params from any
    // container.
    return ViewDataBinding.<PopupPrintDesityBinding>inflateInternal(inflater, R.layout.popup_print_desity, null, false, component);
  }

  public static PopupPrintDesityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPrintDesityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under this layout's id and casts the general
    // ViewDataBinding result to this type.
    return (PopupPrintDesityBinding)bind(component, view, R.layout.popup_print_desity);
  }
}
