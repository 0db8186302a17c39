/*
 * Connects PrintConfigDialog's annotated fields to the views in its layout and routes clicks on
 * the cancel and confirm buttons to onBtnClick. The constructor resolves each view by id under the
 * given root. unbind reverses this by clearing the fields and removing the listeners, and it may
 * run only once.
 */
package com.lanlatra.xlabel.dialog;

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

  private View view2131230917;

  private View view2131230921;

  public PrintConfigDialog_ViewBinding(PrintConfigDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrintConfigDialog_ViewBinding(final PrintConfigDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtPrintCount = Utils.findRequiredViewAsType(source, R.id.et_print_count, "field 'mEtPrintCount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230917 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // dispatched, then forwards to onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131230921 = view;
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
    // A second unbind throws instead of dereferencing the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPrintCount = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mSeekBarPrintSpeed = null;
    target.mSelectorBtnPrintDensity = null;

    // Removing the listeners drops their captured reference to the dialog.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
