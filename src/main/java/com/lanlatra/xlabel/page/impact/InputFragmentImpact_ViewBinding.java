/*
 * Generated ButterKnife binder for the Excel input fragment: it fills the file-name and column
 * text fields and sends clicks on the file and column rows to onClick, and unbind() reverses this
 * once.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class InputFragmentImpact_ViewBinding implements Unbinder {
  private InputFragmentImpact target;

  private View rlFileView;

  private View rlLineView;

  /**
   * Throws IllegalStateException if any of the four ids is missing from source; the rows are bound
   * only for clicks, so their references are kept here for unbind().
   */
  public InputFragmentImpact_ViewBinding(final InputFragmentImpact target, View source) {
    this.target = target;

    View view;
    target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtFile'", TextView.class);
    target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_file, "method 'onClick'");
    rlFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_line, "method 'onClick'");
    rlLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputFragmentImpact target = this.target;
    // A second unbind() throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFile = null;
    target.txtLine = null;

    rlFileView.setOnClickListener(null);
    rlFileView = null;
    rlLineView.setOnClickListener(null);
    rlLineView = null;
  }
}
