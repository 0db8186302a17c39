/*
 * Typed binding for the rectangle label layout. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.xlabel_view_rectangle. The non-deprecated
 * overloads differ from the deprecated ones only by passing DataBindingUtil's default component.
 * XlabelViewRectangleBindingImpl maps the layout's root and passes it in as rectangleView, so the
 * exposed view and the binding root are the same object.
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
import com.lanlatra.xlabel.widget.drawingboard.RectangleView;

/**
 * Binding for the xlabel_view_rectangle layout. Its only exposed view is the rectangle outline view of a rectangle label, held in
 * rectangleView.
 */
public abstract class XlabelViewRectangleBinding extends ViewDataBinding {
  @NonNull
  public final RectangleView rectangleView;

  /**
   * _localFieldCount is 0 in the subclass call, since this layout binds no observable fields.
   */
  protected XlabelViewRectangleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RectangleView rectangleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rectangleView = rectangleView;
  }

  @NonNull
  public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; a non-null root also supplies the
    // layout parameters.
    return ViewDataBinding.<XlabelViewRectangleBinding>inflateInternal(inflater, R.layout.xlabel_view_rectangle, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the inflated view has no layout parameters until a container
    // adopts it.
    return ViewDataBinding.<XlabelViewRectangleBinding>inflateInternal(inflater, R.layout.xlabel_view_rectangle, null, false, component);
  }

  @NonNull
  public static XlabelViewRectangleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewRectangleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an xlabel_view_rectangle layout.
    return (XlabelViewRectangleBinding)bind(component, view, R.layout.xlabel_view_rectangle);
  }
}
