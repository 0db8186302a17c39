/*
 * Abstract data binding for the rectangle input layout, with public final references to its four
 * number-input views, two image views and three linear layouts. The static inflate and bind
 * methods pass the layout resource to ViewDataBinding, which builds the concrete subclass and
 * hands the views to the protected constructor.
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

public abstract class XlabelInputLayoutRectangleBinding extends ViewDataBinding {
  @NonNull
  public final AdJustNumberInputView adLineHeigh;

  @NonNull
  public final AdJustNumberInputView adLineLine;

  @NonNull
  public final AdJustNumberInputView adLineRote;

  @NonNull
  public final AdJustNumberInputView adLineWidth;

  @NonNull
  public final ImageView ivDLine;

  @NonNull
  public final ImageView ivSLine;

  @NonNull
  public final LinearLayout llLineD;

  @NonNull
  public final LinearLayout llLineS;

  @NonNull
  public final LinearLayout llRadus;

  /**
   * Receives the views already located in the inflated tree and stores each one once; the local
   * field count goes to ViewDataBinding unchanged.
   */
  protected XlabelInputLayoutRectangleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustNumberInputView adLineHeigh, AdJustNumberInputView adLineLine,
      AdJustNumberInputView adLineRote, AdJustNumberInputView adLineWidth, ImageView ivDLine,
      ImageView ivSLine, LinearLayout llLineD, LinearLayout llLineS, LinearLayout llRadus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineHeigh = adLineHeigh;
    this.adLineLine = adLineLine;
    this.adLineRote = adLineRote;
    this.adLineWidth = adLineWidth;
    this.ivDLine = ivDLine;
    this.ivSLine = ivSLine;
    this.llLineD = llLineD;
    this.llLineS = llLineS;
    this.llRadus = llRadus;
  }

  @NonNull
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the rectangle layout; when attachToRoot is false, a non-null root only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<XlabelInputLayoutRectangleBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_rectangle, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<XlabelInputLayoutRectangleBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_rectangle, null, false, component);
  }

  @NonNull
  public static XlabelInputLayoutRectangleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutRectangleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes the view came from the rectangle
    // layout.
    return (XlabelInputLayoutRectangleBinding)bind(component, view, R.layout.xlabel_input_layout_rectangle);
  }
}
