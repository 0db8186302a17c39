/*
 * Typed holder for the function display view layout: it exposes the picture image and the outer
 * shape layout as fields and keeps one bindable text value. The inflate and bind overloads resolve
 * R.layout.layout_function_display_view and return the subclass. Text changes go through the
 * abstract setText so the subclass can flag a rebind; getText returns the stored field.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public abstract class LayoutFunctionDisplayViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  /**
   * Outer shape layout of this view; the text view inside it stays private to the subclass.
   */
  @NonNull
  public final com.hjq.shape.layout.ShapeRelativeLayout rootView;

  /**
   * Text for the inner text view. The subclass writes it through String.valueOf, so null shows as
   * "null".
   */
  @Bindable
  protected String mText;

  /**
   * Receives views that the subclass has already resolved from its binding array.
   */
  protected LayoutFunctionDisplayViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPicture, com.hjq.shape.layout.ShapeRelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.rootView = rootView;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutFunctionDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionDisplayViewBinding>inflateInternal(inflater, R.layout.layout_function_display_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component. The result is not attached
    // to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionDisplayViewBinding>inflateInternal(inflater, R.layout.layout_function_display_view, null, false, component);
  }

  public static LayoutFunctionDisplayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFunctionDisplayViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id; the view must be a root of this layout.
    return (LayoutFunctionDisplayViewBinding)bind(component, view, R.layout.layout_function_display_view);
  }
}
