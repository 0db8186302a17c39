/*
 * Binds the popup_serial_number_sequence_desc layout and keeps a reference to just one of its
 * views, the confirm ShapeTextView. The four inflate overloads and two bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The shorter forms
 * supply DataBindingUtil.getDefaultComponent() before forwarding.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public abstract class PopupSerialNumberSequenceDescBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the confirm view is the only state
   * this class adds.
   */
  protected PopupSerialNumberSequenceDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PopupSerialNumberSequenceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSerialNumberSequenceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent with attachToParent false only gives the root its layout params; true also
    // adds the root to the parent.
    return ViewDataBinding.<PopupSerialNumberSequenceDescBinding>inflateInternal(inflater, R.layout.popup_serial_number_sequence_desc, parent, attachToParent, component);
  }

  @NonNull
  public static PopupSerialNumberSequenceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSerialNumberSequenceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached, so the caller decides where it is shown.
    return ViewDataBinding.<PopupSerialNumberSequenceDescBinding>inflateInternal(inflater, R.layout.popup_serial_number_sequence_desc, null, false, component);
  }

  public static PopupSerialNumberSequenceDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSerialNumberSequenceDescBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding of an already inflated view by this layout's id and casts the general
    // result to this type.
    return (PopupSerialNumberSequenceDescBinding)bind(component, view, R.layout.popup_serial_number_sequence_desc);
  }
}
