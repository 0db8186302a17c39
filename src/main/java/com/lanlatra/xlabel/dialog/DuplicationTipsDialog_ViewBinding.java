/*
 * Wires the cancel and confirm buttons of DuplicationTipsDialog to target.onBtnClick with
 * debounced listeners and keeps both views so unbind can detach them. The one-argument constructor
 * searches the window's decor view, which requires the content view to be set already. unbind may
 * be called once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class DuplicationTipsDialog_ViewBinding implements Unbinder {
  private DuplicationTipsDialog target;

  private View btnCancelView;

  private View btnConfirmView;

  @UiThread
  public DuplicationTipsDialog_ViewBinding(DuplicationTipsDialog target) {
    // Looks for the buttons under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuplicationTipsDialog_ViewBinding(final DuplicationTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the bound method for the error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    btnCancelView = view;
    // Debouncing drops rapid repeat clicks so onBtnClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references to the dialog they hold.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
