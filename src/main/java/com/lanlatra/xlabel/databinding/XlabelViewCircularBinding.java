/*
 * Exposes the xlabel_view_circular layout as a binding object whose circularView field gives typed
 * access to its view. Each overload without a component argument forwards to its deprecated twin,
 * passing DataBindingUtil's default component. The inflate twins build the layout through
 * ViewDataBinding.inflateInternal, either under a given parent or detached. The bind twin wraps a
 * view that already exists. The concrete subclass receives the layout root as circularView, so the
 * field and the root view are the same object.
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
import com.lanlatra.xlabel.widget.drawingboard.CircularView;

/**
 * Binding for the xlabel_view_circular layout. Its only exposed view is the circular outline view of a circular label, held in
 * circularView.
 */
public abstract class XlabelViewCircularBinding extends ViewDataBinding {
  @NonNull
  public final CircularView circularView;

  /**
   * The local field count is the number of observable fields the binding watches; the subclass
   * passes 0 because nothing in the layout is bound.
   */
  protected XlabelViewCircularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularView circularView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularView = circularView;
  }

  @NonNull
  public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlabelViewCircularBinding>inflateInternal(inflater, R.layout.xlabel_view_circular, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view with no parent, ready to be
    // added elsewhere by the caller.
    return ViewDataBinding.<XlabelViewCircularBinding>inflateInternal(inflater, R.layout.xlabel_view_circular, null, false, component);
  }

  @NonNull
  public static XlabelViewCircularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewCircularBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlabelViewCircularBinding)bind(component, view, R.layout.xlabel_view_circular);
  }
}
