/*
 * Looks up LogoItemFragment's refresh layout, list, blank view and tip text by id and clears them
 * all on unbind. The fragment's load callbacks check refreshLayout for null to detect that cleared
 * state.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class LogoItemFragment_ViewBinding implements Unbinder {
  private LogoItemFragment target;

  public LogoItemFragment_ViewBinding(LogoItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or if the view has a different
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecLogo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecLogo'", RecyclerView.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoItemFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecLogo = null;
    target.rlBlank = null;
    target.tvTip = null;
  }
}
