/*
 * Finds the toolbar by R.id.toolbar in the given view and stores it in the activity's mToolbar;
 * unbind clears it. The one-argument constructor searches the window's decor view. A missing view,
 * or one that is not a Toolbar, makes the lookup throw.
 */
package com.lanlatra.xlabel.config;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class XlabelActivity_ViewBinding implements Unbinder {
  private XlabelActivity target;

  @UiThread
  public XlabelActivity_ViewBinding(XlabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XlabelActivity_ViewBinding(XlabelActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XlabelActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
