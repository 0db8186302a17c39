/*
 * Wraps the xlabel_view_line layout so callers reach its LineView through the typed lineView field
 * instead of a lookup. Each overload that lacks a component argument fills it in with
 * DataBindingUtil's default component and delegates to a deprecated overload. That overload does
 * the real work: ViewDataBinding.inflateInternal for a new view, or ViewDataBinding's bind for an
 * existing one. In the concrete subclass the layout root itself is the LineView stored here.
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
import com.lanlatra.xlabel.widget.drawingboard.LineView;

/**
 * Binding for the xlabel_view_line layout. Its only exposed view is the LineView of a line label, held in
 * lineView.
 */
public abstract class XlabelViewLineBinding extends ViewDataBinding {
  @NonNull
  public final LineView lineView;

  /**
   * The subclass passes a local field count of 0, since the layout tracks no observable data.
   */
  protected XlabelViewLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineView lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
  }

  @NonNull
  public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<XlabelViewLineBinding>inflateInternal(inflater, R.layout.xlabel_view_line, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelViewLineBinding>inflateInternal(inflater, R.layout.xlabel_view_line, null, false, component);
  }

  @NonNull
  public static XlabelViewLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to create for view, and the result is
    // cast to this type.
    return (XlabelViewLineBinding)bind(component, view, R.layout.xlabel_view_line);
  }
}
