/*
 * Typed access to the views of the activity_drawing_board layout, one final field per view id,
 * plus actionBarScroll, which is the binding of a nested layout rather than a view. The static
 * inflate methods inflate that layout through ViewDataBinding with the default binding component
 * or one supplied, and bind wraps a view already inflated from it; a subclass supplies every field
 * through the protected constructor.
 */
package com.lanlatra.xlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.ControlLayout;
import com.lanlatra.xlabel.widget.drawingboard.InterceptTouchRelativeLayout;

public abstract class ActivityDrawingBoardBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDrawingBoardActionBarScrollBinding actionBarScroll;

  @NonNull
  public final ImageView btnSetTemplateConfig;

  /**
   * Typed as this app's ControlLayout, so the layout must declare that class at this id or the
   * cast fails when binding.
   */
  @NonNull
  public final ControlLayout controlLayout;

  @NonNull
  public final ImageView imgInput;

  @NonNull
  public final ImageView imgShowOrHidden;

  /**
   * ShapeView and ShadowLayout come from third-party view libraries, so the layout must declare
   * them under these types.
   */
  @NonNull
  public final ShapeView indicator1;

  @NonNull
  public final ShapeView indicator2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMultiRowBack;

  @NonNull
  public final ImageView ivMultiRowNext;

  @NonNull
  public final LinearLayout layoutExcelPaginate;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llOperationPanel;

  @NonNull
  public final LinearLayout llSavePrint;

  @NonNull
  public final RelativeLayout rlMultiRow;

  @NonNull
  public final RelativeLayout rlResetScale;

  /**
   * Typed as InterceptTouchRelativeLayout, so the root view must be that custom class.
   */
  @NonNull
  public final InterceptTouchRelativeLayout rlRoot;

  @NonNull
  public final ShadowLayout shadowSavePrint;

  /**
   * Declared as an androidx Toolbar, so the layout must use the androidx class here.
   */
  @NonNull
  public final Toolbar statusBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvMultiRowNum;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtPrint;

  @NonNull
  public final TextView txtSave;

  /**
   * A plain View with no narrower type, so only View methods are available through it.
   */
  @NonNull
  public final View view;

  /**
   * Three ViewPager2 fields; each must use the androidx ViewPager2 widget in the layout.
   */
  @NonNull
  public final ViewPager2 vp2AddLabel;

  @NonNull
  public final ViewPager2 vp2DrawingBoard;

  @NonNull
  public final ViewPager2 vp2OperationInfo;

  /**
   * Parameters follow the field names in alphabetical order and are assigned one to one. Many
   * neighbours share a type, such as the ImageView and TextView runs, so passing two in swapped
   * order compiles and binds the wrong view.
   */
  protected ActivityDrawingBoardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutDrawingBoardActionBarScrollBinding actionBarScroll,
      ImageView btnSetTemplateConfig, ControlLayout controlLayout, ImageView imgInput,
      ImageView imgShowOrHidden, ShapeView indicator1, ShapeView indicator2, ImageView ivBack,
      ImageView ivClean, ImageView ivMore, ImageView ivMultiRowBack, ImageView ivMultiRowNext,
      LinearLayout layoutExcelPaginate, LinearLayout llActionBar, LinearLayout llIndicator,
      LinearLayout llInput, LinearLayout llOperationPanel, LinearLayout llSavePrint,
      RelativeLayout rlMultiRow, RelativeLayout rlResetScale, InterceptTouchRelativeLayout rlRoot,
      ShadowLayout shadowSavePrint, Toolbar statusBar, RelativeLayout titleBar,
      TextView tvMultiRowNum, TextView tvPage, TextView tvScale, TextView tvTitle, TextView txtPrint,
      TextView txtSave, View view, ViewPager2 vp2AddLabel, ViewPager2 vp2DrawingBoard,
      ViewPager2 vp2OperationInfo) {
    // _localFieldCount is passed straight to ViewDataBinding; this class stores nothing else
    // beyond the view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarScroll = actionBarScroll;
    this.btnSetTemplateConfig = btnSetTemplateConfig;
    this.controlLayout = controlLayout;
    this.imgInput = imgInput;
    this.imgShowOrHidden = imgShowOrHidden;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivMore = ivMore;
    this.ivMultiRowBack = ivMultiRowBack;
    this.ivMultiRowNext = ivMultiRowNext;
    this.layoutExcelPaginate = layoutExcelPaginate;
    this.llActionBar = llActionBar;
    this.llIndicator = llIndicator;
    this.llInput = llInput;
    this.llOperationPanel = llOperationPanel;
    this.llSavePrint = llSavePrint;
    this.rlMultiRow = rlMultiRow;
    this.rlResetScale = rlResetScale;
    this.rlRoot = rlRoot;
    this.shadowSavePrint = shadowSavePrint;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvMultiRowNum = tvMultiRowNum;
    this.tvPage = tvPage;
    this.tvScale = tvScale;
    this.tvTitle = tvTitle;
    this.txtPrint = txtPrint;
    this.txtSave = txtSave;
    this.view = view;
    this.vp2AddLabel = vp2AddLabel;
    this.vp2DrawingBoard = vp2DrawingBoard;
    this.vp2OperationInfo = vp2OperationInfo;
  }

  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater; when attachToRoot is false the root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or at the parentless overload, each naming activity_drawing_board
    // as the layout.
    return ViewDataBinding.<ActivityDrawingBoardBinding>inflateInternal(inflater, R.layout.activity_drawing_board, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityDrawingBoardBinding>inflateInternal(inflater, R.layout.activity_drawing_board, null, false, component);
  }

  public static ActivityDrawingBoardBinding bind(@NonNull View view) {
    // Uses the default binding component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityDrawingBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_drawing_board, as the result is cast to this type.
    return (ActivityDrawingBoardBinding)bind(component, view, R.layout.activity_drawing_board);
  }
}
