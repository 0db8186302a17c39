/*
 * Connects ScanResultActivity's annotated fields to views in its layout and routes the confirm
 * button to onScanResultSetClick. The constructor looks up each view by id and stores it on the
 * activity; unbind clears those fields and the click listener before releasing the parent binding.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class ScanResultActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; null after unbind.
   */
  private ScanResultActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View btnSetResult;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    // The parent binding runs first.
    super(target, source);

    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.display_text_view, "field 'mDisplayText'", EditText.class);
    target.mDisplayTextWrapper = Utils.findRequiredViewAsType(source, R.id.display_text_view_wrapper, "field 'mDisplayTextWrapper'", LinearLayout.class);
    target.mDisplayImage = Utils.findRequiredViewAsType(source, R.id.display_image_view, "field 'mDisplayImage'", ImageView.class);
    target.mDisplayBarcode = Utils.findRequiredViewAsType(source, R.id.display_barcode_view, "field 'mDisplayBarcode'", ImageView.class);
    target.mSelectorBtnResultType = Utils.findRequiredViewAsType(source, R.id.selector_btn_result_type, "field 'mSelectorBtnResultType'", SelectorBtn.class);
    target.mCodeHiteText = Utils.findRequiredViewAsType(source, R.id.tv_code_hite, "field 'mCodeHiteText'", TextView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onScanResultSetClick'");
    btnSetResult = view;
    // The debouncing listener drops rapid repeat clicks, guarding the confirm handler against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanResultSetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second unbind is rejected because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayText = null;
    target.mDisplayTextWrapper = null;
    target.mDisplayImage = null;
    target.mDisplayBarcode = null;
    target.mSelectorBtnResultType = null;
    target.mCodeHiteText = null;
    target.tvScanTitle = null;

    // Removing the listener stops clicks reaching the activity after unbind.
    btnSetResult.setOnClickListener(null);
    btnSetResult = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
