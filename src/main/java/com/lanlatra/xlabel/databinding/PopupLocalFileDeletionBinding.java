/*
 * Gives typed access to the cancel and confirm ShapeTextView buttons of the local file deletion
 * popup, through inflate or bind calls fixed to popup_local_file_deletion. Each call uses the
 * default component unless one is passed explicitly.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.R;

public abstract class PopupLocalFileDeletionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Stores the two buttons found by the concrete subclass, once, in final fields.
   */
  protected PopupLocalFileDeletionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView tvCancel, ShapeTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Delegates to the four-argument form using the default component.
   */
  @NonNull
  public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it calls inflateInternal with this layout id and the caller's component.
   */
  @NonNull
  @Deprecated
  public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLocalFileDeletionBinding>inflateInternal(inflater, R.layout.popup_local_file_deletion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupLocalFileDeletionBinding>inflateInternal(inflater, R.layout.popup_local_file_deletion, null, false, component);
  }

  /**
   * Binds to a view already inflated from popup_local_file_deletion, using the default component.
   */
  public static PopupLocalFileDeletionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLocalFileDeletionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PopupLocalFileDeletionBinding)bind(component, view, R.layout.popup_local_file_deletion);
  }
}
