/*
 * Abstract data binding for the shape input layout, exposing seven attribute-row views and one
 * bindable Integer, mShapeType, which the concrete subclass turns into row visibilities. Static
 * inflate and bind methods pass the layout resource to ViewDataBinding, which creates the
 * subclass. Callers then set the shape type through setShapeType or setVariable, and the rows
 * update on the next rebind.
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

public abstract class XlabelInputLayoutShapeBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewBorderWidth;

  @NonNull
  public final LabelAttributeFunctionView viewCorners;

  @NonNull
  public final LabelAttributeFunctionView viewFillType;

  @NonNull
  public final LabelAttributeFunctionView viewHeight;

  @NonNull
  public final LabelAttributeFunctionView viewShape;

  @NonNull
  public final LabelAttributeFunctionView viewWidth;

  @NonNull
  public final LabelAttributeFunctionView viewWidthHeight;

  @Bindable
  protected Integer mShapeType;

  /**
   * The views arrive already found in the inflated tree and are stored once as final fields.
   */
  protected XlabelInputLayoutShapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewBorderWidth,
      LabelAttributeFunctionView viewCorners, LabelAttributeFunctionView viewFillType,
      LabelAttributeFunctionView viewHeight, LabelAttributeFunctionView viewShape,
      LabelAttributeFunctionView viewWidth, LabelAttributeFunctionView viewWidthHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBorderWidth = viewBorderWidth;
    this.viewCorners = viewCorners;
    this.viewFillType = viewFillType;
    this.viewHeight = viewHeight;
    this.viewShape = viewShape;
    this.viewWidth = viewWidth;
    this.viewWidthHeight = viewWidthHeight;
  }

  /**
   * The shown implementation stores the value, flags it dirty, notifies listeners and requests a
   * rebind; it accepts null and reads it as 0.
   */
  public abstract void setShapeType(@Nullable Integer shapeType);

  @Nullable
  public Integer getShapeType() {
    // Returns the last value set, or null before any value is set; the row visibilities match it
    // only after a rebind has run.
    return mShapeType;
  }

  @NonNull
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the shape layout; when attachToRoot is false, a non-null root only supplies layout
    // parameters.
    return ViewDataBinding.<XlabelInputLayoutShapeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_shape, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelInputLayoutShapeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_shape, null, false, component);
  }

  @NonNull
  public static XlabelInputLayoutShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutShapeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the shape layout.
    return (XlabelInputLayoutShapeBinding)bind(component, view, R.layout.xlabel_input_layout_shape);
  }
}
