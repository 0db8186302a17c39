/*
 * Exposes the views of layout_cable_labels as final fields: a length EditText, a SwitchBtn, and
 * direction and unit TextViews. It also holds two bindable variables, a ProxyClick handler and a
 * boxed visibility value. The getters read the protected fields directly, while the setters are
 * abstract so that a concrete subclass can both store a value and schedule a rebind. The factories
 * route to ViewDataBinding.inflateInternal or bind with R.layout.layout_cable_labels, defaulting
 * the component through DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.CableLabelsLayout;
import com.lanlatra.xlabel.widget.SwitchBtn;

public abstract class LayoutCableLabelsBinding extends ViewDataBinding {
  @NonNull
  public final EditText editLength;

  @NonNull
  public final SwitchBtn switchBtn;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only the subclass setter writes this field. Null is allowed, and the click callback in the
   * subclass checks for null before dispatching.
   */
  @Bindable
  protected CableLabelsLayout.ProxyClick mClick;

  /**
   * Boxed so that it can hold null. When it is bound, null unboxes to 0, which equals
   * View.VISIBLE.
   */
  @Bindable
  protected Integer mVisibility;

  /**
   * Argument order decides which view lands in which field. tvDirection and tvUnit share the
   * TextView type, so swapping them would still compile.
   */
  protected LayoutCableLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editLength, SwitchBtn switchBtn, TextView tvDirection, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLength = editLength;
    this.switchBtn = switchBtn;
    this.tvDirection = tvDirection;
    this.tvUnit = tvUnit;
  }

  /**
   * Abstract so the implementation can record a dirty bit along with the value. getClick only
   * returns the stored field and triggers nothing.
   */
  public abstract void setClick(@Nullable CableLabelsLayout.ProxyClick click);

  @Nullable
  public CableLabelsLayout.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Meant to receive View visibility constants. getVisibility returns whatever was last set,
   * including null.
   */
  public abstract void setVisibility(@Nullable Integer visibility);

  @Nullable
  public Integer getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static LayoutCableLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this matches the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutCableLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root.
    // Otherwise root only provides layout params.
    return ViewDataBinding.<LayoutCableLabelsBinding>inflateInternal(inflater, R.layout.layout_cable_labels, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCableLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutCableLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching getRoot().
    return ViewDataBinding.<LayoutCableLabelsBinding>inflateInternal(inflater, R.layout.layout_cable_labels, null, false, component);
  }

  public static LayoutCableLabelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCableLabelsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result, so the view should be the root of a layout_cable_labels tree.
    return (LayoutCableLabelsBinding)bind(component, view, R.layout.layout_cable_labels);
  }
}
