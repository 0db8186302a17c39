/*
 * Binds the xlabel_view_text layout and exposes its root view as the CustomTextView field tvText.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that single
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so callers usually use those. This abstract class holds
 * only the view reference; a subclass supplies the rebind behaviour.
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

public abstract class XlabelViewTextBinding extends ViewDataBinding {
  /**
   * Root text view of the layout, set once in the constructor and declared non-null.
   */
  @NonNull
  public final CustomTextView tvText;

  /**
   * The local field count goes to ViewDataBinding unchanged; tvText is stored for typed access.
   */
  protected XlabelViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated text view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<XlabelViewTextBinding>inflateInternal(inflater, R.layout.xlabel_view_text, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root view in
    // a hierarchy.
    return ViewDataBinding.<XlabelViewTextBinding>inflateInternal(inflater, R.layout.xlabel_view_text, null, false, component);
  }

  @NonNull
  public static XlabelViewTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an xlabel_view_text layout, because the result is
    // cast to this binding type.
    return (XlabelViewTextBinding)bind(component, view, R.layout.xlabel_view_text);
  }
}
