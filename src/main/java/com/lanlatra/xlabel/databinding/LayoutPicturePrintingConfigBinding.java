/*
 * Binds the picture-printing config layout: an EditText, add and decrease ImageViews, a
 * LinearLayout and a FlexboxLayout container, and a title TextView. It also holds two bindable
 * variables, a ProxyClick handler and a PicturePrintConfigItemView. Both variable setters are
 * abstract, so a concrete subclass decides how a change reaches the views, and each getter returns
 * the last value set, which is null until then. The static inflate and bind methods resolve
 * through the data binding library with R.layout.layout_picture_printing_config, and use the
 * default binding component unless one is passed.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.PicturePrintConfigItemView;

public abstract class LayoutPicturePrintingConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final LinearLayout layoutType1;

  @NonNull
  public final FlexboxLayout layoutType2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setClick is called; getClick reads it back.
   */
  @Bindable
  protected PicturePrintConfigItemView.ProxyClick mClick;

  /**
   * Holds the value passed to setView; getView returns this value, not the binding's root, which
   * is reached through getRoot().
   */
  @Bindable
  protected PicturePrintConfigItemView mView;

  protected LayoutPicturePrintingConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, ImageView ivAdd, ImageView ivDec,
      LinearLayout layoutType1, FlexboxLayout layoutType2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.layoutType1 = layoutType1;
    this.layoutType2 = layoutType2;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind; set the handler through
   * this method, not through the field.
   */
  public abstract void setClick(@Nullable PicturePrintConfigItemView.ProxyClick click);

  @Nullable
  public PicturePrintConfigItemView.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Abstract like setClick; passing null is allowed.
   */
  public abstract void setView(@Nullable PicturePrintConfigItemView view);

  @Nullable
  public PicturePrintConfigItemView getView() {
    return mView;
  }

  @NonNull
  public static LayoutPicturePrintingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPicturePrintingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPicturePrintingConfigBinding>inflateInternal(inflater, R.layout.layout_picture_printing_config, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPicturePrintingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPicturePrintingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPicturePrintingConfigBinding>inflateInternal(inflater, R.layout.layout_picture_printing_config, null, false, component);
  }

  public static LayoutPicturePrintingConfigBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPicturePrintingConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (LayoutPicturePrintingConfigBinding)bind(component, view, R.layout.layout_picture_printing_config);
  }
}
