/*
 * Gives typed access to the views of layout_drawing_board_action_bar_scroll as final fields. These
 * are eleven ImageView and LinearLayout pairs sharing a name (back, copy, delete, enlarge,
 * forward, layout, lock, mode, reduce, rotate, select all), plus the scrollLlRoot row and the
 * tvMode label. No bindable variables are declared, so the binding only locates views for code
 * that sets listeners or state on them. Inflate overloads end in ViewDataBinding.inflateInternal
 * and bind overloads in ViewDataBinding.bind, both with
 * R.layout.layout_drawing_board_action_bar_scroll. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class LayoutDrawingBoardActionBarScrollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEnlarge;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ImageView imgLayout;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMode;

  @NonNull
  public final ImageView imgReduce;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEnlarge;

  @NonNull
  public final LinearLayout llForward;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llReduce;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llSelectAll;

  /**
   * This LinearLayout is not the binding root. getRoot() returns the root view passed to the
   * constructor.
   */
  @NonNull
  public final LinearLayout scrollLlRoot;

  @NonNull
  public final TextView tvMode;

  /**
   * All eleven ImageViews come first, then twelve LinearLayouts, then the TextView. Runs of the
   * same type mean that two swapped arguments compile but bind the wrong view, so callers must
   * keep this exact order.
   */
  protected LayoutDrawingBoardActionBarScrollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, ImageView imgCopy, ImageView imgDelete,
      ImageView imgEnlarge, ImageView imgForward, ImageView imgLayout, ImageView imgLock,
      ImageView imgMode, ImageView imgReduce, ImageView imgRotate, ImageView imgSelectAll,
      LinearLayout llBack, LinearLayout llCopy, LinearLayout llDelete, LinearLayout llEnlarge,
      LinearLayout llForward, LinearLayout llLayout, LinearLayout llLock, LinearLayout llMode,
      LinearLayout llReduce, LinearLayout llRotate, LinearLayout llSelectAll,
      LinearLayout scrollLlRoot, TextView tvMode) {
    // _localFieldCount is forwarded unchanged. The twenty-four fields below are assigned once and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgCopy = imgCopy;
    this.imgDelete = imgDelete;
    this.imgEnlarge = imgEnlarge;
    this.imgForward = imgForward;
    this.imgLayout = imgLayout;
    this.imgLock = imgLock;
    this.imgMode = imgMode;
    this.imgReduce = imgReduce;
    this.imgRotate = imgRotate;
    this.imgSelectAll = imgSelectAll;
    this.llBack = llBack;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEnlarge = llEnlarge;
    this.llForward = llForward;
    this.llLayout = llLayout;
    this.llLock = llLock;
    this.llMode = llMode;
    this.llReduce = llReduce;
    this.llRotate = llRotate;
    this.llSelectAll = llSelectAll;
    this.scrollLlRoot = scrollLlRoot;
    this.tvMode = tvMode;
  }

  @NonNull
  public static LayoutDrawingBoardActionBarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutDrawingBoardActionBarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the action bar is added to root. Otherwise
    // root only provides layout params for the new tree.
    return ViewDataBinding.<LayoutDrawingBoardActionBarScrollBinding>inflateInternal(inflater, R.layout.layout_drawing_board_action_bar_scroll, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDrawingBoardActionBarScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutDrawingBoardActionBarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false, so the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<LayoutDrawingBoardActionBarScrollBinding>inflateInternal(inflater, R.layout.layout_drawing_board_action_bar_scroll, null, false, component);
  }

  public static LayoutDrawingBoardActionBarScrollBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDrawingBoardActionBarScrollBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library result, so the view should be the root of a tree inflated from this layout
    // id.
    return (LayoutDrawingBoardActionBarScrollBinding)bind(component, view, R.layout.layout_drawing_board_action_bar_scroll);
  }
}
