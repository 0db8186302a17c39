/*
 * Typed holder for the date/time format view layout: two tappable rows exposed as fields, plus
 * three bindable values for the date text, the time text and a click handler. The inflate and bind
 * overloads resolve R.layout.layout_function_date_format_view and return the subclass, whose
 * constructor fills the two row fields. Values change only through the abstract setters, which the
 * subclass implements to mark one dirty bit per value. The getters just return the stored fields.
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
import com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionDateFormatView;

public abstract class LayoutFunctionDateFormatViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.hjq.shape.layout.ShapeRelativeLayout rlDate;

  @NonNull
  public final com.hjq.shape.layout.ShapeRelativeLayout rlTime;

  /**
   * Text for the date row. It is read during the next binding pass, not at assignment.
   */
  @Bindable
  protected String mDate;

  /**
   * Handler that both rows forward their taps to. While it is null, taps are left unhandled.
   */
  @Bindable
  protected FunctionDateFormatView.ProxyClick mClick;

  /**
   * Text for the time row, refreshed independently of the date.
   */
  @Bindable
  protected String mTime;

  /**
   * Only the two clickable rows are exposed; the text views inside them stay private to the
   * subclass.
   */
  protected LayoutFunctionDateFormatViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.hjq.shape.layout.ShapeRelativeLayout rlDate,
      com.hjq.shape.layout.ShapeRelativeLayout rlTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDate = rlDate;
    this.rlTime = rlTime;
  }

  public abstract void setDate(@Nullable String Date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setClick(@Nullable FunctionDateFormatView.ProxyClick Click);

  @Nullable
  public FunctionDateFormatView.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setTime(@Nullable String Time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  @NonNull
  public static LayoutFunctionDateFormatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionDateFormatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFunctionDateFormatViewBinding>inflateInternal(inflater, R.layout.layout_function_date_format_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionDateFormatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFunctionDateFormatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attach false, so the returned root is not added to any view group.
    return ViewDataBinding.<LayoutFunctionDateFormatViewBinding>inflateInternal(inflater, R.layout.layout_function_date_format_view, null, false, component);
  }

  public static LayoutFunctionDateFormatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFunctionDateFormatViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout and casts it.
    return (LayoutFunctionDateFormatViewBinding)bind(component, view, R.layout.layout_function_date_format_view);
  }
}
