/*
 * Butter Knife binder for the background attribute fragment. The constructor finds each view in
 * `source` by id, casts it, and stores it in the fragment's package-visible fields. Four clickable
 * ids are routed through debouncing listeners to `onBtnClick` or `onClick`. `unbind` undoes this,
 * clearing the fields and listeners, and refuses a second call.
 */
package com.lanlatra.xlabel.page.impact;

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

public class AttributeBgModuleFragmentImpact_ViewBinding implements Unbinder {
  /**
   * Stays non-null until `unbind`, which uses it to detect a repeated call.
   */
  private AttributeBgModuleFragmentImpact target;

  /**
   * Kept only so `unbind` can detach their click listeners; the two file buttons have no field in
   * the fragment, so these are their only references.
   */
  private View btnSetBgView;
  private View btnClearBgView;
  private View btnSelectFileView;
  private View btnClearFileView;

  public AttributeBgModuleFragmentImpact_ViewBinding(final AttributeBgModuleFragmentImpact target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout, then casts the view
    // to `Button`.
    view = Utils.findRequiredView(source, R.id.btn_set_bg, "field 'mBtnSetBg' and method 'onBtnClick'");
    target.mBtnSetBg = Utils.castView(view, R.id.btn_set_bg, "field 'mBtnSetBg'", Button.class);
    btnSetBgView = view;
    // `DebouncingOnClickListener` suppresses rapid repeat clicks before forwarding to the
    // fragment, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Views with no click handler are found and cast in a single call.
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
    // Both file buttons share `onClick`, which tells them apart by view id.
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
    AttributeBgModuleFragmentImpact target = this.target;
    // A second `unbind` throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer points at views of the discarded layout.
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

    // Listeners are removed because each one captures the fragment as `target`.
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
