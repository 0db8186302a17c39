/*
 * Attaches debouncing click listeners that forward to LogoutTipsDialog.onBtnClick, for the two
 * buttons and the two layouts of the logout dialog. None of these views is stored in the dialog;
 * the references here exist only so that unbind can detach the listeners.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class LogoutTipsDialog_ViewBinding implements Unbinder {
  private LogoutTipsDialog target;

  private View view7f0800ea;

  private View view7f0800ed;

  private View view7f0803f9;

  private View view7f08016a;

  public LogoutTipsDialog_ViewBinding(LogoutTipsDialog target) {
    // The decor view is the default search root, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutTipsDialog_ViewBinding(final LogoutTipsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so a layout that drops any of these four ids fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onBtnClick'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onBtnClick'");
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onBtnClick'");
    view7f0803f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Giving dialog_layout a listener makes it clickable, so touches on it are consumed there and
    // do not reach any clickable view beneath it.
    view = Utils.findRequiredView(source, R.id.dialog_layout, "method 'onBtnClick'");
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws on the check above, because target is already null.
    target = null;

    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0803f9.setOnClickListener(null);
    view7f0803f9 = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
  }
}
