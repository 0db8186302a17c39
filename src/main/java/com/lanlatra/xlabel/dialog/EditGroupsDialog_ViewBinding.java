/*
 * Connects an EditGroupsDialog to its layout. It finds the name field and the two buttons under a
 * root view, stores them in the dialog's fields, and routes both button clicks to onBtnClick
 * through debouncing listeners that drop rapid repeat clicks. unbind undoes all of this and may
 * run only once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class EditGroupsDialog_ViewBinding implements Unbinder {
  private EditGroupsDialog target;

  private View view7f0800c5;

  private View view7f0800c9;

  public EditGroupsDialog_ViewBinding(EditGroupsDialog target) {
    // With no explicit root, views are searched in the dialog window's decor view, so the dialog's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupsDialog_ViewBinding(final EditGroupsDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is the wrong type, this throws an exception naming the
    // field, so the failure shows up here instead of as a null field later.
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    // The button is also kept here so that unbind can detach its listener.
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the dialog reachable for nulling its fields after this.target is
    // cleared; that cleared reference is what makes a second call throw.
    EditGroupsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtGroupName = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
