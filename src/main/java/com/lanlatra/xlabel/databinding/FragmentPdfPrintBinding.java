/*
 * Declares the binding type for the fragment_pdf_print layout. It exposes three
 * AdJustNumberInputView fields and two ShapeEditText fields, holds a PdfPrintViewModel and a
 * ProxyClick variable, and offers static factories. The factories either inflate that layout or
 * bind an existing view, and the abstract setters are left to a concrete subclass.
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

import com.hjq.shape.view.ShapeEditText;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pdf.PdfPrintFragment;
import com.lanlatra.xlabel.vm.PdfPrintViewModel;
import com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView;

public abstract class FragmentPdfPrintBinding extends androidx.databinding.ViewDataBinding {
  /**
   * These views are received through the constructor and are final, so they stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView adjustPrintCopies;

  @NonNull
  public final com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView adjustPrintOffsetH;

  @NonNull
  public final com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView adjustPrintOffsetV;

  @NonNull
  public final com.hjq.shape.view.ShapeEditText editPageEnd;

  @NonNull
  public final com.hjq.shape.view.ShapeEditText editPageStart;

  @Bindable
  protected PdfPrintViewModel mViewmodel;

  @Bindable
  protected PdfPrintFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable slots a subclass may register, and it is passed
   * straight to the base class.
   */
  protected FragmentPdfPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdJustNumberInputView adjustPrintCopies, AdJustNumberInputView adjustPrintOffsetH,
      AdJustNumberInputView adjustPrintOffsetV, ShapeEditText editPageEnd,
      ShapeEditText editPageStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustPrintCopies = adjustPrintCopies;
    this.adjustPrintOffsetH = adjustPrintOffsetH;
    this.adjustPrintOffsetV = adjustPrintOffsetV;
    this.editPageEnd = editPageEnd;
    this.editPageStart = editPageStart;
  }

  public abstract void setViewmodel(@Nullable PdfPrintViewModel viewmodel);

  @Nullable
  public PdfPrintViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable PdfPrintFragment.ProxyClick click);

  @Nullable
  public PdfPrintFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates with no parent and attachToRoot false, using the default binding component.
   */
  @NonNull
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.fragment_pdf_print and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentPdfPrintBinding>inflateInternal(inflater, R.layout.fragment_pdf_print, null, false, component);
  }

  @NonNull
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as above, but the parent and attachToRoot are passed through, so the parent can supply
    // layout params.
    return ViewDataBinding.<FragmentPdfPrintBinding>inflateInternal(inflater, R.layout.fragment_pdf_print, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library's bind returns for this view and layout id to this type.
    return (FragmentPdfPrintBinding)bind(component, view, R.layout.fragment_pdf_print);
  }
}
