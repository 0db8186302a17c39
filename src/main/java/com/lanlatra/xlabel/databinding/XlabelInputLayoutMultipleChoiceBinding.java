/*
 * Declares the typed binding for the text-attribute layout with six controls: alignment, font
 * size, font style, line spacing, typeface and word spacing. Each control is a public final
 * LabelAttributeFunctionView set once by the protected constructor, which a concrete subclass
 * calls with views it finds in the layout. Callers get an instance from the inflate overloads,
 * which create a new view tree from R.layout.xlabel_input_layout_multiple_choice. The bind
 * overloads instead attach to a view tree that already exists. Every overload without a component
 * argument forwards DataBindingUtil's default component.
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

public abstract class XlabelInputLayoutMultipleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final LabelAttributeFunctionView viewAlignment;

  @NonNull
  public final LabelAttributeFunctionView viewFontSize;

  @NonNull
  public final LabelAttributeFunctionView viewFontStyle;

  @NonNull
  public final LabelAttributeFunctionView viewLineSpacing;

  @NonNull
  public final LabelAttributeFunctionView viewTypeface;

  @NonNull
  public final LabelAttributeFunctionView viewWordSpacing;

  protected XlabelInputLayoutMultipleChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelAttributeFunctionView viewAlignment,
      LabelAttributeFunctionView viewFontSize, LabelAttributeFunctionView viewFontStyle,
      LabelAttributeFunctionView viewLineSpacing, LabelAttributeFunctionView viewTypeface,
      LabelAttributeFunctionView viewWordSpacing) {
    // The base constructor stores the component and root and sizes the observer table from
    // _localFieldCount. It runs before the six fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAlignment = viewAlignment;
    this.viewFontSize = viewFontSize;
    this.viewFontStyle = viewFontStyle;
    this.viewLineSpacing = viewLineSpacing;
    this.viewTypeface = viewTypeface;
    this.viewWordSpacing = viewWordSpacing;
  }

  @NonNull
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so inflation behaves the same
    // whichever overload the caller picks.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; the binding's root view is
    // then the inflated layout, not root.
    return ViewDataBinding.<XlabelInputLayoutMultipleChoiceBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_multiple_choice, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the call above, but with no parent: the returned view has no layout params until a
    // caller adds it to a container.
    return ViewDataBinding.<XlabelInputLayoutMultipleChoiceBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_multiple_choice, null, false, component);
  }

  public static XlabelInputLayoutMultipleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutMultipleChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout. The cast assumes the base bind returns a binding
    // made for this layout id.
    return (XlabelInputLayoutMultipleChoiceBinding)bind(component, view, R.layout.xlabel_input_layout_multiple_choice);
  }
}
