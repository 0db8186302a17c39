/*
 * Finds the result text view and the five clickable views of a ScanCodeResultDialog, and stores
 * the text view into the dialog's mTvScanResult field. Every click is routed through a debouncing
 * listener to the dialog's onClick. Each clickable view is also kept in its own field so that
 * unbind can detach its listener later.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class ScanCodeResultDialog_ViewBinding implements Unbinder {
  private ScanCodeResultDialog target;

  private View view2131231762;

  private View view2131230917;

  private View view2131230974;

  private View view2131230915;

  private View view2131230959;

  /**
   * Looks the views up under the dialog window's decor view, so the dialog's content view must be
   * set first; otherwise the required lookups throw.
   */
  public ScanCodeResultDialog_ViewBinding(ScanCodeResultDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeResultDialog_ViewBinding(final ScanCodeResultDialog target, View source) {
    this.target = target;

    View view;
    // Assigned straight into the dialog's field, which is why mTvScanResult cannot be private.
    target.mTvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvScanResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131231762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "method 'onClick'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_code, "method 'onClick'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "method 'onClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared first while the dialog's view field is
    // still nulled below; a second unbind throws.
    ScanCodeResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's field and detaching each listener drops the references between the
    // views and the dialog.
    target.mTvScanResult = null;

    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
