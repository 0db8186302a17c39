/*
 * Exposes four views of the view_function_edit_text_counter layout: a ShapeEditText, two
 * ShapeImageViews named ivAdd and ivDec, and an ImageView tip. It has the same edit, ivAdd and
 * ivDec fields as ViewAdjustLabelPropertiesBinding, but the edit and the two buttons are
 * shape-styled views, and a tip image takes the place of the title. Instances come from inflate or
 * bind, and overloads without a component forward with DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.lanlatra.xlabel.R;

public abstract class ViewFunctionEditTextCounterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeEditText edit;

  @NonNull
  public final ShapeImageView ivAdd;

  @NonNull
  public final ShapeImageView ivDec;

  /**
   * The only view here that is a plain ImageView rather than a shape view.
   */
  @NonNull
  public final ImageView ivTip;

  /**
   * Every view is stored once in a final field, so the binding never points at a different view
   * later.
   */
  protected ViewFunctionEditTextCounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeEditText edit, ShapeImageView ivAdd, ShapeImageView ivDec,
      ImageView ivTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.ivTip = ivTip;
  }

  @NonNull
  public static ViewFunctionEditTextCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFunctionEditTextCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is non-null and attachToParent is false, the parent only gives the root its
    // layout params.
    return ViewDataBinding.<ViewFunctionEditTextCounterBinding>inflateInternal(inflater, R.layout.view_function_edit_text_counter, parent, attachToParent, component);
  }

  @NonNull
  public static ViewFunctionEditTextCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFunctionEditTextCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root detached, so the caller must add it to a container.
    return ViewDataBinding.<ViewFunctionEditTextCounterBinding>inflateInternal(inflater, R.layout.view_function_edit_text_counter, null, false, component);
  }

  public static ViewFunctionEditTextCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFunctionEditTextCounterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding looked up for an existing view under this layout's id to this
    // type.
    return (ViewFunctionEditTextCounterBinding)bind(component, view, R.layout.view_function_edit_text_counter);
  }
}
