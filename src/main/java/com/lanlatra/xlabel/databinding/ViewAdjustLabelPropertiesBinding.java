/*
 * Gives typed access to four views of the view_adjust_label_properties layout: a title TextView,
 * an EditText and two ImageViews, ivAdd and ivDec. The binding only stores these references, so
 * any link between the images and the text field is made by callers. The inflate overloads create
 * the layout and the bind overloads wrap an inflated view; forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class ViewAdjustLabelPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final TextView txtTitle;

  /**
   * Each view is assigned once to a final field; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ViewAdjustLabelPropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edit, ImageView ivAdd, ImageView ivDec, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent with attachToParent false only lends layout params to the root; true also
    // attaches it.
    return ViewDataBinding.<ViewAdjustLabelPropertiesBinding>inflateInternal(inflater, R.layout.view_adjust_label_properties, parent, attachToParent, component);
  }

  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without container layout params.
    return ViewDataBinding.<ViewAdjustLabelPropertiesBinding>inflateInternal(inflater, R.layout.view_adjust_label_properties, null, false, component);
  }

  public static ViewAdjustLabelPropertiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAdjustLabelPropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding found for an existing view under this layout's id, cast to this type.
    return (ViewAdjustLabelPropertiesBinding)bind(component, view, R.layout.view_adjust_label_properties);
  }
}
