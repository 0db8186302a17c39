/*
 * Binds the layout_function_progress_counter_view layout, exposing its root ShapeRelativeLayout as
 * rootView and holding one bindable String, text, in mText. Instances come from the static inflate
 * overloads, which build a new view tree, or from bind, which wraps a view already inflated from
 * this layout. Every overload lacking a component argument supplies DataBindingUtil's default
 * component and forwards to its counterpart. setText is left to the concrete subclass, and getText
 * returns the current mText.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.xlabel.R;

public abstract class LayoutFunctionProgressCounterViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @Bindable
  protected String mText;

  /**
   * The root view is passed in already looked up from the inflated tree; _localFieldCount sizes
   * the base class's table of observed local fields.
   */
  protected LayoutFunctionProgressCounterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeRelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters and the view is not added.
    return ViewDataBinding.<LayoutFunctionProgressCounterViewBinding>inflateInternal(inflater, R.layout.layout_function_progress_counter_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionProgressCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated root carries no container layout parameters and is not
    // attached, so the caller adds getRoot() itself.
    return ViewDataBinding.<LayoutFunctionProgressCounterViewBinding>inflateInternal(inflater, R.layout.layout_function_progress_counter_view, null, false, component);
  }

  public static LayoutFunctionProgressCounterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFunctionProgressCounterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (LayoutFunctionProgressCounterViewBinding)bind(component, view, R.layout.layout_function_progress_counter_view);
  }
}
