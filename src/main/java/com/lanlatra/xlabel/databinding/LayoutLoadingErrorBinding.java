/*
 * Gives typed access to the loading-error layout's views: an error image, a RelativeLayout named
 * llProgressBar and a tip TextView. It declares no bindable variables, so the binding only holds
 * these views. Every inflate and bind method resolves through the data binding library with
 * R.layout.layout_loading_error, and uses the default binding component unless one is passed.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class LayoutLoadingErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgErr;

  /**
   * Typed as a RelativeLayout here, whereas the loading-empty binding's field with the same name
   * is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout llProgressBar;

  @NonNull
  public final TextView textTip;

  protected LayoutLoadingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgErr, RelativeLayout llProgressBar, TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgErr = imgErr;
    this.llProgressBar = llProgressBar;
    this.textTip = textTip;
  }

  @NonNull
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingErrorBinding>inflateInternal(inflater, R.layout.layout_loading_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to its
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingErrorBinding>inflateInternal(inflater, R.layout.layout_loading_error, null, false, component);
  }

  public static LayoutLoadingErrorBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutLoadingErrorBinding)bind(component, view, R.layout.layout_loading_error);
  }
}
