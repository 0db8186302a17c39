/*
 * Declares the typed binding for the QR-code input layout, with ten LabelAttributeFunctionView
 * controls covering code type, content, data source, column name, file import and serial-number
 * settings. Unlike the other input layouts, it also declares one bindable variable,
 * mInputDataType, which callers set through the abstract setInputDataType. Callers read the
 * variable back with getInputDataType. The controls are public final fields assigned once in the
 * protected constructor. The static inflate and bind overloads create or attach the binding for
 * R.layout.xlabel_input_layout_qr_code, and the forms without a component argument forward
 * DataBindingUtil's default component.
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

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView;

public abstract class XlabelInputLayoutQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewBarcodeType;

  @NonNull
  public final LabelAttributeFunctionView viewChangeValue;

  @NonNull
  public final LabelAttributeFunctionView viewChangeValueType;

  @NonNull
  public final LabelAttributeFunctionView viewCurrentContent;

  @NonNull
  public final LabelAttributeFunctionView viewDataType;

  @NonNull
  public final LabelAttributeFunctionView viewExcelColumnName;

  @NonNull
  public final LabelAttributeFunctionView viewFileImport;

  @NonNull
  public final LabelAttributeFunctionView viewNegativeNumberRecognition;

  @NonNull
  public final LabelAttributeFunctionView viewNumberSerialNumbers;

  @NonNull
  public final LabelAttributeFunctionView viewStartingValue;

  /**
   * Holds the value last given to the bindable input data type variable. It is a boxed Integer, so
   * it starts as null before any call to the setter, and null remains a valid value to pass.
   */
  @Bindable
  protected Integer mInputDataType;

  protected XlabelInputLayoutQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewBarcodeType,
      LabelAttributeFunctionView viewChangeValue, LabelAttributeFunctionView viewChangeValueType,
      LabelAttributeFunctionView viewCurrentContent, LabelAttributeFunctionView viewDataType,
      LabelAttributeFunctionView viewExcelColumnName, LabelAttributeFunctionView viewFileImport,
      LabelAttributeFunctionView viewNegativeNumberRecognition,
      LabelAttributeFunctionView viewNumberSerialNumbers,
      LabelAttributeFunctionView viewStartingValue) {
    // _localFieldCount is passed through unchanged. It sizes the base class's observer table for
    // observable fields that the layout reads, separate from plain variables like mInputDataType.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBarcodeType = viewBarcodeType;
    this.viewChangeValue = viewChangeValue;
    this.viewChangeValueType = viewChangeValueType;
    this.viewCurrentContent = viewCurrentContent;
    this.viewDataType = viewDataType;
    this.viewExcelColumnName = viewExcelColumnName;
    this.viewFileImport = viewFileImport;
    this.viewNegativeNumberRecognition = viewNegativeNumberRecognition;
    this.viewNumberSerialNumbers = viewNumberSerialNumbers;
    this.viewStartingValue = viewStartingValue;
  }

  /**
   * Left abstract so the concrete binding both stores the value in mInputDataType and marks its
   * bindings dirty for the next rebind. The declaration accepts null.
   */
  public abstract void setInputDataType(@Nullable Integer inputDataType);

  @Nullable
  public Integer getInputDataType() {
    return mInputDataType;
  }

  @NonNull
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result is the same as calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding still has its variable unset, so getInputDataType returns null until
    // the caller sets it.
    return ViewDataBinding.<XlabelInputLayoutQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is detached and gets layout params only when a caller adds
    // it to a container.
    return ViewDataBinding.<XlabelInputLayoutQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_qr_code, null, false, component);
  }

  public static XlabelInputLayoutQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutQrCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated xlabel_input_layout_qr_code for the cast to this
    // type to hold.
    return (XlabelInputLayoutQrCodeBinding)bind(component, view, R.layout.xlabel_input_layout_qr_code);
  }
}
