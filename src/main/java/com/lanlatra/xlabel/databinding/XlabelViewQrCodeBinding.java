/*
 * Typed binding for the QR code label layout. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.xlabel_view_qr_code, and the
 * non-deprecated overloads only fill in DataBindingUtil's default component.
 * XlabelViewQrCodeBindingImpl maps the root view and hands it to the constructor, which stores it
 * in ivQrCode.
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


/**
 * Binding for the xlabel_view_qr_code layout. Its only exposed view is the ImageView that shows a QR code label, held in
 * ivQrCode.
 */
public abstract class XlabelViewQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  /**
   * The subclass passes 0 for _localFieldCount because the layout declares no variables and so
   * observes no fields.
   */
  protected XlabelViewQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
  }

  @NonNull
  public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a non-null root also supplies the
    // layout parameters.
    return ViewDataBinding.<XlabelViewQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<XlabelViewQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_qr_code, null, false, component);
  }

  @NonNull
  public static XlabelViewQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated xlabel_view_qr_code layout.
    return (XlabelViewQrCodeBinding)bind(component, view, R.layout.xlabel_view_qr_code);
  }
}
