/*
 * Connects the views of the text attribute fragment's layout to that fragment's fields. The
 * constructor looks up each required view in source and casts it into a target field. The six
 * style and alignment images also get a debouncing click listener that passes the clicked view to
 * target.onStyleClick. The binding keeps the target and those six clickable views, so unbind can
 * later null every target field and detach the listeners. unbind may run only once.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, which sets it to null; a null value marks the binding as
     * already cleared.
     */
    private Attribute76TextModuleFragment target;

    /**
     * Each of these six fields keeps one view that received a click listener, so that unbind can
     * remove it. Views bound without a listener are not kept here.
     */
    private View view7f0802a9;
    private View view7f0802aa;
    private View view7f0802ab;
    private View view7f080251;
    private View view7f080258;
    private View view7f080259;

    public Attribute76TextModuleFragment_ViewBinding(final Attribute76TextModuleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id. The description string
        // becomes part of that error, so the message names both the field and the method that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        // castView checks that the found view is an ImageView; a layout that uses another widget
        // type under this id fails here with an error naming the field.
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        view7f0802a9 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onStyleClick once rather than twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        view7f0802aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        view7f0802ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // The alignment images share the same handler as the style images, so onStyleClick has to
        // tell all six apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        view7f080251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        view7f080258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        view7f080259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // These views are only assigned and get no listener here, so they need no entry among the
        // kept view fields and only their target fields are cleared on unbind.
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.llSerial = Utils.findRequiredViewAsType(source, R.id.ll_serial, "field 'llSerial'", LinearLayout.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
        target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
        target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
        target.mSelectorBtnDataType = Utils.findRequiredViewAsType(source, R.id.selector_btn_data_type, "field 'mSelectorBtnDataType'", SelectorBtn.class);
    }

    @Override
    public void unbind() {
        Attribute76TextModuleFragment target = this.target;
        // A second call finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views, so the destroyed view
        // hierarchy is not held in memory; any fragment code that uses these fields after unbind
        // will hit null.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.llInput = null;
        target.llSerial = null;
        target.editName = null;
        target.editBefore = null;
        target.editAfter = null;
        target.editStart = null;
        target.editSerial = null;
        target.mSelectorBtnPrintFont = null;
        target.mSelectorBtnDataType = null;

        // Each anonymous listener captures target, so removing the listeners also stops the views
        // from pointing back to the fragment.
        view7f0802a9.setOnClickListener(null);
        view7f0802a9 = null;
        view7f0802aa.setOnClickListener(null);
        view7f0802aa = null;
        view7f0802ab.setOnClickListener(null);
        view7f0802ab = null;
        view7f080251.setOnClickListener(null);
        view7f080251 = null;
        view7f080258.setOnClickListener(null);
        view7f080258 = null;
        view7f080259.setOnClickListener(null);
        view7f080259 = null;
    }
}
