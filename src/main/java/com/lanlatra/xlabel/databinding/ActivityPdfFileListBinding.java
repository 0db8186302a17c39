/*
 * Declares the typed handle for the PDF file list screen: final references to the id'd views
 * (list, bottom bar, title bar, status bar and three image views), plus two bindable variables, a
 * PdfFileListViewModel and a PdfFileListActivity.ProxyClick. The setters are abstract so the
 * implementing class can flag what changed and schedule a rebind, while the getters return the
 * protected fields. Static inflate and bind overloads resolve DataBindingUtil's default component
 * and load R.layout.activity_pdf_file_list.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pdf.PdfFileListActivity;
import com.lanlatra.xlabel.vm.PdfFileListViewModel;

public abstract class ActivityPdfFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpenDingTalk;

  @NonNull
  public final ImageView ivOpenQq;

  @NonNull
  public final ImageView ivOpenWechat;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeView statusBar;

  @NonNull
  public final ShapeRelativeLayout titleBar;

  /**
   * Set through setViewmodel, which also flags it dirty and requests a rebind; assigning the field
   * directly would skip that flagging.
   */
  @Bindable
  protected PdfFileListViewModel mViewmodel;

  /**
   * Read when a tap happens rather than when bindings run, so a handler swapped in through
   * setClick applies on the next tap.
   */
  @Bindable
  protected PdfFileListActivity.ProxyClick mClick;

  protected ActivityPdfFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOpenDingTalk, ImageView ivOpenQq, ImageView ivOpenWechat, LinearLayout llBottom,
      RecyclerView rv, ShapeView statusBar, ShapeRelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenDingTalk = ivOpenDingTalk;
    this.ivOpenQq = ivOpenQq;
    this.ivOpenWechat = ivOpenWechat;
    this.llBottom = llBottom;
    this.rv = rv;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  /**
   * Null is accepted; the bound values then fall back to defaults such as null title text, a count
   * of zero and edit mode off.
   */
  public abstract void setViewmodel(@Nullable PdfFileListViewModel viewmodel);

  @Nullable
  public PdfFileListViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable PdfFileListActivity.ProxyClick click);

  @Nullable
  public PdfFileListActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfFileListBinding>inflateInternal(inflater, R.layout.activity_pdf_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parentless overload above, but with an explicit component instead of the default
    // one.
    return ViewDataBinding.<ActivityPdfFileListBinding>inflateInternal(inflater, R.layout.activity_pdf_file_list, null, false, component);
  }

  public static ActivityPdfFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfFileListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPdfFileListBinding)bind(component, view, R.layout.activity_pdf_file_list);
  }
}
