/*
 * Binds a LineSpaceSettingDialog. It stores the spacing EditText in mEtLineSpace and sends cancel
 * and confirm clicks to onClick through debouncing listeners. unbind clears the field and both
 * listeners and can run only once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class LineSpaceSettingDialog_ViewBinding implements Unbinder {
  private LineSpaceSettingDialog target;

  private View view7f0800c5;

  private View view7f0800c9;

  public LineSpaceSettingDialog_ViewBinding(LineSpaceSettingDialog target) {
    // Lookups default to the dialog window's decor view, so they only work after the dialog's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public LineSpaceSettingDialog_ViewBinding(final LineSpaceSettingDialog target, View source) {
    this.target = target;

    View view;
    // This throws if et_line_space is missing or is not an EditText.
    target.mEtLineSpace = Utils.findRequiredViewAsType(source, R.id.et_line_space, "field 'mEtLineSpace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the dialog reachable for nulling its field after this.target is
    // cleared; that cleared reference is what makes a second unbind throw.
    LineSpaceSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLineSpace = null;

    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
