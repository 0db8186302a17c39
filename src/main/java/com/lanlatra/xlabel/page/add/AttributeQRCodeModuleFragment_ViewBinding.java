package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

/**
 * Butter Knife binding for AttributeQRCodeModuleFragment. It fills the fragment's view fields and
 * sends rl_code and iv_scan clicks to onClick.
 */
public class AttributeQRCodeModuleFragment_ViewBinding implements Unbinder {
    private AttributeQRCodeModuleFragment target;

    private View rlCodeView;
    private View ivScanView;

    public AttributeQRCodeModuleFragment_ViewBinding(final AttributeQRCodeModuleFragment target, View source) {
        this.target = target;
        target.txtCodeType = Utils.findRequiredViewAsType(source, R.id.txt_code_type, "field 'txtCodeType'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
        rlCodeView = Utils.findRequiredView(source, R.id.rl_code, "method 'onClick'");
        rlCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ivScanView = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        ivScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AttributeQRCodeModuleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtCodeType = null;
        target.editName = null;
        target.editStart = null;
        target.editSerial = null;
        rlCodeView.setOnClickListener(null);
        rlCodeView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
