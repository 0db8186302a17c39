/*
 * Connects an AttributePictureModuleFragment to its inflated layout. It fills the fragment's
 * selectors, seek bar, two labels and reversal icon. It attaches debouncing click listeners that
 * forward to onClick on five views: both labels, the icon and the two rows. The three clickable
 * views that are also fields are found once and reused for both roles. The two rows are kept only
 * as listener owners. unbind nulls the fields, detaches all five listeners and throws on a second
 * call.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class AttributePictureModuleFragment_ViewBinding implements Unbinder {
  private AttributePictureModuleFragment target;

  /**
   * These five references exist only so unbind can remove the listeners it added. The fragment's
   * own fields are cleared separately.
   */
  private View tvLineSView;

  private View tvLineDView;

  private View ivBlackWhiteView;

  private View llLineSView;

  private View llLineDView;

  public AttributePictureModuleFragment_ViewBinding(final AttributePictureModuleFragment target,
      View source) {
    this.target = target;

    target.mSelectorBtnColorMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_color_mode, "field 'mSelectorBtnColorMode'", SelectorBtn.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    View view;
    // The view is found once, cast for the field and then given the listener. The error text names
    // both uses, so a missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_line_s, "field 'tv_line_s' and method 'onClick'");
    target.tv_line_s = Utils.castView(view, R.id.tv_line_s, "field 'tv_line_s'", TextView.class);
    tvLineSView = view;
    // Clicking the label itself reaches onClick, which treats tv_line_s like ll_line_s.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_d, "field 'tv_line_d' and method 'onClick'");
    target.tv_line_d = Utils.castView(view, R.id.tv_line_d, "field 'tv_line_d'", TextView.class);
    tvLineDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSelectorBtnAngleMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_angle_mode, "field 'mSelectorBtnAngleMode'", SelectorBtn.class);
    // The reversal icon is both a bound field and a click source, bound the same way as the
    // labels.
    view = Utils.findRequiredView(source, R.id.iv_black_white, "field 'ivBlackWhite' and method 'onClick'");
    target.ivBlackWhite = Utils.castView(view, R.id.iv_black_white, "field 'ivBlackWhite'", ImageView.class);
    ivBlackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row views are not fields in the fragment, so they are looked up with findRequiredView and
    // never cast.
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    llLineSView = view;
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
    AttributePictureModuleFragment target = this.target;
    // Nulling target before the fields makes any repeated unbind throw instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are exactly the six fields the constructor assigned.
    target.mSelectorBtnColorMode = null;
    target.seekBar = null;
    target.tv_line_s = null;
    target.tv_line_d = null;
    target.mSelectorBtnAngleMode = null;
    target.ivBlackWhite = null;

    // Each stored view has its listener removed before its reference is dropped, covering all five
    // click sources.
    tvLineSView.setOnClickListener(null);
    tvLineSView = null;
    tvLineDView.setOnClickListener(null);
    tvLineDView = null;
    ivBlackWhiteView.setOnClickListener(null);
    ivBlackWhiteView = null;
    llLineSView.setOnClickListener(null);
    llLineSView = null;
    llLineDView.setOnClickListener(null);
    llLineDView = null;
  }
}
