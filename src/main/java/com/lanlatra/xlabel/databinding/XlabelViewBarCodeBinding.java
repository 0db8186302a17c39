/*
 * Declares the bar code view layout's binding and exposes its single BaseBarcodeView as ivBarcode.
 * Static inflate overloads create the layout from R.layout.xlabel_view_bar_code, with or without a
 * parent, and bind wraps a view already inflated from it. The overloads without a component
 * forward to the ones using DataBindingUtil's default component.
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
import com.lanlatra.xlabel.widget.drawingboard.BaseBarcodeView;

public abstract class XlabelViewBarCodeBinding extends ViewDataBinding {
  @NonNull
  public final BaseBarcodeView ivBarcode;

  /**
   * Stores the barcode view handed in by a subclass. _localFieldCount is passed to the base class.
   */
  protected XlabelViewBarCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseBarcodeView ivBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarcode = ivBarcode;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only takes layout params from
   * it.
   */
  @NonNull
  public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlabelViewBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_bar_code, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelViewBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_bar_code, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static XlabelViewBarCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelViewBarCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result to this class.
    return (XlabelViewBarCodeBinding)bind(component, view, R.layout.xlabel_view_bar_code);
  }
}
