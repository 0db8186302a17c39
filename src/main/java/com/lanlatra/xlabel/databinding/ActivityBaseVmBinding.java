/*
 * Typed access to the views of the activity_base_vm layout: a RelativeLayout container and two
 * ViewStubProxy handles for the error-refresh and loading stubs. The static inflate methods
 * inflate that layout through ViewDataBinding, with the default binding component or one supplied,
 * and bind wraps a view already inflated from it.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lanlatra.xlabel.R;

public abstract class ActivityBaseVmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewStubProxy vsErrorRefresh;

  @NonNull
  public final ViewStubProxy vsLoading;

  protected ActivityBaseVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ViewStubProxy vsErrorRefresh, ViewStubProxy vsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vsErrorRefresh = vsErrorRefresh;
    this.vsLoading = vsLoading;
  }

  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater; with attachToRoot false the root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseVmBinding>inflateInternal(inflater, R.layout.activity_base_vm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityBaseVmBinding>inflateInternal(inflater, R.layout.activity_base_vm, null, false, component);
  }

  public static ActivityBaseVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityBaseVmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_base_vm, as the result is cast to this type.
    return (ActivityBaseVmBinding)bind(component, view, R.layout.activity_base_vm);
  }
}
