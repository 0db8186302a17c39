/*
 * Connects the time attribute fragment's layout to its fields and click handler. The constructor
 * looks up and casts the ten views that have fields, and it gives the six style and alignment
 * images plus the date and time rows a debouncing listener that calls target.onStyleClick. The two
 * rows get a listener but no field. The eight clickable views are kept so unbind can detach their
 * listeners after nulling the target's fields, and unbind may run only once.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TimeModuleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is what makes a repeated unbind throw.
     */
    private Attribute76TimeModuleFragment target;

    /**
     * One field per view that received a click listener, eight in all, kept only so unbind can
     * remove those listeners.
     */
    private View view7f0802a9;
    private View view7f0802aa;
    private View view7f0802ab;
    private View view7f080251;
    private View view7f080258;
    private View view7f080259;
    private View view7f0803f0;
    private View view7f080407;

    public Attribute76TimeModuleFragment_ViewBinding(final Attribute76TimeModuleFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws here, with the description naming both the field and the handler
        // that needed it.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        view7f0802a9 = view;
        // The debounce suppresses further clicks until the main thread re-enables it, so a quick
        // double tap runs onStyleClick once.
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
        // The labels, the offset control and the font selector are assigned without a listener;
        // the fragment wires the offset and selector itself in bindAttribute and initComponent.
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
        target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
        // rl_date and rl_time are looked up only for their click listener and are not cast, so any
        // view type is accepted for them.
        view = Utils.findRequiredView(source, R.id.rl_date, "method 'onStyleClick'");
        view7f0803f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onStyleClick'");
        view7f080407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Attribute76TimeModuleFragment target = this.target;
        // The first call clears target, so a second call throws instead of working on a fragment
        // that is already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null; using them after unbind will hit null.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.txtDate = null;
        target.txtTime = null;
        target.adTimeOffset = null;
        target.mSelectorBtnPrintFont = null;

        // Removing each listener drops the anonymous listener that captured target, so the views
        // no longer point back to the fragment.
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
        // The date and time rows are detached too, even though the fragment holds no field for
        // them.
        view7f0803f0.setOnClickListener(null);
        view7f0803f0 = null;
        view7f080407.setOnClickListener(null);
        view7f080407 = null;
    }
}
