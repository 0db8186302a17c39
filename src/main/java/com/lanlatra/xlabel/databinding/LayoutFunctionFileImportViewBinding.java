/*
 * Binds the layout_function_file_import_view layout, exposing a ShapeRelativeLayout row,
 * rlFileImport, and a SwitchBtn, and holding one bindable String, fileName, in mFileName. The
 * subclass's setFileName stores the name and schedules the rebind that writes it into a text view,
 * and getFileName reads back the same field. The static inflate overloads build a new view tree,
 * bind attaches to an existing one, and the overloads without a component argument use
 * DataBindingUtil's default component.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SwitchBtn;

public abstract class LayoutFunctionFileImportViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout rlFileImport;

  @NonNull
  public final SwitchBtn switchBtn;

  @Bindable
  protected String mFileName;

  /**
   * Both views come already resolved from the inflated tree; the base class sizes its observer
   * slots from _localFieldCount.
   */
  protected LayoutFunctionFileImportViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeRelativeLayout rlFileImport, SwitchBtn switchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFileImport = rlFileImport;
    this.switchBtn = switchBtn;
  }

  /**
   * Implementations are expected to store the name so that getFileName returns it afterwards.
   */
  public abstract void setFileName(@Nullable String FileName);

  @Nullable
  public String getFileName() {
    return mFileName;
  }

  @NonNull
  public static LayoutFunctionFileImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionFileImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot picks between adding the view to root and borrowing only root's layout
    // parameters.
    return ViewDataBinding.<LayoutFunctionFileImportViewBinding>inflateInternal(inflater, R.layout.layout_function_file_import_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFunctionFileImportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutFunctionFileImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return ViewDataBinding.<LayoutFunctionFileImportViewBinding>inflateInternal(inflater, R.layout.layout_function_file_import_view, null, false, component);
  }

  public static LayoutFunctionFileImportViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFunctionFileImportViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout resource.
    return (LayoutFunctionFileImportViewBinding)bind(component, view, R.layout.layout_function_file_import_view);
  }
}
