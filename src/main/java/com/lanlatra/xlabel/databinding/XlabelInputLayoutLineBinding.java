/*
 * Gives typed access to the four LabelAttributeFunctionView rows of xlabel_input_layout_line, each
 * held in a final field. It has no variables, so the binding only locates views. Instances come
 * from the static inflate overloads, which build a new tree, or the bind overloads, which wrap one
 * that already exists. Overloads without a component pass DataBindingUtil's default component to
 * the one that takes it.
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

public abstract class XlabelInputLayoutLineBinding extends ViewDataBinding {

  @NonNull
  public final LabelAttributeFunctionView viewLineAngle;

  @NonNull
  public final LabelAttributeFunctionView viewLineBorderWidth;

  @NonNull
  public final LabelAttributeFunctionView viewLineType;

  @NonNull
  public final LabelAttributeFunctionView viewLineWidth;

  /**
   * Stores each row once. A subclass must pass the rows in exactly this order, because all four
   * share one type, so a swapped argument is never caught by the compiler or by a cast.
   */
  protected XlabelInputLayoutLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewLineAngle,
      LabelAttributeFunctionView viewLineBorderWidth, LabelAttributeFunctionView viewLineType,
      LabelAttributeFunctionView viewLineWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLineAngle = viewLineAngle;
    this.viewLineBorderWidth = viewLineBorderWidth;
    this.viewLineType = viewLineType;
    this.viewLineWidth = viewLineWidth;
  }

  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates xlabel_input_layout_line and builds this binding; attachToRoot decides whether the
    // tree is added to root.
    return ViewDataBinding.<XlabelInputLayoutLineBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_line, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller has to add
    // it to a container.
    return ViewDataBinding.<XlabelInputLayoutLineBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_line, null, false, component);
  }

  /**
   * The view must have been inflated from xlabel_input_layout_line, because the lookup below uses
   * that layout id.
   */
  public static XlabelInputLayoutLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutLineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, which holds only when the layout id matches the view's
    // binding.
    return (XlabelInputLayoutLineBinding)bind(component, view, R.layout.xlabel_input_layout_line);
  }
}
