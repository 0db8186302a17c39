/*
 * Binds the xlabel_view_time layout and exposes its root view as the CustomTextView field tvText.
 * All inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with that one
 * layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so those are the usual entry points. This abstract class
 * only holds the view reference; a subclass supplies the rebind behaviour.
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
import com.lanlatra.xlabel.widget.drawingboard.CustomTextView;

public abstract class XlabelViewTimeBinding extends ViewDataBinding {
  /**
   * Root text view of the time layout, assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final CustomTextView tvText;

  /**
   * Forwards the local field count to ViewDataBinding and keeps tvText for typed access.
   */
  protected XlabelViewTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<XlabelViewTimeBinding>inflateInternal(inflater, R.layout.xlabel_view_time, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller is responsible for adding the returned root view
    // to a hierarchy.
    return ViewDataBinding.<XlabelViewTimeBinding>inflateInternal(inflater, R.layout.xlabel_view_time, null, false, component);
  }

  @NonNull
  public static XlabelViewTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an xlabel_view_time layout, as the result is cast to this
    // binding type.
    return (XlabelViewTimeBinding)bind(component, view, R.layout.xlabel_view_time);
  }
}
