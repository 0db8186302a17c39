/*
 * Declares the binding for the item_excel_file row: seven view references plus two bindable
 * variables, a select-mode flag and a FileInfo. The setters are abstract, and
 * ItemExcelFileBindingImpl supplies them. The getters return the last value stored by those
 * setters. Each inflate and bind overload resolves to R.layout.item_excel_file; the non-deprecated
 * overloads use DataBindingUtil's default component.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.function.model.FileInfo;

/**
 * ItemExcelFileBindingImpl fills in the abstract setters and turns the two variables into icons,
 * visibility and text.
 */
public abstract class ItemExcelFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFileStatus;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivXls;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llOpenMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ShapeLinearLayout upload;

  /**
   * Nullable Boolean; ItemExcelFileBindingImpl unboxes null as false, which hides ivSelect.
   */
  @Bindable
  protected Boolean mIsSelectMode;

  /**
   * Row data whose sync, select, more-layout, time and name values feed the row's views.
   */
  @Bindable
  protected FileInfo mFile;

  /**
   * Receives the views already cast from their layout slots; the subclass passes 0 as the local
   * field count.
   */
  protected ItemExcelFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFileStatus, ImageView ivSelect, ImageView ivXls, LinearLayout llMore,
      LinearLayout llOpenMore, TextView tvTime, ShapeLinearLayout upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileStatus = ivFileStatus;
    this.ivSelect = ivSelect;
    this.ivXls = ivXls;
    this.llMore = llMore;
    this.llOpenMore = llOpenMore;
    this.tvTime = tvTime;
    this.upload = upload;
  }

  /**
   * The subclass stores the value and schedules a rebind.
   */
  public abstract void setIsSelectMode(@Nullable Boolean isSelectMode);

  @Nullable
  public Boolean getIsSelectMode() {
    return mIsSelectMode;
  }

  public abstract void setFile(@Nullable FileInfo file);

  @Nullable
  public FileInfo getFile() {
    return mFile;
  }

  /**
   * When attachToRoot is true, the inflated row is added to root.
   */
  @NonNull
  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExcelFileBinding>inflateInternal(inflater, R.layout.item_excel_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExcelFileBinding>inflateInternal(inflater, R.layout.item_excel_file, null, false, component);
  }

  /**
   * Wraps an existing item_excel_file view instead of inflating one.
   */
  public static ItemExcelFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcelFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExcelFileBinding)bind(component, view, R.layout.item_excel_file);
  }
}
