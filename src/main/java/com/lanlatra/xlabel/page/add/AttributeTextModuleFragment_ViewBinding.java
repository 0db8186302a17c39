/*
 * Connects `AttributeTextModuleFragment`'s view fields to views found by id in the source layout.
 * Clicks on the three style icons, three alignment icons, the colour icon and the font row are
 * routed to `onStyleClick` through debouncing listeners. Each clickable view is kept in its own
 * field so that `unbind` can later remove its listener. `unbind` nulls the fragment's view fields
 * and works once; a second call throws `IllegalStateException`.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessViewText;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SelectorBtn;

/**
 * ViewBinding.
 */
public class AttributeTextModuleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set to null by `unbind`, which is how a repeated `unbind` is
     * detected.
     */
    private AttributeTextModuleFragment target;

    /**
     * These eight fields hold the clickable views for, in order, `iv_style_1` to `iv_style_3`,
     * `iv_align_1` to `iv_align_3`, `iv_black_white` and `rl_font`, so `unbind` can detach their
     * listeners.
     */
    private View view2131231401;
    private View view2131231402;
    private View view2131231403;
    private View view2131231313;
    private View view2131231320;
    private View view2131231321;
    private View view2131231328;
    private View view2131231734;

    /**
     * Every lookup is required. A missing id raises an exception whose message includes the quoted
     * field and method description passed with it.
     */
    public AttributeTextModuleFragment_ViewBinding(final AttributeTextModuleFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once and used both for the typed field and for its
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        view2131231401 = view;
        // `DebouncingOnClickListener` drops rapid repeated clicks, so a double tap toggles a style
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        view2131231402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        view2131231403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        view2131231320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        view2131231321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // Views without click handling are looked up and type-checked in a single call.
        target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
        target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
        target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.llSerial = Utils.findRequiredViewAsType(source, R.id.ll_serial, "field 'llSerial'", LinearLayout.class);
        target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
        target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'",
                AdJustProcessViewText.class);
        target.mSelectorBtnDataType = Utils.findRequiredViewAsType(source, R.id.selector_btn_data_type, "field 'mSelectorBtnDataType'", SelectorBtn.class);
        view = Utils.findRequiredView(source, R.id.iv_black_white, "field 'ivBlackWhite' and method 'onStyleClick'");
        target.ivBlackWhite = Utils.castView(view, R.id.iv_black_white, "field 'ivBlackWhite'", ImageView.class);
        view2131231328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // The font row has no field in the fragment; it is bound only to route its clicks to
        // `onStyleClick`.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        view2131231734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AttributeTextModuleFragment target = this.target;
        // A second `unbind` fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields drops its references to the layout's views.
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.ivStyle3 = null;
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.txtFont = null;
        target.editName = null;
        target.editBefore = null;
        target.editAfter = null;
        target.editStart = null;
        target.editSerial = null;
        target.llInput = null;
        target.llSerial = null;
        target.adTextspace = null;
        target.adLineSpace = null;
        target.seekBar = null;
        target.mSelectorBtnDataType = null;
        target.ivBlackWhite = null;

        // Removing the listeners stops the views from holding a reference to the fragment through
        // the click handlers.
        view2131231401.setOnClickListener(null);
        view2131231401 = null;
        view2131231402.setOnClickListener(null);
        view2131231402 = null;
        view2131231403.setOnClickListener(null);
        view2131231403 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131231320.setOnClickListener(null);
        view2131231320 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
        view2131231328.setOnClickListener(null);
        view2131231328 = null;
        view2131231734.setOnClickListener(null);
        view2131231734 = null;
    }
}
