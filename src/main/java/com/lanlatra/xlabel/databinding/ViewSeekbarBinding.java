/*
 * Gives typed access to the one seek bar in the view_seekbar layout, together with static ways to
 * get a binding: inflate a new view tree, or bind to a tree that is already inflated. Each
 * overload without a component argument fetches DataBindingUtil's default component and hands off
 * to the overload that takes one.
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
import com.lanlatra.xlabel.widget.drawingboard.input.view.TextThumbSeekBar;

public abstract class ViewSeekbarBinding extends ViewDataBinding {

  /**
   * Final, so the constructor sets it once and it never changes afterwards.
   */
  @NonNull
  public final TextThumbSeekBar seekBar;

  protected ViewSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextThumbSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root may also be null, in
    // which case the tree stays detached.
    return ViewDataBinding.<ViewSeekbarBinding>inflateInternal(inflater, R.layout.view_seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is never attached and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<ViewSeekbarBinding>inflateInternal(inflater, R.layout.view_seekbar, null, false, component);
  }

  /**
   * The view must come from view_seekbar, because the lookup below uses that layout id and casts
   * the result to this type.
   */
  public static ViewSeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSeekbarBinding)bind(component, view, R.layout.view_seekbar);
  }
}
