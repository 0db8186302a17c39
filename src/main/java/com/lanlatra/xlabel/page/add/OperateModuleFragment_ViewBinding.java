/*
 * Connects OperateModuleFragment to its inflated layout: three views become fields and also get
 * click listeners, two become fields only, and six get click listeners only, with all nine
 * listeners forwarding to the fragment's single onClick. Every clickable view is also kept in a
 * private field here, because unbind needs it to detach its listener, and for the six views
 * without a fragment field that is the only reference. The listeners are DebouncingOnClickListener
 * instances, which ignore clicks that arrive in quick succession. unbind nulls the fragment's
 * fields and detaches all listeners; target is the bound flag, so a second unbind throws.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.CheckableOperateBtn;

public class OperateModuleFragment_ViewBinding implements Unbinder {
  private OperateModuleFragment target;

  private View txtModeView;
  private View txtLockView;
  private View txtAllView;
  private View imageUpView;
  private View imageDownView;
  private View imageLeftView;
  private View imageRightView;
  private View txtCopyView;
  private View txtRotateView;

  public OperateModuleFragment_ViewBinding(final OperateModuleFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast separately, because the same view is needed both
    // for the field and for the click listener; the description names both so a missing view's
    // error mentions each use.
    view = Utils.findRequiredView(source, R.id.txt_mode, "field 'txtMode' and method 'onClick'");
    target.txtMode = Utils.castView(view, R.id.txt_mode, "field 'txtMode'", TextView.class);
    // Kept so unbind can remove this listener later.
    txtModeView = view;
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
    // The two mode icons are only shown or hidden by the fragment, so they get fields but no click
    // handling.
    target.btnModeSingle = Utils.findRequiredViewAsType(source, R.id.btn_mode_single, "field 'btnModeSingle'", ImageView.class);
    target.btnModeMultiple = Utils.findRequiredViewAsType(source, R.id.btn_mode_multiple, "field 'btnModeMultiple'", ImageView.class);
    // From here on the views have no fragment field and are only wired to onClick; the ids must
    // still exist, or findRequiredView throws.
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
    OperateModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.txtMode = null;
    target.txtLock = null;
    target.txtAll = null;
    target.btnModeSingle = null;
    target.btnModeMultiple = null;

    // Each anonymous listener captures the fragment, so detaching it stops the views from keeping
    // the fragment reachable after unbind.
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
