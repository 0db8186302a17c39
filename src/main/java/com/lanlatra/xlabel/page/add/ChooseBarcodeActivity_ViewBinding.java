package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class ChooseBarcodeActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ChooseBarcodeActivity target;

  public ChooseBarcodeActivity_ViewBinding(ChooseBarcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBarcodeActivity_ViewBinding(ChooseBarcodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_code_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseBarcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;

    super.unbind();
  }
}
