/*
 * Connects the cancel and confirm buttons of a SaveTipsDialog to its onBtnClick method through
 * debouncing click listeners, and undoes that in unbind. The one-argument constructor searches the
 * dialog window's decor view, so the dialog's content view must already be set.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class SaveTipsDialog_ViewBinding implements Unbinder {
  private SaveTipsDialog target;

  private View view2131230917;

  private View view2131230921;

  public SaveTipsDialog_ViewBinding(SaveTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveTipsDialog_ViewBinding(final SaveTipsDialog target, View source) {
    this.target = target;

    View view;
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
    // Unbind may run once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous listener objects, which hold the dialog.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
