/*
 * Binds the result dialog's text view to mTvRecognitionResult and routes clicks on the root,
 * cancel, text, barcode and QR code views to onClick. The five clickable views are kept in local
 * fields only so unbind can detach their listeners. unbind also clears the text view field and may
 * run just once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class RecognitionResultDialog_ViewBinding implements Unbinder {
  private RecognitionResultDialog target;

  private View view2131231762;

  private View view2131230917;

  private View view2131230974;

  private View view2131230915;

  private View view2131230959;

  public RecognitionResultDialog_ViewBinding(RecognitionResultDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecognitionResultDialog_ViewBinding(final RecognitionResultDialog target, View source) {
    this.target = target;

    View view;
    // The dialog sets this view's text right after binding, so a failed lookup throws here before
    // that call.
    target.mTvRecognitionResult = Utils.findRequiredViewAsType(source, R.id.tv_recognition_result, "field 'mTvRecognitionResult'", TextView.class);
    // Root is bound as clickable, so tapping it goes through onClick and dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131231762 = view;
    // Each listener ignores a click arriving while a previous one is still being dispatched, then
    // forwards to onClick.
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
    RecognitionResultDialog target = this.target;
    // A second unbind throws rather than touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecognitionResult = null;

    // Clearing the listeners releases their captured reference to the dialog.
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
