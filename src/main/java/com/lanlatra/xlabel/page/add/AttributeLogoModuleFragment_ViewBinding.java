/*
 * Connects an AttributeLogoModuleFragment to its inflated layout. The constructor fills the
 * fragment's two selectors, seek bar and two labels, then routes clicks on the two row views to
 * onClick. unbind clears those fields and listeners, and a second call throws. Every listed id
 * must exist in the layout with the stated type, or construction fails.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class AttributeLogoModuleFragment_ViewBinding implements Unbinder {
  private AttributeLogoModuleFragment target;

  /**
   * Row views are held here rather than in the fragment, because only their click listeners need
   * undoing.
   */
  private View llLineSView;

  private View llLineDView;

  public AttributeLogoModuleFragment_ViewBinding(final AttributeLogoModuleFragment target,
      View source) {
    this.target = target;

    // The string argument names the field in the error message thrown when the lookup fails.
    target.mSelectorBtnColorMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_color_mode, "field 'mSelectorBtnColorMode'", SelectorBtn.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    target.tv_line_s = Utils.findRequiredViewAsType(source, R.id.tv_line_s, "field 'tv_line_s'", TextView.class);
    target.tv_line_d = Utils.findRequiredViewAsType(source, R.id.tv_line_d, "field 'tv_line_d'", TextView.class);
    target.mSelectorBtnAngleMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_angle_mode, "field 'mSelectorBtnAngleMode'", SelectorBtn.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    llLineSView = view;
    // Both row listeners forward to the same onClick, which tells them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_d, "method 'onClick'");
    llLineDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeLogoModuleFragment target = this.target;
    // Fails fast on a repeated unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the old view tree once the view is destroyed.
    target.mSelectorBtnColorMode = null;
    target.seekBar = null;
    target.tv_line_s = null;
    target.tv_line_d = null;
    target.mSelectorBtnAngleMode = null;

    // Listeners are removed before the references are dropped, so no late click can reach the
    // unbound fragment.
    llLineSView.setOnClickListener(null);
    llLineSView = null;
    llLineDView.setOnClickListener(null);
    llLineDView = null;
  }
}
