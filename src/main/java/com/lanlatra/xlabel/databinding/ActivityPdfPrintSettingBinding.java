/*
 * Gives typed access to the views of the activity_pdf_print_setting layout, plus two bindable
 * variables: a PdfPrintSettingActivity.ProxyClick and a PdfPrintSettingViewModel. The constructor
 * receives views that have already been located and stores each one in a public final field, so
 * callers reach the screen's widgets through this object instead of looking them up by id. The
 * class is abstract, so a concrete subclass must implement setClick and setViewmodel. Those
 * setters write mClick and mViewmodel, which the getters return unchanged. The static inflate and
 * bind methods are the entry points: the non-deprecated overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones that take an explicit component.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity;
import com.lanlatra.xlabel.vm.PdfPrintSettingViewModel;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.TitleBarLayout;

public abstract class ActivityPdfPrintSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText editBlackLabelHeight;

  @NonNull
  public final EditText editBlackLabelOffset;

  @NonNull
  public final EditText editLabelGap;

  @NonNull
  public final EditText editLabelHeight;

  @NonNull
  public final EditText editLabelWidth;

  /**
   * The four frame fields are declared in the order 0, 180, 270, 90, which is also their
   * constructor parameter order. A subclass passing views positionally must keep that order, or
   * the fields receive the wrong frames.
   */
  @NonNull
  public final ShapeFrameLayout frPrint0;

  @NonNull
  public final ShapeFrameLayout frPrint180;

  @NonNull
  public final ShapeFrameLayout frPrint270;

  @NonNull
  public final ShapeFrameLayout frPrint90;

  @NonNull
  public final ImageView ivPdfBitmap;

  @NonNull
  public final ImageView ivSetVisible;

  @NonNull
  public final LinearLayout llBlackLabelHeight;

  @NonNull
  public final LinearLayout llBlackLabelOffset;

  @NonNull
  public final LinearLayout llLabelGap;

  @NonNull
  public final LinearLayout llLabelHeight;

  @NonNull
  public final LinearLayout llLabelWidth;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final RelativeLayout rlPdfBitmap;

  /**
   * These fields expose the custom widget types SwitchBtn, ShapeView and TitleBarLayout directly,
   * so their own methods are callable without casting.
   */
  @NonNull
  public final SwitchBtn sbWatermark;

  @NonNull
  public final ShapeView statusBar;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvBlackLabelHeightTitle;

  @NonNull
  public final TextView tvBlackLabelOffsetTitle;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLabelGap;

  @NonNull
  public final TextView tvLabelMachineType;

  @NonNull
  public final TextView tvLabelPaperType;

  @NonNull
  public final ShapeTextView tvMachineTypeLabel;

  @NonNull
  public final ShapeTextView tvMachineTypeReceipt;

  @NonNull
  public final ShapeTextView tvPaperTearingCutting;

  @NonNull
  public final TextView tvPaperTearingMethod;

  @NonNull
  public final ShapeTextView tvPaperTearingStripping;

  @NonNull
  public final ShapeTextView tvPaperTearingTearOff;

  @NonNull
  public final ShapeTextView tvPaperTypeBlack;

  @NonNull
  public final ShapeTextView tvPaperTypeCont;

  @NonNull
  public final ShapeTextView tvPaperTypeGap;

  @NonNull
  public final TextView tvPrintDirection;

  @NonNull
  public final TextView tvPrintMode;

  @NonNull
  public final ShapeTextView tvPrintModeTsc;

  @NonNull
  public final ShapeTextView tvPrintModeZpl;

  @NonNull
  public final TextView tvWatermarkSettings;

  @NonNull
  public final TextView tvWidth;

  /**
   * These two are typed only as View, so anything beyond View's methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View viewLabelHeight;

  @NonNull
  public final View viewLabelWidth;

  /**
   * Holds the click proxy written by the subclass's setClick. It stays null until that setter
   * runs, and getClick returns whatever is stored, including null.
   */
  @Bindable
  protected PdfPrintSettingActivity.ProxyClick mClick;

  /**
   * Holds the view model written by setViewmodel. It is null before the first call, and
   * getViewmodel then returns null.
   */
  @Bindable
  protected PdfPrintSettingViewModel mViewmodel;

  /**
   * _bindingComponent and _localFieldCount are handed straight to ViewDataBinding, where the count
   * bounds the observable slot ids a subclass may register. Every remaining argument is a view,
   * assigned one-to-one to the field of the same name.
   */
  protected ActivityPdfPrintSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editBlackLabelHeight, EditText editBlackLabelOffset, EditText editLabelGap,
      EditText editLabelHeight, EditText editLabelWidth, ShapeFrameLayout frPrint0,
      ShapeFrameLayout frPrint180, ShapeFrameLayout frPrint270, ShapeFrameLayout frPrint90,
      ImageView ivPdfBitmap, ImageView ivSetVisible, LinearLayout llBlackLabelHeight,
      LinearLayout llBlackLabelOffset, LinearLayout llLabelGap, LinearLayout llLabelHeight,
      LinearLayout llLabelWidth, LinearLayout llNext, RelativeLayout rlPdfBitmap, SwitchBtn sbWatermark,
      ShapeView statusBar, TitleBarLayout titleBar, TextView tvBlackLabelHeightTitle,
      TextView tvBlackLabelOffsetTitle, TextView tvHeight, TextView tvLabelGap, TextView tvLabelMachineType,
      TextView tvLabelPaperType, ShapeTextView tvMachineTypeLabel, ShapeTextView tvMachineTypeReceipt,
      ShapeTextView tvPaperTearingCutting, TextView tvPaperTearingMethod,
      ShapeTextView tvPaperTearingStripping, ShapeTextView tvPaperTearingTearOff,
      ShapeTextView tvPaperTypeBlack, ShapeTextView tvPaperTypeCont, ShapeTextView tvPaperTypeGap,
      TextView tvPrintDirection, TextView tvPrintMode, ShapeTextView tvPrintModeTsc,
      ShapeTextView tvPrintModeZpl, TextView tvWatermarkSettings, TextView tvWidth, View viewLabelHeight,
      View viewLabelWidth) {
    // The superclass is set up on _root before any view field is assigned, because Java requires
    // super to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.editBlackLabelHeight = editBlackLabelHeight;
    this.editBlackLabelOffset = editBlackLabelOffset;
    this.editLabelGap = editLabelGap;
    this.editLabelHeight = editLabelHeight;
    this.editLabelWidth = editLabelWidth;
    this.frPrint0 = frPrint0;
    this.frPrint180 = frPrint180;
    this.frPrint270 = frPrint270;
    this.frPrint90 = frPrint90;
    this.ivPdfBitmap = ivPdfBitmap;
    this.ivSetVisible = ivSetVisible;
    this.llBlackLabelHeight = llBlackLabelHeight;
    this.llBlackLabelOffset = llBlackLabelOffset;
    this.llLabelGap = llLabelGap;
    this.llLabelHeight = llLabelHeight;
    this.llLabelWidth = llLabelWidth;
    this.llNext = llNext;
    this.rlPdfBitmap = rlPdfBitmap;
    this.sbWatermark = sbWatermark;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvBlackLabelHeightTitle = tvBlackLabelHeightTitle;
    this.tvBlackLabelOffsetTitle = tvBlackLabelOffsetTitle;
    this.tvHeight = tvHeight;
    this.tvLabelGap = tvLabelGap;
    this.tvLabelMachineType = tvLabelMachineType;
    this.tvLabelPaperType = tvLabelPaperType;
    this.tvMachineTypeLabel = tvMachineTypeLabel;
    this.tvMachineTypeReceipt = tvMachineTypeReceipt;
    this.tvPaperTearingCutting = tvPaperTearingCutting;
    this.tvPaperTearingMethod = tvPaperTearingMethod;
    this.tvPaperTearingStripping = tvPaperTearingStripping;
    this.tvPaperTearingTearOff = tvPaperTearingTearOff;
    this.tvPaperTypeBlack = tvPaperTypeBlack;
    this.tvPaperTypeCont = tvPaperTypeCont;
    this.tvPaperTypeGap = tvPaperTypeGap;
    this.tvPrintDirection = tvPrintDirection;
    this.tvPrintMode = tvPrintMode;
    this.tvPrintModeTsc = tvPrintModeTsc;
    this.tvPrintModeZpl = tvPrintModeZpl;
    this.tvWatermarkSettings = tvWatermarkSettings;
    this.tvWidth = tvWidth;
    this.viewLabelHeight = viewLabelHeight;
    this.viewLabelWidth = viewLabelWidth;
  }

  /**
   * Abstract, so storing the value into mClick and scheduling any refresh are left to the
   * subclass. getClick only reflects what that subclass wrote.
   */
  public abstract void setClick(@Nullable PdfPrintSettingActivity.ProxyClick click);

  /**
   * Returns the stored proxy without any lookup, so the result is null until setClick has been
   * called.
   */
  @Nullable
  public PdfPrintSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewmodel(@Nullable PdfPrintSettingViewModel viewmodel);

  @Nullable
  public PdfPrintSettingViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates activity_pdf_print_setting with DataBindingUtil's default component. With
   * attachToRoot false, the new view is not added to root, and root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component; the overload above passes the
   * default component into this one.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding. The explicit
    // type argument gives the result this class's type.
    return ViewDataBinding.<ActivityPdfPrintSettingBinding>inflateInternal(inflater, R.layout.activity_pdf_print_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself, for example
   * through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so any layout parameters on the layout's top
   * element are not resolved against a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfPrintSettingBinding>inflateInternal(inflater, R.layout.activity_pdf_print_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_pdf_print_setting instead of creating new views,
   * using the default component.
   */
  public static ActivityPdfPrintSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of bind that takes the component explicitly; bind(View) forwards here.
   */
  @Deprecated
  public static ActivityPdfPrintSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's protected static bind with this layout's id and casts the
    // result to this class.
    return (ActivityPdfPrintSettingBinding)bind(component, view, R.layout.activity_pdf_print_setting);
  }
}
