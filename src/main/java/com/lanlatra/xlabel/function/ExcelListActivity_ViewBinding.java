package com.lanlatra.xlabel.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class ExcelListActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ExcelListActivity target;

  public ExcelListActivity_ViewBinding(ExcelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcelListActivity_ViewBinding(ExcelListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvKey'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExcelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvKey = null;

    super.unbind();
  }
}
