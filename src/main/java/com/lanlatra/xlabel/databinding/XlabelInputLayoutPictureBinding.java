/*
 * Declares the typed binding for the picture layout. It exposes five controls: black-white
 * reverse, color mode, gray threshold, rotation angle and zoom mode. Each is a public final
 * LabelAttributeFunctionView assigned once by the protected constructor. The inflate overloads
 * build a new view tree from R.layout.xlabel_input_layout_picture, while the bind overloads attach
 * to an existing one. Both groups route through ViewDataBinding, and the overloads without a
 * component argument substitute DataBindingUtil's default component. The picture layout carries
 * the same four controls as the logo layout plus the black-white reverse control.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView;

public abstract class XlabelInputLayoutPictureBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewBlackWhiteReverse;

  @NonNull
  public final LabelAttributeFunctionView viewColorMode;

  @NonNull
  public final LabelAttributeFunctionView viewGrayThreshold;

  @NonNull
  public final LabelAttributeFunctionView viewRotationAngle;

  @NonNull
  public final LabelAttributeFunctionView viewZoomMode;

  protected XlabelInputLayoutPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewBlackWhiteReverse,
      LabelAttributeFunctionView viewColorMode, LabelAttributeFunctionView viewGrayThreshold,
      LabelAttributeFunctionView viewRotationAngle, LabelAttributeFunctionView viewZoomMode) {
    // The base class must be initialized with the root and component before the subclass fields
    // are set. Java requires this call to come first anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBlackWhiteReverse = viewBlackWhiteReverse;
    this.viewColorMode = viewColorMode;
    this.viewGrayThreshold = viewGrayThreshold;
    this.viewRotationAngle = viewRotationAngle;
    this.viewZoomMode = viewZoomMode;
  }

  @NonNull
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates rather than inflating directly, so the three-argument and four-argument forms
    // cannot drift apart.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding object comes back already attached to the inflated root, with the five fields
    // filled in.
    return ViewDataBinding.<XlabelInputLayoutPictureBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_picture, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a standalone view, for example one that a
    // dialog or list item adds itself.
    return ViewDataBinding.<XlabelInputLayoutPictureBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_picture, null, false, component);
  }

  public static XlabelInputLayoutPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an inflated xlabel_input_layout_picture; the cast relies on the
    // base bind producing the binding for that layout id.
    return (XlabelInputLayoutPictureBinding)bind(component, view, R.layout.xlabel_input_layout_picture);
  }
}
