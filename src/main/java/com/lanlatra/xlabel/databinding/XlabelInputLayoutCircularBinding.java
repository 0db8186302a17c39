/*
 * Gives typed access to the xlabel_input_layout_circular layout: three AdJustNumberInputView
 * inputs, two ImageViews and two LinearLayouts, each held in a final field. It declares no
 * variables, so a binding only exposes views and has nothing to rebind. The static inflate and
 * bind overloads create or attach the binding, and those without a component use DataBindingUtil's
 * default one.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView;

public abstract class XlabelInputLayoutCircularBinding extends ViewDataBinding {

  @NonNull
  public final AdJustNumberInputView adLineHeight;

  @NonNull
  public final AdJustNumberInputView adLineLine;

  @NonNull
  public final AdJustNumberInputView adLineWidth;

  @NonNull
  public final ImageView ivHollow;

  @NonNull
  public final ImageView ivSolid;

  @NonNull
  public final LinearLayout llLineD;

  @NonNull
  public final LinearLayout llLineS;

  /**
   * Each field is set once here. The subclass pulls each view from its slot array in this
   * parameter order, so adding a view means changing both this list and the subclass's casts.
   */
  protected XlabelInputLayoutCircularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustNumberInputView adLineHeight, AdJustNumberInputView adLineLine,
      AdJustNumberInputView adLineWidth, ImageView ivHollow, ImageView ivSolid,
      LinearLayout llLineD, LinearLayout llLineS) {
    // _localFieldCount is passed through unchanged; the subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineHeight = adLineHeight;
    this.adLineLine = adLineLine;
    this.adLineWidth = adLineWidth;
    this.ivHollow = ivHollow;
    this.ivSolid = ivSolid;
    this.llLineD = llLineD;
    this.llLineS = llLineS;
  }

  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates xlabel_input_layout_circular and builds this binding; when attachToRoot is true,
    // the tree is added to root.
    return ViewDataBinding.<XlabelInputLayoutCircularBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_circular, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<XlabelInputLayoutCircularBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_circular, null, false, component);
  }

  /**
   * The view must come from xlabel_input_layout_circular, because the overload below casts the
   * lookup for that layout id to this type.
   */
  public static XlabelInputLayoutCircularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutCircularBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XlabelInputLayoutCircularBinding)bind(component, view, R.layout.xlabel_input_layout_circular);
  }
}
