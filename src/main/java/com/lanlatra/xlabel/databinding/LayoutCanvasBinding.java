/*
 * Exposes the four views of layout_canvas as final fields, each set once in the protected
 * constructor: a DotLineView, the BoardLayout drawing board, and horizontal and vertical
 * RulerViews. No bindable variables are declared, so the object only gives typed access to views.
 * Inflate overloads resolve to ViewDataBinding.inflateInternal and bind overloads to
 * ViewDataBinding.bind, each with R.layout.layout_canvas. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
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
import com.lanlatra.xlabel.widget.drawingboard.BoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.DotLineView;
import com.lanlatra.xlabel.widget.drawingboard.RulerView;

public abstract class LayoutCanvasBinding extends ViewDataBinding {
  @NonNull
  public final DotLineView dotView;

  @NonNull
  public final BoardLayout flDrawingBoard;

  @NonNull
  public final RulerView rulerHorizontal;

  @NonNull
  public final RulerView rulerVertical;

  /**
   * Both rulers have the RulerView type, so only parameter position decides which becomes
   * rulerHorizontal and which becomes rulerVertical. A swapped pair still compiles.
   */
  protected LayoutCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotLineView dotView, BoardLayout flDrawingBoard, RulerView rulerHorizontal,
      RulerView rulerVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotView = dotView;
    this.flDrawingBoard = flDrawingBoard;
    this.rulerHorizontal = rulerHorizontal;
    this.rulerVertical = rulerVertical;
  }

  @NonNull
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the board tree is added to root. Otherwise
    // root only supplies layout params.
    return ViewDataBinding.<LayoutCanvasBinding>inflateInternal(inflater, R.layout.layout_canvas, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the tree detached until the caller adds getRoot()
    // somewhere.
    return ViewDataBinding.<LayoutCanvasBinding>inflateInternal(inflater, R.layout.layout_canvas, null, false, component);
  }

  public static LayoutCanvasBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCanvasBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_canvas tree, matching the layout id passed
    // in.
    return (LayoutCanvasBinding)bind(component, view, R.layout.layout_canvas);
  }
}
