/*
 * Connects the fragment's annotated fields and its single click handler to the inflated layout
 * using ButterKnife's helpers. The constructor looks up every required view in source and assigns
 * the typed views onto the target's fields. For each of the ten clickable views, it also stores
 * the view in its own field and installs a DebouncingOnClickListener that forwards to
 * onStyleClick. unbind reverses this once: it clears the target's fields, removes each stored
 * listener and drops the references, and a second call throws.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SwitchTypeBtn;

public class AttributeTimeModuleFragment_ViewBinding implements Unbinder {
    /**
     * This is held only until unbind, and null afterwards marks the bindings as cleared.
     */
    private AttributeTimeModuleFragment target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener. The font,
     * date and time rows are referenced only here, since the fragment has no fields for them.
     */
    private View view7f0802a9;
    private View view7f0802aa;
    private View view7f0802ab;
    private View view7f080251;
    private View view7f080258;
    private View view7f080259;
    private View view7f080260;
    private View view7f0803f6;
    private View view7f0803f0;
    private View view7f080407;

    /**
     * source is the root of the fragment's layout. findRequiredView throws if an id is missing,
     * naming the field and method in the message, so the layout must contain every listed id.
     */
    public AttributeTimeModuleFragment_ViewBinding(final AttributeTimeModuleFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once and then reused for the field cast, the stored
        // reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        view7f0802a9 = view;
        // The debouncing listener filters rapid repeated taps before they reach onStyleClick,
        // which chooses the action from the view's id.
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
        // Views with no click handling are found and cast in one step and need no stored
        // reference.
        target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
        target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
        target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
        view = Utils.findRequiredView(source, R.id.iv_black_white, "field 'ivBlackWhite' and method 'onStyleClick'");
        target.ivBlackWhite = Utils.castView(view, R.id.iv_black_white, "field 'ivBlackWhite'", ImageView.class);
        view7f080260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        target.llAutoUpdate = Utils.findRequiredViewAsType(source, R.id.ll_auto_update, "field 'llAutoUpdate'", LinearLayout.class);
        target.switchAutoUpdate = Utils.findRequiredViewAsType(source, R.id.switch_auto_update, "field 'switchAutoUpdate'", SwitchTypeBtn.class);
        // These three rows are bound only for clicks, because the fragment declares no field for
        // them.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        view7f0803f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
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
        AttributeTimeModuleFragment target = this.target;
        // A second unbind fails here instead of calling into views that were already nulled.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Clearing the fragment's view fields lets the layout be released while the fragment
        // object lives on.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.txtFont = null;
        target.txtDate = null;
        target.txtTime = null;
        target.adTextspace = null;
        target.adLineSpace = null;
        target.adTimeOffset = null;
        target.seekBar = null;
        target.ivBlackWhite = null;
        target.llAutoUpdate = null;
        target.switchAutoUpdate = null;

        // Each listener is removed before its view is dropped, so the views no longer refer back
        // to the fragment.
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
        view7f080260.setOnClickListener(null);
        view7f080260 = null;
        view7f0803f6.setOnClickListener(null);
        view7f0803f6 = null;
        view7f0803f0.setOnClickListener(null);
        view7f0803f0 = null;
        view7f080407.setOnClickListener(null);
        view7f080407 = null;
    }
}
