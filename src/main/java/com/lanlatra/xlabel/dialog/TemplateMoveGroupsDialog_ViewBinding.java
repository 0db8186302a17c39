/*
 * Binds the cancel and confirm buttons of a TemplateMoveGroupsDialog both as TextView fields and
 * as click sources debounced into onOperateBtnClick. It also binds the group RecyclerView, and
 * unbind reverses all of it.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class TemplateMoveGroupsDialog_ViewBinding implements Unbinder {
  private TemplateMoveGroupsDialog target;

  private View view2131230917;

  private View view2131230921;

  public TemplateMoveGroupsDialog_ViewBinding(TemplateMoveGroupsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateMoveGroupsDialog_ViewBinding(final TemplateMoveGroupsDialog target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view is cast to TextView
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onOperateBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onOperateBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBtnClick(p0);
      }
    });
    // The RecyclerView is bound inside this constructor, before the dialog's own constructor goes
    // on to configure it.
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clears target before nulling the dialog's fields through the local copy, so a repeated
    // unbind throws instead of running twice.
    TemplateMoveGroupsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mRvGroup = null;

    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
