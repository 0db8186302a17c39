/*
 * Declares the text input layout's binding: fifteen LabelAttributeFunctionView fields plus the
 * bindable inputDataType value, with static inflate and bind factories tied to
 * R.layout.xlabel_input_layout_text. Each overload without a component forwards to the one taking
 * DataBindingUtil's default component. Those overloads call ViewDataBinding.inflateInternal or,
 * for an already inflated view, the base bind. XlabelInputLayoutTextBindingImpl supplies the view
 * wiring and setInputDataType, and uses the data type to decide which rows are visible.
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

public abstract class XlabelInputLayoutTextBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewAlignment;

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
  public final LabelAttributeFunctionView viewFontSize;

  @NonNull
  public final LabelAttributeFunctionView viewFontStyle;

  @NonNull
  public final LabelAttributeFunctionView viewLineSpacing;

  @NonNull
  public final LabelAttributeFunctionView viewNegativeNumberRecognition;

  @NonNull
  public final LabelAttributeFunctionView viewNumberSerialNumbers;

  @NonNull
  public final LabelAttributeFunctionView viewStartingValue;

  @NonNull
  public final LabelAttributeFunctionView viewTypeface;

  @NonNull
  public final LabelAttributeFunctionView viewWordSpacing;

  /**
   * Backing value for the bindable inputDataType. In XlabelInputLayoutTextBindingImpl it is
   * written only by setInputDataType, which also marks the binding dirty. Null is allowed; that
   * subclass unboxes null to 0, which matches none of its type checks and hides every
   * type-specific row.
   */
  @Bindable
  protected Integer mInputDataType;

  /**
   * Stores the views that the subclass found in its bindings array, in alphabetical field order.
   * _localFieldCount goes to the base class, which uses it to size its observed-field tracking.
   */
  protected XlabelInputLayoutTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelAttributeFunctionView viewAlignment, LabelAttributeFunctionView viewChangeValue,
      LabelAttributeFunctionView viewChangeValueType, LabelAttributeFunctionView viewCurrentContent,
      LabelAttributeFunctionView viewDataType, LabelAttributeFunctionView viewExcelColumnName,
      LabelAttributeFunctionView viewFileImport, LabelAttributeFunctionView viewFontSize,
      LabelAttributeFunctionView viewFontStyle, LabelAttributeFunctionView viewLineSpacing,
      LabelAttributeFunctionView viewNegativeNumberRecognition,
      LabelAttributeFunctionView viewNumberSerialNumbers,
      LabelAttributeFunctionView viewStartingValue, LabelAttributeFunctionView viewTypeface,
      LabelAttributeFunctionView viewWordSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAlignment = viewAlignment;
    this.viewChangeValue = viewChangeValue;
    this.viewChangeValueType = viewChangeValueType;
    this.viewCurrentContent = viewCurrentContent;
    this.viewDataType = viewDataType;
    this.viewExcelColumnName = viewExcelColumnName;
    this.viewFileImport = viewFileImport;
    this.viewFontSize = viewFontSize;
    this.viewFontStyle = viewFontStyle;
    this.viewLineSpacing = viewLineSpacing;
    this.viewNegativeNumberRecognition = viewNegativeNumberRecognition;
    this.viewNumberSerialNumbers = viewNumberSerialNumbers;
    this.viewStartingValue = viewStartingValue;
    this.viewTypeface = viewTypeface;
    this.viewWordSpacing = viewWordSpacing;
  }

  /**
   * Implementations must store the value and schedule a rebind so that row visibility follows it.
   */
  public abstract void setInputDataType(@Nullable Integer inputDataType);

  @Nullable
  public Integer getInputDataType() {
    return mInputDataType;
  }

  /**
   * Inflates the text layout with the default binding component. attachToRoot decides whether the
   * new tree is added to root or only takes layout params from it.
   */
  @NonNull
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end of the parented inflate path. The layout id is fixed, so this type only ever
    // inflates xlabel_input_layout_text.
    return ViewDataBinding.<XlabelInputLayoutTextBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_text, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelInputLayoutTextBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static XlabelInputLayoutTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result, typed as ViewDataBinding, to this class.
    return (XlabelInputLayoutTextBinding)bind(component, view, R.layout.xlabel_input_layout_text);
  }
}
