/*
 * Gives typed access to the fragment_label_input layout, whose root FrameLayout is its only bound
 * view. The inflate overloads produce a binding with ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component counterparts.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class FragmentLabelInputBinding extends ViewDataBinding {
  /**
   * The root container, into which callers can place input views.
   */
  @NonNull
  public final FrameLayout flRoot;

  protected FragmentLabelInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
  }

  @NonNull
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentLabelInputBinding>inflateInternal(inflater, R.layout.fragment_label_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return ViewDataBinding.<FragmentLabelInputBinding>inflateInternal(inflater, R.layout.fragment_label_input, null, false, component);
  }

  public static FragmentLabelInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabelInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_label_input, since the binding is looked up by
    // that layout id.
    return (FragmentLabelInputBinding)bind(component, view, R.layout.fragment_label_input);
  }
}
