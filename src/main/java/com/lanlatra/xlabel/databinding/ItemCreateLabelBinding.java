/*
 * Exposes the two views of the item_create_label layout, an icon ImageView and a name TextView, to
 * callers that inflate or bind that layout. Each inflate and bind overload funnels into
 * inflateInternal or bind with R.layout.item_create_label; the non-deprecated overloads pass
 * DataBindingUtil's default component.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class ItemCreateLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * The base class receives the local field count; the two view references are stored for direct
   * access.
   */
  protected ItemCreateLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreateLabelBinding>inflateInternal(inflater, R.layout.item_create_label, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreateLabelBinding>inflateInternal(inflater, R.layout.item_create_label, null, false, component);
  }

  /**
   * Wraps an already inflated item_create_label view instead of inflating a new one.
   */
  public static ItemCreateLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCreateLabelBinding)bind(component, view, R.layout.item_create_label);
  }
}
