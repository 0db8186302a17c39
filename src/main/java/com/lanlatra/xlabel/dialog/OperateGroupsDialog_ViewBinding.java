/*
 * Binds OperateGroupsDialog to its layout. The modify, delete and cancel buttons are found, cast
 * to TextView and stored in the dialog's fields, while view_null is only given a listener. All
 * four forward clicks to onBtnClick through debouncing listeners, so a fast second tap is dropped.
 * unbind nulls the three fields, detaches each listener and can run only once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class OperateGroupsDialog_ViewBinding implements Unbinder {
  private OperateGroupsDialog target;

  private View view7f0800e9;

  private View view7f0800cd;

  private View view7f0800c5;

  private View view7f0805b7;

  public OperateGroupsDialog_ViewBinding(OperateGroupsDialog target) {
    // Searching starts at the dialog window's decor view, which holds the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OperateGroupsDialog_ViewBinding(final OperateGroupsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_modify_group_name, "field 'mBtnModifyGroupName' and method 'onBtnClick'");
    // castView throws an exception naming the field if the view is not a TextView.
    target.mBtnModifyGroupName = Utils.castView(view, R.id.btn_modify_group_name, "field 'mBtnModifyGroupName'", TextView.class);
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_group, "field 'mBtnDeleteGroup' and method 'onBtnClick'");
    target.mBtnDeleteGroup = Utils.castView(view, R.id.btn_delete_group, "field 'mBtnDeleteGroup'", TextView.class);
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // view_null has no field in the dialog, so only its listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.view_null, "method 'onBtnClick'");
    view7f0805b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the dialog's fields be cleared after this.target is nulled; a second
    // call then sees null and throws.
    OperateGroupsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnModifyGroupName = null;
    target.mBtnDeleteGroup = null;
    target.mBtnCancel = null;

    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0805b7.setOnClickListener(null);
    view7f0805b7 = null;
  }
}
