/*
 * Gives typed access to the single ImageView of the xlabel_view_logo layout through the ivLogo
 * field. Overloads without a component argument supply DataBindingUtil's default component and
 * call the deprecated overloads that take one. Those build the layout via
 * ViewDataBinding.inflateInternal, either attached to a parent or standalone, or bind an already
 * inflated view with ViewDataBinding's bind. The concrete subclass hands the layout root to the
 * constructor as ivLogo, so the field is the root view.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;


/**
 * Binding for the xlabel_view_logo layout. Its only exposed view is the ImageView that shows a logo label, held in
 * ivLogo.
 */
public abstract class XlabelViewLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  /**
   * The local field count of 0 comes from the subclass, because the layout binds no observable
   * values.
   */
  protected XlabelViewLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
  }

  @NonNull
  public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlabelViewLogoBinding>inflateInternal(inflater, R.layout.xlabel_view_logo, root, attachToRoot, component);
  }

  /**
   * This overload uses no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelViewLogoBinding>inflateInternal(inflater, R.layout.xlabel_view_logo, null, false, component);
  }

  @NonNull
  public static XlabelViewLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XlabelViewLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class data binding creates for view before it is cast to
    // this type.
    return (XlabelViewLogoBinding)bind(component, view, R.layout.xlabel_view_logo);
  }
}
