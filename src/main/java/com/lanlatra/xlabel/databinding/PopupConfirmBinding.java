/*
 * Gives typed access to the confirm popup's title and content texts and its left and right
 * ShapeTextView buttons. It offers inflate and bind shortcuts fixed to popup_confirm. Each
 * shortcut uses the default component unless one is passed explicitly.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public abstract class PopupConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnLeft;

  @NonNull
  public final ShapeTextView btnRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four views found by the concrete subclass; they never change after construction.
   */
  protected PopupConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnLeft, ShapeTextView btnRight, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to the four-argument form using the default component.
   */
  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it calls inflateInternal with the popup_confirm layout id and the caller's
   * component.
   */
  @NonNull
  @Deprecated
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupConfirmBinding>inflateInternal(inflater, R.layout.popup_confirm, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupConfirmBinding>inflateInternal(inflater, R.layout.popup_confirm, null, false, component);
  }

  public static PopupConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result for a view already inflated from popup_confirm.
   */
  @Deprecated
  public static PopupConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupConfirmBinding)bind(component, view, R.layout.popup_confirm);
  }
}
