/*
 * Exposes typed fields for the views of the activity_picture_printing layout, plus two bindable
 * variables: a PicturePrintingActivity.ProxyClick and a PicturePrintingViewModel.
 * ActivityPicturePrintingBindingImpl extends this class, supplies the views to the constructor and
 * implements setClick and setViewmodel, which store into mClick and mViewmodel for the getters.
 * The static inflate and bind overloads load or wrap the layout, and the short forms fill in
 * DataBindingUtil's default component.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pictureprint.PicturePrintingActivity;
import com.lanlatra.xlabel.vm.PicturePrintingViewModel;
import com.lanlatra.xlabel.widget.PicturePrintConfigItemView;
import com.lanlatra.xlabel.widget.TitleBarLayout;

public abstract class ActivityPicturePrintingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddRes;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Four PicturePrintConfigItemView fields. The constructor takes them in the order direction,
   * height, print count, width, matching this declaration order.
   */
  @NonNull
  public final PicturePrintConfigItemView layoutDirection;

  @NonNull
  public final PicturePrintConfigItemView layoutHeight;

  @NonNull
  public final PicturePrintConfigItemView layoutPrintCount;

  @NonNull
  public final PicturePrintConfigItemView layoutWidth;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final ShapeView statusBar;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Set by the Impl's setClick. _internalCallbackOnClick reads this field when a click happens, so
   * a tap before any setClick call does nothing.
   */
  @Bindable
  protected PicturePrintingActivity.ProxyClick mClick;

  /**
   * Set by the Impl's setViewmodel. executeBindings reads it to reach the picture uri, picture
   * angle and the two visibility observables.
   */
  @Bindable
  protected PicturePrintingViewModel mViewmodel;

  /**
   * The Impl passes a local field count of 4, one slot for each view-model observable it watches.
   * The views come from its mapped bindings array.
   */
  protected ActivityPicturePrintingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddRes, ImageView ivPicture, PicturePrintConfigItemView layoutDirection,
      PicturePrintConfigItemView layoutHeight, PicturePrintConfigItemView layoutPrintCount,
      PicturePrintConfigItemView layoutWidth, RelativeLayout rlPicture, ShapeView statusBar,
      TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddRes = ivAddRes;
    this.ivPicture = ivPicture;
    this.layoutDirection = layoutDirection;
    this.layoutHeight = layoutHeight;
    this.layoutPrintCount = layoutPrintCount;
    this.layoutWidth = layoutWidth;
    this.rlPicture = rlPicture;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable PicturePrintingActivity.ProxyClick click);

  @Nullable
  public PicturePrintingActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewmodel(@Nullable PicturePrintingViewModel viewmodel);

  @Nullable
  public PicturePrintingViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates activity_picture_printing using the default binding component. The result is attached
   * to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPicturePrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicturePrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePrintingBinding>inflateInternal(inflater, R.layout.activity_picture_printing, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to attach the returned root view.
   */
  @NonNull
  public static ActivityPicturePrintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicturePrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicturePrintingBinding>inflateInternal(inflater, R.layout.activity_picture_printing, null, false, component);
  }

  /**
   * Wraps an already inflated activity_picture_printing view rather than inflating a new one.
   */
  public static ActivityPicturePrintingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicturePrintingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPicturePrintingBinding)bind(component, view, R.layout.activity_picture_printing);
  }
}
