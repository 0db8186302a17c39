/*
 * Gives typed access to the loading-empty layout's views: an empty-state image, a LinearLayout
 * named llProgressBar and a tip TextView. It declares no bindable variables, so it holds views and
 * nothing else. Every inflate and bind method resolves through the data binding library with
 * R.layout.layout_loading_empty, and uses the default binding component unless one is passed.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

/**
 * Here llProgressBar is a LinearLayout, while the loading-error and loading-view bindings type
 * their llProgressBar as a RelativeLayout, so the three fields cannot be handled as one type.
 */
public abstract class LayoutLoadingEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final TextView tvTipEmpty;

  protected LayoutLoadingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, LinearLayout llProgressBar, TextView tvTipEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.llProgressBar = llProgressBar;
    this.tvTipEmpty = tvTipEmpty;
  }

  @NonNull
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingEmptyBinding>inflateInternal(inflater, R.layout.layout_loading_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to its
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingEmptyBinding>inflateInternal(inflater, R.layout.layout_loading_empty, null, false, component);
  }

  public static LayoutLoadingEmptyBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutLoadingEmptyBinding)bind(component, view, R.layout.layout_loading_empty);
  }
}
