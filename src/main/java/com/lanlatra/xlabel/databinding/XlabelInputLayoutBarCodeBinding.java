/*
 * Exposes the fourteen attribute rows of xlabel_input_layout_bar_code as typed final fields and
 * holds one bindable Integer, the input data type. A subclass turns that Integer into row
 * visibility. Callers get an instance through the static inflate or bind overloads; those without
 * a component pass DataBindingUtil's default one. The setter is abstract, so a change goes through
 * the subclass's dirty-flag and rebind logic and never straight to the views.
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

public abstract class XlabelInputLayoutBarCodeBinding extends ViewDataBinding {

  /**
   * Alignment row; the bind pass never changes its visibility, so it shows whatever the layout
   * declares.
   */
  @NonNull
  public final LabelAttributeFunctionView viewAlignment;

  @NonNull
  public final LabelAttributeFunctionView viewBarcodeType;

  @NonNull
  public final LabelAttributeFunctionView viewChangeValue;

  @NonNull
  public final LabelAttributeFunctionView viewChangeValueType;

  @NonNull
  public final LabelAttributeFunctionView viewCurrentContent;

  /**
   * The data type row stays as the layout declares it for every input data type; only the rows
   * tied to types 1, 2 and 3 are switched on and off.
   */
  @NonNull
  public final LabelAttributeFunctionView viewDataType;

  @NonNull
  public final LabelAttributeFunctionView viewExcelColumnName;

  @NonNull
  public final LabelAttributeFunctionView viewFileImport;

  @NonNull
  public final LabelAttributeFunctionView viewFontSize;

  /**
   * One of the five rows that the subclass shows only when the input data type is 2.
   */
  @NonNull
  public final LabelAttributeFunctionView viewNegativeNumberRecognition;

  @NonNull
  public final LabelAttributeFunctionView viewNumberSerialNumbers;

  @NonNull
  public final LabelAttributeFunctionView viewStartingValue;

  @NonNull
  public final LabelAttributeFunctionView viewTextPosition;

  @NonNull
  public final LabelAttributeFunctionView viewTypeface;

  @Bindable
  protected Integer mInputDataType;

  protected XlabelInputLayoutBarCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewAlignment,
      LabelAttributeFunctionView viewBarcodeType, LabelAttributeFunctionView viewChangeValue,
      LabelAttributeFunctionView viewChangeValueType,
      LabelAttributeFunctionView viewCurrentContent, LabelAttributeFunctionView viewDataType,
      LabelAttributeFunctionView viewExcelColumnName, LabelAttributeFunctionView viewFileImport,
      LabelAttributeFunctionView viewFontSize,
      LabelAttributeFunctionView viewNegativeNumberRecognition,
      LabelAttributeFunctionView viewNumberSerialNumbers, LabelAttributeFunctionView viewStartingValue,
      LabelAttributeFunctionView viewTextPosition, LabelAttributeFunctionView viewTypeface) {
    // The subclass passes 0 as _localFieldCount because it observes no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAlignment = viewAlignment;
    this.viewBarcodeType = viewBarcodeType;
    this.viewChangeValue = viewChangeValue;
    this.viewChangeValueType = viewChangeValueType;
    this.viewCurrentContent = viewCurrentContent;
    this.viewDataType = viewDataType;
    this.viewExcelColumnName = viewExcelColumnName;
    this.viewFileImport = viewFileImport;
    this.viewFontSize = viewFontSize;
    this.viewNegativeNumberRecognition = viewNegativeNumberRecognition;
    this.viewNumberSerialNumbers = viewNumberSerialNumbers;
    this.viewStartingValue = viewStartingValue;
    this.viewTextPosition = viewTextPosition;
    this.viewTypeface = viewTypeface;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the rows change on the
   * next bind pass and not during this call.
   */
  public abstract void setInputDataType(@Nullable Integer inputDataType);

  /**
   * Returns the stored value unchanged, which may be null; the bind pass treats null as 0.
   */
  @Nullable
  public Integer getInputDataType() {
    return mInputDataType;
  }

  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates xlabel_input_layout_bar_code and builds this binding for it; with attachToRoot
    // false the root is used only for layout params, if at all.
    return ViewDataBinding.<XlabelInputLayoutBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_bar_code, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach binding.getRoot().
    return ViewDataBinding.<XlabelInputLayoutBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_bar_code, null, false, component);
  }

  /**
   * The view must have been inflated from xlabel_input_layout_bar_code, because the overload below
   * looks up that layout id and casts the result.
   */
  public static XlabelInputLayoutBarCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutBarCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlabelInputLayoutBarCodeBinding)bind(component, view, R.layout.xlabel_input_layout_bar_code);
  }
}
