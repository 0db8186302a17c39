/*
 * Exposes the close ImageView and the RecyclerView of the popup_print_speed layout as final,
 * non-null fields. Callers get an instance either from inflate, which creates the views from the
 * layout, or from bind, which wraps an already inflated view. Each overload without a component
 * argument forwards with DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;

public abstract class PopupPrintSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rv;

  protected PopupPrintSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rv = rv;
  }

  @NonNull
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a parent and attachToParent false, the parent only lends layout params to the new root.
    return ViewDataBinding.<PopupPrintSpeedBinding>inflateInternal(inflater, R.layout.popup_print_speed, parent, attachToParent, component);
  }

  @NonNull
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without layout params from any
    // container.
    return ViewDataBinding.<PopupPrintSpeedBinding>inflateInternal(inflater, R.layout.popup_print_speed, null, false, component);
  }

  public static PopupPrintSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPrintSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from popup_print_speed by that layout's id and
    // casts it to this type.
    return (PopupPrintSpeedBinding)bind(component, view, R.layout.popup_print_speed);
  }
}
