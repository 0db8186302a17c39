/*
 * Gives typed access to the fragment_drawing_board layout, holding its root ZoomLayout and the
 * nested DrawingBoardLayout. The inflate overloads create a binding through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() along.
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
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.ZoomLayout;

public abstract class FragmentDrawingBoardBinding extends ViewDataBinding {
  /**
   * The drawing board view inside the zoom root; it is the only child with its own id slot.
   */
  @NonNull
  public final DrawingBoardLayout layoutDrawingBoard;

  /**
   * The layout's root view, taken from binding slot 0.
   */
  @NonNull
  public final ZoomLayout zoomRoot;

  /**
   * Stores the two views as given; the field count goes to ViewDataBinding unchanged.
   */
  protected FragmentDrawingBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawingBoardLayout layoutDrawingBoard, ZoomLayout zoomRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDrawingBoard = layoutDrawingBoard;
    this.zoomRoot = zoomRoot;
  }

  @NonNull
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // params.
    return ViewDataBinding.<FragmentDrawingBoardBinding>inflateInternal(inflater, R.layout.fragment_drawing_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root gives a detached tree with no parent layout params.
    return ViewDataBinding.<FragmentDrawingBoardBinding>inflateInternal(inflater, R.layout.fragment_drawing_board, null, false, component);
  }

  public static FragmentDrawingBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawingBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_drawing_board, since the lookup is
    // keyed by that layout id.
    return (FragmentDrawingBoardBinding)bind(component, view, R.layout.fragment_drawing_board);
  }
}
