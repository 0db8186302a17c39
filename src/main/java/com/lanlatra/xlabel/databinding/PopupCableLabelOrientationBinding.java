/*
 * Gives typed handles to the cable-label orientation popup's views: a close icon, a container, and
 * four ShapeTextView options named bottom, left, right and top. It also offers inflate and bind
 * entry points tied to popup_cable_label_orientation. Every entry point ends in the base
 * ViewDataBinding helpers, which build the instance, and the six view fields are fixed once in the
 * constructor.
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

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public abstract class PopupCableLabelOrientationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFacingRoot;

  @NonNull
  public final ShapeTextView tvFacingBottom;

  @NonNull
  public final ShapeTextView tvFacingLeft;

  @NonNull
  public final ShapeTextView tvFacingRight;

  @NonNull
  public final ShapeTextView tvFacingTop;

  /**
   * Only a concrete subclass calls this constructor, handing in the views it located. Each view is
   * stored once in a final field.
   */
  protected PopupCableLabelOrientationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llFacingRoot,
      ShapeTextView tvFacingBottom, ShapeTextView tvFacingLeft, ShapeTextView tvFacingRight,
      ShapeTextView tvFacingTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llFacingRoot = llFacingRoot;
    this.tvFacingBottom = tvFacingBottom;
    this.tvFacingLeft = tvFacingLeft;
    this.tvFacingRight = tvFacingRight;
    this.tvFacingTop = tvFacingTop;
  }

  /**
   * Delegates to the four-argument form using the default component.
   */
  @NonNull
  public static PopupCableLabelOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it passes the given component and the popup layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static PopupCableLabelOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupCableLabelOrientationBinding>inflateInternal(inflater, R.layout.popup_cable_label_orientation, root, attachToRoot, component);
  }

  /**
   * Parentless inflation; this is the same as a null root with attachToRoot false.
   */
  @NonNull
  public static PopupCableLabelOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupCableLabelOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCableLabelOrientationBinding>inflateInternal(inflater, R.layout.popup_cable_label_orientation, null, false, component);
  }

  /**
   * Binds to an existing view inflated from this layout and casts the result to this type.
   */
  public static PopupCableLabelOrientationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCableLabelOrientationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PopupCableLabelOrientationBinding)bind(component, view, R.layout.popup_cable_label_orientation);
  }
}
