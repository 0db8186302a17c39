/*
 * Abstract data binding for the table input layout, with final references to ten
 * LabelAttributeFunctionView rows. It declares no bindable variable, so it carries views only. The
 * static inflate and bind methods pass the table layout resource to ViewDataBinding, which builds
 * the concrete subclass and supplies the views through the protected constructor.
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

public abstract class XlabelInputLayoutTableBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewBorderWidth;

  @NonNull
  public final LabelAttributeFunctionView viewColumnWidth;

  @NonNull
  public final LabelAttributeFunctionView viewCurrentContent;

  @NonNull
  public final LabelAttributeFunctionView viewFontSize;

  @NonNull
  public final LabelAttributeFunctionView viewFontStyle;

  @NonNull
  public final LabelAttributeFunctionView viewForm;

  @NonNull
  public final LabelAttributeFunctionView viewLineSpacing;

  @NonNull
  public final LabelAttributeFunctionView viewRowHeight;

  @NonNull
  public final LabelAttributeFunctionView viewTypeface;

  @NonNull
  public final LabelAttributeFunctionView viewWordSpacing;

  /**
   * Receives the ten rows already located in the inflated tree, in the order of its parameters,
   * and stores each one once.
   */
  protected XlabelInputLayoutTableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewBorderWidth,
      LabelAttributeFunctionView viewColumnWidth, LabelAttributeFunctionView viewCurrentContent,
      LabelAttributeFunctionView viewFontSize, LabelAttributeFunctionView viewFontStyle,
      LabelAttributeFunctionView viewForm, LabelAttributeFunctionView viewLineSpacing,
      LabelAttributeFunctionView viewRowHeight, LabelAttributeFunctionView viewTypeface,
      LabelAttributeFunctionView viewWordSpacing) {
    // The local field count goes unchanged to ViewDataBinding, which sizes its tracking of
    // observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBorderWidth = viewBorderWidth;
    this.viewColumnWidth = viewColumnWidth;
    this.viewCurrentContent = viewCurrentContent;
    this.viewFontSize = viewFontSize;
    this.viewFontStyle = viewFontStyle;
    this.viewForm = viewForm;
    this.viewLineSpacing = viewLineSpacing;
    this.viewRowHeight = viewRowHeight;
    this.viewTypeface = viewTypeface;
    this.viewWordSpacing = viewWordSpacing;
  }

  @NonNull
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the table layout; when attachToRoot is false, a non-null root only supplies layout
    // parameters.
    return ViewDataBinding.<XlabelInputLayoutTableBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_table, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout
    // parameters yet.
    return ViewDataBinding.<XlabelInputLayoutTableBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_table, null, false, component);
  }

  @NonNull
  public static XlabelInputLayoutTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from the table layout.
    return (XlabelInputLayoutTableBinding)bind(component, view, R.layout.xlabel_input_layout_table);
  }
}
