/*
 * Declares the time input layout's binding: twelve LabelAttributeFunctionView fields and static
 * inflate and bind factories tied to R.layout.xlabel_input_layout_time. The fields cover the date
 * format, auto update, four date offsets and the text style rows. Unlike the text binding it
 * declares no bindable variable, so callers only reach the views. Overloads without a component
 * forward to the ones using DataBindingUtil's default component. Those overloads call
 * ViewDataBinding.inflateInternal or the base bind.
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
import com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView;

public abstract class XlabelInputLayoutTimeBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewAlignment;

  @NonNull
  public final LabelAttributeFunctionView viewAutoUpdate;

  @NonNull
  public final LabelAttributeFunctionView viewDateFormat;

  @NonNull
  public final LabelAttributeFunctionView viewDateOffsetDays;

  @NonNull
  public final LabelAttributeFunctionView viewDateOffsetHour;

  @NonNull
  public final LabelAttributeFunctionView viewDateOffsetMonth;

  @NonNull
  public final LabelAttributeFunctionView viewDateOffsetYear;

  @NonNull
  public final LabelAttributeFunctionView viewFontSize;

  @NonNull
  public final LabelAttributeFunctionView viewFontStyle;

  @NonNull
  public final LabelAttributeFunctionView viewLineSpacing;

  @NonNull
  public final LabelAttributeFunctionView viewTypeface;

  @NonNull
  public final LabelAttributeFunctionView viewWordSpacing;

  /**
   * Receives the views in alphabetical field order, and XlabelInputLayoutTimeBindingImpl maps its
   * slots onto that order. _localFieldCount is passed to the base class.
   */
  protected XlabelInputLayoutTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelAttributeFunctionView viewAlignment, LabelAttributeFunctionView viewAutoUpdate,
      LabelAttributeFunctionView viewDateFormat, LabelAttributeFunctionView viewDateOffsetDays,
      LabelAttributeFunctionView viewDateOffsetHour, LabelAttributeFunctionView viewDateOffsetMonth,
      LabelAttributeFunctionView viewDateOffsetYear, LabelAttributeFunctionView viewFontSize,
      LabelAttributeFunctionView viewFontStyle, LabelAttributeFunctionView viewLineSpacing,
      LabelAttributeFunctionView viewTypeface, LabelAttributeFunctionView viewWordSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAlignment = viewAlignment;
    this.viewAutoUpdate = viewAutoUpdate;
    this.viewDateFormat = viewDateFormat;
    this.viewDateOffsetDays = viewDateOffsetDays;
    this.viewDateOffsetHour = viewDateOffsetHour;
    this.viewDateOffsetMonth = viewDateOffsetMonth;
    this.viewDateOffsetYear = viewDateOffsetYear;
    this.viewFontSize = viewFontSize;
    this.viewFontStyle = viewFontStyle;
    this.viewLineSpacing = viewLineSpacing;
    this.viewTypeface = viewTypeface;
    this.viewWordSpacing = viewWordSpacing;
  }

  /**
   * Inflates with the default component. attachToRoot decides whether the tree is added to root or
   * only takes layout params from it.
   */
  @NonNull
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end of the parented path. The layout id is fixed, so only xlabel_input_layout_time is
    // inflated through this type.
    return ViewDataBinding.<XlabelInputLayoutTimeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_time, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree is never attached here.
    return ViewDataBinding.<XlabelInputLayoutTimeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating again.
   */
  public static XlabelInputLayoutTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result to this class.
    return (XlabelInputLayoutTimeBinding)bind(component, view, R.layout.xlabel_input_layout_time);
  }
}
