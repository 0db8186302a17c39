/*
 * Wires the dialog's bound fields and click handler: each required view is looked up by id in the
 * source view and cast to its field type, and both buttons route taps to onBtnClick. unbind
 * releases all of it once.
 */
package com.lanlatra.xlabel.event;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class PrintConfigDialog_ViewBinding implements Unbinder {
  private PrintConfigDialog target;

  private View cancelView;

  private View confirmView;

  /**
   * Uses the dialog window's decor view as the lookup root, so the content view must already be
   * set.
   */
  public PrintConfigDialog_ViewBinding(PrintConfigDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintConfigDialog_ViewBinding(final PrintConfigDialog target, View source) {
    this.target = target;

    target.mEtPrintCount = Utils.findRequiredViewAsType(source, R.id.et_print_count, "field 'mEtPrintCount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a repeat tap arriving in quick succession, so a rapid
    // double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Both buttons share onBtnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.mSeekBarPrintSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_print_speed, "field 'mSeekBarPrintSpeed'", SeekBar.class);
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    PrintConfigDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPrintCount = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mSeekBarPrintSpeed = null;
    target.mSelectorBtnPrintDensity = null;

    // Listeners are detached so the views no longer hold the dialog through their click callbacks.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
