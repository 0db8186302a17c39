/*
 * Exposes the two ShapeImageView buttons ivAdd and ivDec, and the LinearLayout rootView, of the
 * view_function_progress_counter layout. It keeps only these references and does no wiring itself.
 * Instances come from inflate, which creates the views, or from bind, which wraps a view already
 * inflated; overloads without a component pass DataBindingUtil.getDefaultComponent() and forward
 * to the form that takes one.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;
import com.lanlatra.xlabel.R;

public abstract class ViewFunctionProgressCounterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeImageView ivAdd;

  @NonNull
  public final ShapeImageView ivDec;

  /**
   * The LinearLayout container of the counter; this field is separate from getRoot(), which
   * ViewDataBinding provides.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The parameters come in the order ivAdd, ivDec, rootView, so a subclass must pass the views in
   * that order whatever slots they occupy.
   */
  protected ViewFunctionProgressCounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeImageView ivAdd, ShapeImageView ivDec, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.rootView = rootView;
  }

  @NonNull
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a parent and attachToParent false, the parent only supplies layout params to the new
    // root.
    return ViewDataBinding.<ViewFunctionProgressCounterBinding>inflateInternal(inflater, R.layout.view_function_progress_counter, parent, attachToParent, component);
  }

  @NonNull
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFunctionProgressCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached.
    return ViewDataBinding.<ViewFunctionProgressCounterBinding>inflateInternal(inflater, R.layout.view_function_progress_counter, null, false, component);
  }

  public static ViewFunctionProgressCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFunctionProgressCounterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding of an already inflated view by this layout's id and casts it to this type.
    return (ViewFunctionProgressCounterBinding)bind(component, view, R.layout.view_function_progress_counter);
  }
}
