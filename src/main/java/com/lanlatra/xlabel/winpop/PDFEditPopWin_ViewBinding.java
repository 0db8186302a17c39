/*
 * Copies five views from a source view into the matching fields of a PDFEditPopWin by id, and sets
 * them back to null on unbind.
 */
package com.lanlatra.xlabel.winpop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class PDFEditPopWin_ViewBinding implements Unbinder {
  private PDFEditPopWin target;

  @UiThread
  public PDFEditPopWin_ViewBinding(PDFEditPopWin target, View source) {
    this.target = target;

    // The quoted text names the target field for the library's error message when a view is
    // missing or of the wrong type.
    target.IvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'IvClose'", ImageView.class);
    target.RlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'RlClose'", RelativeLayout.class);
    target.RlOriginal = Utils.findRequiredViewAsType(source, R.id.rl_original, "field 'RlOriginal'", RelativeLayout.class);
    target.RlBlackWhite = Utils.findRequiredViewAsType(source, R.id.rl_black_white, "field 'RlBlackWhite'", RelativeLayout.class);
    target.RlFlat = Utils.findRequiredViewAsType(source, R.id.rl_flat, "field 'RlFlat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFEditPopWin target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.IvClose = null;
    target.RlClose = null;
    target.RlOriginal = null;
    target.RlBlackWhite = null;
    target.RlFlat = null;
  }
}
