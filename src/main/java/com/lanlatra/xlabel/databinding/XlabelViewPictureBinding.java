/*
 * Binds the xlabel_view_picture layout and keeps its ImageView in the ivPicture field, so code
 * that shows a picture label needs no view lookup. Every overload without a component argument
 * passes DataBindingUtil's default component on to a deprecated overload. The inflate forms create
 * the layout through ViewDataBinding.inflateInternal, under a parent or detached. The bind form
 * wraps a view already on screen. In the concrete subclass the root of the layout is the ImageView
 * passed in as ivPicture.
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

import com.lanlatra.xlabel.R;


/**
 * Binding for the xlabel_view_picture layout. Its only exposed view is the ImageView that shows a picture label, held in
 * ivPicture.
 */
public abstract class XlabelViewPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  /**
   * The subclass gives 0 as the local field count, since no observable fields are bound in this
   * layout.
   */
  protected XlabelViewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  @NonNull
  public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<XlabelViewPictureBinding>inflateInternal(inflater, R.layout.xlabel_view_picture, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelViewPictureBinding>inflateInternal(inflater, R.layout.xlabel_view_picture, null, false, component);
  }

  @NonNull
  public static XlabelViewPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for view, and the result is
    // cast to this type.
    return (XlabelViewPictureBinding)bind(component, view, R.layout.xlabel_view_picture);
  }
}
