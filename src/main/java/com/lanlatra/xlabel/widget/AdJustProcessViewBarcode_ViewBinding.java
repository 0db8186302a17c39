/*
 * Connects an AdJustProcessViewBarcode to its layout. It stores the seek bar in the view's
 * progressBar field and sends clicks from both buttons to ondecClick, which tells them apart by
 * id. unbind undoes this and may run only once.
 */
package com.lanlatra.xlabel.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class AdJustProcessViewBarcode_ViewBinding implements Unbinder {
  private AdJustProcessViewBarcode target;

  private View decView;
  private View addView;

  public AdJustProcessViewBarcode_ViewBinding(AdJustProcessViewBarcode target) {
    // The view itself is the root searched for its child views.
    this(target, target);
  }

  public AdJustProcessViewBarcode_ViewBinding(final AdJustProcessViewBarcode target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    decView = view;
    // The debouncing listener ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustProcessViewBarcode target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    decView.setOnClickListener(null);
    decView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
