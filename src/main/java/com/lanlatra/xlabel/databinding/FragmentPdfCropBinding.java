/*
 * Gives typed access to the fragment_pdf_crop layout: a LinearLayout and a UCropView. It also
 * carries two bindable variables, a PdfCropViewModel and a PdfCropFragment.ProxyClick. The setters
 * are abstract, so a subclass stores the values and triggers rebinding, while the getters here
 * return the stored fields. The inflate and bind overloads inflate or wrap the layout, and those
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pdf.PdfCropFragment;
import com.lanlatra.xlabel.vm.PdfCropViewModel;
import com.yalantis.ucrop.view.UCropView;

public abstract class FragmentPdfCropBinding extends ViewDataBinding {
  /**
   * The layout's LinearLayout, named for a next action.
   */
  @NonNull
  public final LinearLayout llNext;

  /**
   * The crop view from the uCrop library.
   */
  @NonNull
  public final UCropView ucrop;

  @Bindable
  protected PdfCropViewModel mViewmodel;

  /**
   * The click handler the layout can call; it is null until setClick runs.
   */
  @Bindable
  protected PdfCropFragment.ProxyClick mClick;

  /**
   * Stores the two views; the variables are not set here and start as null.
   */
  protected FragmentPdfCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNext, UCropView ucrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNext = llNext;
    this.ucrop = ucrop;
  }

  /**
   * Abstract, so the subclass decides how the stored value triggers rebinding.
   */
  public abstract void setViewmodel(@Nullable PdfCropViewModel viewmodel);

  @Nullable
  public PdfCropViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable PdfCropFragment.ProxyClick click);

  @Nullable
  public PdfCropFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params.
    return ViewDataBinding.<FragmentPdfCropBinding>inflateInternal(inflater, R.layout.fragment_pdf_crop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is detached.
    return ViewDataBinding.<FragmentPdfCropBinding>inflateInternal(inflater, R.layout.fragment_pdf_crop, null, false, component);
  }

  public static FragmentPdfCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_pdf_crop, since the binding is found by that layout id
    // before the cast.
    return (FragmentPdfCropBinding)bind(component, view, R.layout.fragment_pdf_crop);
  }
}
