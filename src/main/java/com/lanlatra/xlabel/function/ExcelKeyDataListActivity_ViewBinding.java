/*
 * Connects ExcelKeyDataListActivity to its layout. The constructor looks up the key list and the
 * show-key switch by id and stores them in the activity's fields, and it routes clicks on the sure
 * view to onSureClick. unbind undoes all of this.
 */
package com.lanlatra.xlabel.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.SwitchBtn;

public class ExcelKeyDataListActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ExcelKeyDataListActivity target;

  private View sureView;

  public ExcelKeyDataListActivity_ViewBinding(ExcelKeyDataListActivity target) {
    // When no root view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExcelKeyDataListActivity_ViewBinding(final ExcelKeyDataListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
    sureView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the click to
    // onSureClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExcelKeyDataListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKey = null;
    target.mSwitchBtnShowKey = null;

    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
