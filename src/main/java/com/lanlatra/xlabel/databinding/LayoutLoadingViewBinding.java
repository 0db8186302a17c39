/*
 * Gives typed access to the loading-view layout's two views: a RelativeLayout named llProgressBar
 * and a tip TextView. It declares no bindable variables, so callers work on the views directly.
 * Every inflate and bind method resolves through the data binding library with
 * R.layout.layout_loading_view, and uses the default binding component unless one is passed.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class LayoutLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llProgressBar;

  @NonNull
  public final TextView textTip;

  protected LayoutLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llProgressBar, TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgressBar = llProgressBar;
    this.textTip = textTip;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingViewBinding>inflateInternal(inflater, R.layout.layout_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingViewBinding>inflateInternal(inflater, R.layout.layout_loading_view, null, false, component);
  }

  public static LayoutLoadingViewBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutLoadingViewBinding)bind(component, view, R.layout.layout_loading_view);
  }
}
