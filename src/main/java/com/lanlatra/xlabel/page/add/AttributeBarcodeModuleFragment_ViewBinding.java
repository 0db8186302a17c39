/*
 * Wires the fragment's widgets by view ID and routes their clicks to onStyleClick, matching the
 * @BindView and @OnClick annotations on the fragment. The constructor runs once for each inflated
 * layout: it looks up each required view in source, stores it in the fragment's field, and for
 * clickable views attaches a debouncing listener and keeps the view so unbind can detach it.
 * unbind reverses this by clearing the fragment's fields, which is why the fragment checks
 * editName for null before using it, and it can run only once per binding.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessViewBarcode;

public class AttributeBarcodeModuleFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null then marks the binding as
     * already cleared.
     */
    private AttributeBarcodeModuleFragment target;

    /**
     * Clickable views are kept so unbind can remove their listeners; rl_font, rl_code and iv_scan
     * are held only for that and have no field on the fragment.
     */
    private View ivAlign1View;
    private View ivAlign2View;
    private View ivAlign3View;
    private View ivAlign4View;
    private View ivPos1View;
    private View ivPos2View;
    private View ivPos3View;
    private View rlFontView;
    private View rlCodeView;
    private View ivScanView;

    /**
     * source is the root of the inflated layout, and every ID looked up below must be present in
     * it.
     */
    public AttributeBarcodeModuleFragment_ViewBinding(final AttributeBarcodeModuleFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and ButterKnife puts it in the error
        // thrown when the ID is missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        ivAlign1View = view;
        // The debouncing listener ignores a click that follows too quickly after a previous one,
        // so a double tap reaches onStyleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // Same pattern for each remaining icon: find the view, cast it into the fragment field,
        // keep it, and forward its clicks.
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        ivAlign2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        ivAlign3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_align_4, "field 'ivAlign4' and method 'onStyleClick'");
        target.ivAlign4 = Utils.castView(view, R.id.iv_align_4, "field 'ivAlign4'", ImageView.class);
        ivAlign4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pos_1, "field 'ivPos1' and method 'onStyleClick'");
        target.ivPos1 = Utils.castView(view, R.id.iv_pos_1, "field 'ivPos1'", ImageView.class);
        ivPos1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pos_2, "field 'ivPos2' and method 'onStyleClick'");
        target.ivPos2 = Utils.castView(view, R.id.iv_pos_2, "field 'ivPos2'", ImageView.class);
        ivPos2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pos_3, "field 'ivPos3' and method 'onStyleClick'");
        target.ivPos3 = Utils.castView(view, R.id.iv_pos_3, "field 'ivPos3'", ImageView.class);
        ivPos3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        // These views are read or written by the fragment but never clicked, so they are only
        // looked up and cast, with no listener and no stored copy.
        target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessViewBarcode.class);
        target.txtCodeType = Utils.findRequiredViewAsType(source, R.id.txt_code_type, "field 'txtCodeType'", TextView.class);
        target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        
        // rl_font, rl_code and iv_scan reach the same onStyleClick, which tells them apart by view
        // ID.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        rlFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_code, "method 'onStyleClick'");
        rlCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onStyleClick'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStyleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be cleared after this.target has been nulled.
        AttributeBarcodeModuleFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields makes its editName == null guards take the early return
        // after unbind.
        target.ivAlign1 = null;
        target.ivAlign2 = null;
        target.ivAlign3 = null;
        target.ivAlign4 = null;
        target.ivPos1 = null;
        target.ivPos2 = null;
        target.ivPos3 = null;
        target.txtFont = null;
        target.editName = null;
        target.seekBar = null;
        target.txtCodeType = null;
        target.editStart = null;
        target.editSerial = null;
        // The anonymous listeners capture target, so removing them from the kept views stops those
        // views from holding the fragment.
        ivAlign1View.setOnClickListener(null);
        ivAlign1View = null;
        ivAlign2View.setOnClickListener(null);
        ivAlign2View = null;
        ivAlign3View.setOnClickListener(null);
        ivAlign3View = null;
        ivAlign4View.setOnClickListener(null);
        ivAlign4View = null;
        ivPos1View.setOnClickListener(null);
        ivPos1View = null;
        ivPos2View.setOnClickListener(null);
        ivPos2View = null;
        ivPos3View.setOnClickListener(null);
        ivPos3View = null;
        rlFontView.setOnClickListener(null);
        rlFontView = null;
        rlCodeView.setOnClickListener(null);
        rlCodeView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
