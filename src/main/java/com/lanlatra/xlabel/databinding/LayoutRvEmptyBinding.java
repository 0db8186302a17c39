/*
 * Gives typed access to the empty-state layout's single LinearLayout. The binding is built either
 * by inflating layout_rv_empty or by attaching to a view already inflated from it.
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

import com.lanlatra.xlabel.R;

public abstract class LayoutRvEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Receives the view already found by the concrete subclass. _localFieldCount is the number of
   * observable slots that subclass watches.
   */
  protected LayoutRvEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
  }

  /**
   * Inflates with the process-wide default component. When attachToRoot is false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes an explicit component straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRvEmptyBinding>inflateInternal(inflater, R.layout.layout_rv_empty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRvEmptyBinding>inflateInternal(inflater, R.layout.layout_rv_empty, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_rv_empty, using the default component.
   */
  public static LayoutRvEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRvEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRvEmptyBinding)bind(component, view, R.layout.layout_rv_empty);
  }
}
