/*
 * Binds PrintConfigDialogImpact's fields to its content in the ButterKnife style. The copy-count
 * field, the speed bar and the density selector are looked up by type, while the cancel and
 * confirm buttons also get click listeners that forward to onBtnClick. unbind nulls the dialog's
 * fields, detaches both listeners and may run only once.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class PrintConfigDialogImpact_ViewBinding implements Unbinder {
    private PrintConfigDialogImpact target;

    private View cancelView;
    private View confirmView;

    /**
     * Uses the dialog window's decor view, which holds the content set with setContentView, as the
     * root for every lookup.
     */
    public PrintConfigDialogImpact_ViewBinding(PrintConfigDialogImpact target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrintConfigDialogImpact_ViewBinding(final PrintConfigDialogImpact target, View source) {
        this.target = target;

        View view;
        target.mEtPrintCount = Utils.findRequiredViewAsType(source, R.id.et_print_count, "field 'mEtPrintCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        cancelView = view;
        // Clicks on either button reach the same onBtnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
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
        PrintConfigDialogImpact target = this.target;
        // Throws on a second unbind, after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPrintCount = null;
        target.mBtnCancel = null;
        target.mBtnConfirm = null;
        target.mSeekBarPrintSpeed = null;
        target.mSelectorBtnPrintDensity = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
