/*
 * Binds InputFragment's three views by id and routes clicks on the file and line rows to its
 * onClick. It keeps both rows so that unbind can detach their listeners and clear every bound
 * field.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SwitchBtn;

public class InputFragment_ViewBinding implements Unbinder {
  private InputFragment target;

  private View view7f0803f3;

  private View view7f0803fb;

  public InputFragment_ViewBinding(final InputFragment target, View source) {
    this.target = target;

    View view;
    target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtFile'", TextView.class);
    target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
    target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);
    view = Utils.findRequiredView(source, R.id.rl_file, "method 'onClick'");
    view7f0803f3 = view;
    // The debouncing listener ignores a second click that arrives before the main thread has run
    // its reset, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_line, "method 'onClick'");
    view7f0803fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputFragment target = this.target;
    // A second unbind throws. After the first one, the fragment's bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFile = null;
    target.txtLine = null;
    target.mSwitchBtnShowKey = null;

    view7f0803f3.setOnClickListener(null);
    view7f0803f3 = null;
    view7f0803fb.setOnClickListener(null);
    view7f0803fb = null;
  }
}
