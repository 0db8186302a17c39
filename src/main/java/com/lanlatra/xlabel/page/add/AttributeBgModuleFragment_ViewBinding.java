/*
 * Connects AttributeBgModuleFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it into the fragment's field, and attaches click listeners that call
 * onBtnClick or onClick through ButterKnife's DebouncingOnClickListener. The four clickable views
 * are also kept in this object's own fields so unbind can detach their listeners later. After
 * unbind the fragment's view fields are null, and a second call throws IllegalStateException.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdjustmentBtn;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;

public class AttributeBgModuleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is how a repeated unbind is detected.
   */
  private AttributeBgModuleFragment target;

  /**
   * Kept apart from the fragment's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View btnSetBgView;

  private View btnClearBgView;

  /**
   * The select-file and clear-file buttons have no field on the fragment, so this reference is the
   * only one kept.
   */
  private View btnSelectFileView;

  private View btnClearFileView;

  public AttributeBgModuleFragment_ViewBinding(final AttributeBgModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null, with this description in the message, so
    // a layout that lacks the id fails here.
    view = Utils.findRequiredView(source, R.id.btn_set_bg, "field 'mBtnSetBg' and method 'onBtnClick'");
    target.mBtnSetBg = Utils.castView(view, R.id.btn_set_bg, "field 'mBtnSetBg'", Button.class);
    btnSetBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both background buttons go to onBtnClick, which tells them apart by view id.
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_bg, "field 'mBtnClearBg' and method 'onBtnClick'");
    target.mBtnClearBg = Utils.castView(view, R.id.btn_clear_bg, "field 'mBtnClearBg'", Button.class);
    btnClearBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step. A view of the wrong type
    // fails with the field name in the message.
    target.mTvHOffset = Utils.findRequiredViewAsType(source, R.id.tv_h_offset, "field 'mTvHOffset'", TextView.class);
    target.mAdjbtnHOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_h_offset, "field 'mAdjbtnHOffset'", AdjustmentBtn.class);
    target.mTvVOffset = Utils.findRequiredViewAsType(source, R.id.tv_v_offset, "field 'mTvVOffset'", TextView.class);
    target.mAdjbtnVOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_v_offset, "field 'mAdjbtnVOffset'", AdjustmentBtn.class);
    target.mSwitchBtnLockLabel = Utils.findRequiredViewAsType(source, R.id.switch_btn_lock_label, "field 'mSwitchBtnLockLabel'", SwitchBtn.class);
    target.mTvSelectExcelFile = Utils.findRequiredViewAsType(source, R.id.tv_select_excel_file, "field 'mTvSelectExcelFile'", TextView.class);
    target.mTvPrintSpeed = Utils.findRequiredViewAsType(source, R.id.tv_print_speed, "field 'mTvPrintSpeed'", TextView.class);
    target.mAdjbtnPrintSpeed = Utils.findRequiredViewAsType(source, R.id.adjbtn_print_speed, "field 'mAdjbtnPrintSpeed'", AdjustmentBtn.class);
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
    target.mExcelAttribute = Utils.findRequiredViewAsType(source, R.id.excel_attribute, "field 'mExcelAttribute'", LinearLayout.class);
    target.mExcelPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_excel_print, "field 'mExcelPrintMode'", SelectorBtn.class);
    target.mExcelPageRange = Utils.findRequiredViewAsType(source, R.id.excel_page, "field 'mExcelPageRange'", LinearLayout.class);
    target.mExcelStartPage = Utils.findRequiredViewAsType(source, R.id.excel_page_start, "field 'mExcelStartPage'", EditText.class);
    target.mExcelEndPage = Utils.findRequiredViewAsType(source, R.id.excel_page_end, "field 'mExcelEndPage'", EditText.class);
    // Only a listener is attached here; onClick separates the two file buttons by id.
    view = Utils.findRequiredView(source, R.id.btn_select_file, "method 'onClick'");
    btnSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_file, "method 'onClick'");
    btnClearFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeBgModuleFragment target = this.target;
    // Target is checked and cleared before anything else, so a repeated unbind stops at this
    // point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSetBg = null;
    target.mBtnClearBg = null;
    target.mTvHOffset = null;
    target.mAdjbtnHOffset = null;
    target.mTvVOffset = null;
    target.mAdjbtnVOffset = null;
    target.mSwitchBtnLockLabel = null;
    target.mTvSelectExcelFile = null;
    target.mTvPrintSpeed = null;
    target.mAdjbtnPrintSpeed = null;
    target.mSelectorBtnPrintDensity = null;
    target.mExcelAttribute = null;
    target.mExcelPrintMode = null;
    target.mExcelPageRange = null;
    target.mExcelStartPage = null;
    target.mExcelEndPage = null;

    // Removing the listeners from the stored views stops them calling into the fragment after
    // unbinding.
    btnSetBgView.setOnClickListener(null);
    btnSetBgView = null;
    btnClearBgView.setOnClickListener(null);
    btnClearBgView = null;
    btnSelectFileView.setOnClickListener(null);
    btnSelectFileView = null;
    btnClearFileView.setOnClickListener(null);
    btnClearFileView = null;
  }
}
