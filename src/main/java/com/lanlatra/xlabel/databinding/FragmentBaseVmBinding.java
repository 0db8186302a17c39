/*
 * Gives typed access to the views of the fragment_base_vm layout: a RelativeLayout container and
 * three ViewStubProxy wrappers for the empty, error-refresh and loading stubs. The inflate
 * overloads build a binding from the layout through ViewDataBinding.inflateInternal. The bind
 * overloads attach one to a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Rebinding is left to a
 * subclass.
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

public abstract class FragmentBaseVmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  /**
   * The stubs are wrapped in proxies so each one stays lazy; its view and binding exist only after
   * that stub is inflated.
   */
  @NonNull
  public final ViewStubProxy vsEmpty;

  @NonNull
  public final ViewStubProxy vsErrorRefresh;

  @NonNull
  public final ViewStubProxy vsLoading;

  /**
   * The view arguments go straight into final fields, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentBaseVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ViewStubProxy vsEmpty, ViewStubProxy vsErrorRefresh,
      ViewStubProxy vsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vsEmpty = vsEmpty;
    this.vsErrorRefresh = vsErrorRefresh;
    this.vsLoading = vsLoading;
  }

  @NonNull
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params; with true, the inflated tree
    // is added to it.
    return ViewDataBinding.<FragmentBaseVmBinding>inflateInternal(inflater, R.layout.fragment_base_vm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree with no parent layout params.
    return ViewDataBinding.<FragmentBaseVmBinding>inflateInternal(inflater, R.layout.fragment_base_vm, null, false, component);
  }

  public static FragmentBaseVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseVmBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by this layout id, so the view must come from fragment_base_vm for
    // the cast to hold.
    return (FragmentBaseVmBinding)bind(component, view, R.layout.fragment_base_vm);
  }
}
