/*
 * Typed binding for the shape label layout. The static inflate and bind factories all reach
 * ViewDataBinding.inflateInternal or bind with R.layout.xlabel_view_shape; the non-deprecated ones
 * just pass DataBindingUtil's default component. XlabelViewShapeBindingImpl maps the root view and
 * passes it to the constructor, which keeps it in shapeView.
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
import com.lanlatra.xlabel.widget.drawingboard.ShapeView;

/**
 * Binding for the xlabel_view_shape layout. Its only exposed view is the ShapeView of a shape label, held in
 * shapeView.
 */
public abstract class XlabelViewShapeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeView shapeView;

  /**
   * The subclass passes 0 for _localFieldCount because the layout declares no variables.
   */
  protected XlabelViewShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeView shapeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeView = shapeView;
  }

  @NonNull
  public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; a non-null root also supplies the layout
    // parameters.
    return ViewDataBinding.<XlabelViewShapeBinding>inflateInternal(inflater, R.layout.xlabel_view_shape, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view has no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<XlabelViewShapeBinding>inflateInternal(inflater, R.layout.xlabel_view_shape, null, false, component);
  }

  @NonNull
  public static XlabelViewShapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewShapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an xlabel_view_shape layout.
    return (XlabelViewShapeBinding)bind(component, view, R.layout.xlabel_view_shape);
  }
}
