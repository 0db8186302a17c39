/*
 * Declares the typed binding for the logo layout. Four public final LabelAttributeFunctionView
 * fields, each set once in the constructor, give callers the zoom, color mode, rotation and
 * gray-threshold controls without a findViewById lookup. All static inflate and bind overloads end
 * in ViewDataBinding using R.layout.xlabel_input_layout_logo. The short forms add
 * DataBindingUtil's default component and forward to the deprecated forms, which do the work.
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

public abstract class XlabelInputLayoutLogoBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewColorMode;

  @NonNull
  public final LabelAttributeFunctionView viewGrayThreshold;

  @NonNull
  public final LabelAttributeFunctionView viewRotationAngle;

  @NonNull
  public final LabelAttributeFunctionView viewZoomMode;

  protected XlabelInputLayoutLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelAttributeFunctionView viewColorMode, LabelAttributeFunctionView viewGrayThreshold,
      LabelAttributeFunctionView viewRotationAngle, LabelAttributeFunctionView viewZoomMode) {
    // _localFieldCount sizes the base class's table of observers for observable fields that the
    // layout reads.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewColorMode = viewColorMode;
    this.viewGrayThreshold = viewGrayThreshold;
    this.viewRotationAngle = viewRotationAngle;
    this.viewZoomMode = viewZoomMode;
  }

  @NonNull
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns the binding
    // object created for it. With attachToRoot false, the parent only supplies layout params and
    // the view is not added to it.
    return ViewDataBinding.<XlabelInputLayoutLogoBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_logo, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is detached and carries
    // no parent layout params.
    return ViewDataBinding.<XlabelInputLayoutLogoBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_logo, null, false, component);
  }

  public static XlabelInputLayoutLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated xlabel_input_layout_logo. The base bind
    // looks up the binding by that layout id, and the result is cast to this type.
    return (XlabelInputLayoutLogoBinding)bind(component, view, R.layout.xlabel_input_layout_logo);
  }
}
