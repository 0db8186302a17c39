/*
 * Binds RestartDialog's tip text view and routes cancel and confirm clicks to onBtnClick. The two
 * buttons are kept in local fields only so unbind can remove their listeners. unbind may run only
 * once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class RestartDialog_ViewBinding implements Unbinder {
  private RestartDialog target;

  private View view2131230917;

  private View view2131230921;

  public RestartDialog_ViewBinding(RestartDialog target) {
    // Looks views up under the dialog window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RestartDialog_ViewBinding(final RestartDialog target, View source) {
    this.target = target;

    View view;
    // The dialog sets this view's text right after binding, so this lookup must succeed before
    // then.
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestartDialog target = this.target;
    // A repeated unbind throws instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTips = null;

    // Removing the listeners drops their captured reference to the dialog.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
