/*
 * Typed holder for the drawing-board control panel layout. It exposes the three flexbox rows and
 * the four translate arrow images as final fields, and keeps the click handler that the subclass
 * routes arrow taps to. Callers get an instance through inflate, which resolves
 * R.layout.layout_drawing_board_control_layout via ViewDataBinding.inflateInternal, or through
 * bind on a view already inflated from that layout. Both paths end in the subclass constructor,
 * which fills these fields. The handler is written only through the abstract setClick, so the
 * subclass can mark it dirty and notify observers; getClick just reads the stored field.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.ControlLayout;

public abstract class LayoutDrawingBoardControlLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexAlignFirstLine;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexAlignSecondLine;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexLayer;

  @NonNull
  public final com.hjq.shape.view.ShapeImageView ivTranslateBottom;

  @NonNull
  public final com.hjq.shape.view.ShapeImageView ivTranslateLeft;

  @NonNull
  public final com.hjq.shape.view.ShapeImageView ivTranslateRight;

  @NonNull
  public final com.hjq.shape.view.ShapeImageView ivTranslateTop;

  @Bindable
  protected ControlLayout.ProxyClick mClick;

  /**
   * Receives views that the subclass has already resolved from its binding array. The int is the
   * count of observable local fields, which the subclass passes as zero.
   */
  protected LayoutDrawingBoardControlLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.flexbox.FlexboxLayout flexAlignFirstLine,
      com.google.android.flexbox.FlexboxLayout flexAlignSecondLine,
      com.google.android.flexbox.FlexboxLayout flexLayer,
      com.hjq.shape.view.ShapeImageView ivTranslateBottom,
      com.hjq.shape.view.ShapeImageView ivTranslateLeft,
      com.hjq.shape.view.ShapeImageView ivTranslateRight,
      com.hjq.shape.view.ShapeImageView ivTranslateTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexAlignFirstLine = flexAlignFirstLine;
    this.flexAlignSecondLine = flexAlignSecondLine;
    this.flexLayer = flexLayer;
    this.ivTranslateBottom = ivTranslateBottom;
    this.ivTranslateLeft = ivTranslateLeft;
    this.ivTranslateRight = ivTranslateRight;
    this.ivTranslateTop = ivTranslateTop;
  }

  /**
   * Implemented by the subclass, which also sets a dirty bit and calls notifyPropertyChanged.
   * Assigning mClick directly would skip both.
   */
  public abstract void setClick(@Nullable ControlLayout.ProxyClick Click);

  @Nullable
  public ControlLayout.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and delegates to the deprecated overload,
    // which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawingBoardControlLayoutBinding>inflateInternal(inflater, R.layout.layout_drawing_board_control_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrawingBoardControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawingBoardControlLayoutBinding>inflateInternal(inflater, R.layout.layout_drawing_board_control_layout, null, false, component);
  }

  public static LayoutDrawingBoardControlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawingBoardControlLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id. The view must come
    // from this layout for the cast to hold.
    return (LayoutDrawingBoardControlLayoutBinding)bind(component, view, R.layout.layout_drawing_board_control_layout);
  }
}
