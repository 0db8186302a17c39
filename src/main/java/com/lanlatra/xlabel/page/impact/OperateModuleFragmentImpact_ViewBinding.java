/*
 * Wires OperateModuleFragmentImpact to its inflated layout in the ButterKnife style. The
 * constructor looks up each required view in source and stores the five field-bound views on the
 * fragment. It also attaches a click listener to each of the nine clickable views, and every
 * listener forwards to the fragment's onClick. References to the clicked views are kept in fields
 * here so that unbind can later detach their listeners and clear the fragment's fields. unbind may
 * run at most once per binding.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.CheckableOperateBtn;

public class OperateModuleFragmentImpact_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind fail.
     */
    private OperateModuleFragmentImpact target;

    /**
     * Held only so that unbind can remove the listeners; views bound only as fields, such as
     * btnModeSingle, need no entry here.
     */
    private View txtModeView;
    private View txtLockView;
    private View txtAllView;
    private View imageUpView;
    private View imageDownView;
    private View imageLeftView;
    private View imageRightView;
    private View txtCopyView;
    private View txtRotateView;

    public OperateModuleFragmentImpact_ViewBinding(final OperateModuleFragmentImpact target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description naming the field and method, when the id
        // is absent from source, so a layout without txt_mode cannot bind silently.
        view = Utils.findRequiredView(source, R.id.txt_mode, "field 'txtMode' and method 'onClick'");
        // castView checks that the found view really is a TextView before assigning it to the
        // fragment.
        target.txtMode = Utils.castView(view, R.id.txt_mode, "field 'txtMode'", TextView.class);
        txtModeView = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been released, so a quick double tap runs onClick once; p0 is the clicked view, whose id
        // onClick switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_lock, "field 'txtLock' and method 'onClick'");
        target.txtLock = Utils.castView(view, R.id.txt_lock, "field 'txtLock'", TextView.class);
        txtLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
        target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", CheckableOperateBtn.class);
        txtAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two icons take no clicks, so each is fetched and typed in one call and gets no
        // listener.
        target.btnModeSingle = Utils.findRequiredViewAsType(source, R.id.btn_mode_single, "field 'btnModeSingle'", ImageView.class);
        target.btnModeMultiple = Utils.findRequiredViewAsType(source, R.id.btn_mode_multiple, "field 'btnModeMultiple'", ImageView.class);
        // The arrow, copy and rotate views are bound for clicks only and have no field on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.image_up, "method 'onClick'");
        imageUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_down, "method 'onClick'");
        imageDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
        imageLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
        imageRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_copy, "method 'onClick'");
        txtCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_rotate, "method 'onClick'");
        txtRotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the fragment's fields can still
        // be nulled below.
        OperateModuleFragmentImpact target = this.target;
        // A second unbind call throws instead of acting on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMode = null;
        target.txtLock = null;
        target.txtAll = null;
        target.btnModeSingle = null;
        target.btnModeMultiple = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep it reachable.
        txtModeView.setOnClickListener(null);
        txtModeView = null;
        txtLockView.setOnClickListener(null);
        txtLockView = null;
        txtAllView.setOnClickListener(null);
        txtAllView = null;
        imageUpView.setOnClickListener(null);
        imageUpView = null;
        imageDownView.setOnClickListener(null);
        imageDownView = null;
        imageLeftView.setOnClickListener(null);
        imageLeftView = null;
        imageRightView.setOnClickListener(null);
        imageRightView = null;
        txtCopyView.setOnClickListener(null);
        txtCopyView = null;
        txtRotateView.setOnClickListener(null);
        txtRotateView = null;
    }
}
