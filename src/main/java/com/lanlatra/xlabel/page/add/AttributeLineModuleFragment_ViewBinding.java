/*
 * Connects an AttributeLineModuleFragment to its inflated layout. The constructor looks up three
 * AdJustViewLine views into the fragment's fields and forwards clicks on two row views to the
 * fragment's onClick. unbind reverses each step and may run only once per binding.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustViewLine;

public class AttributeLineModuleFragment_ViewBinding implements Unbinder {
  private AttributeLineModuleFragment target;

  /**
   * Kept only so that unbind can detach the click listener it set on this row view.
   */
  private View llLineSView;

  private View llLineDView;

  public AttributeLineModuleFragment_ViewBinding(final AttributeLineModuleFragment target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type, so a layout change fails here rather than later.
    target.mAdjbtnWidth = Utils.findRequiredViewAsType(source, R.id.ad_line_with, "field 'mAdjbtnWidth'", AdJustViewLine.class);
    target.mAdjbtnHeigh = Utils.findRequiredViewAsType(source, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'", AdJustViewLine.class);
    target.mAdjbtnRote = Utils.findRequiredViewAsType(source, R.id.ad_line_rote, "field 'mAdjbtnRote'", AdJustViewLine.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    llLineSView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap reaches onClick once.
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
    AttributeLineModuleFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdjbtnWidth = null;
    target.mAdjbtnHeigh = null;
    target.mAdjbtnRote = null;

    // Detaching the listeners keeps the row views from holding the fragment through the anonymous
    // classes.
    llLineSView.setOnClickListener(null);
    llLineSView = null;
    llLineDView.setOnClickListener(null);
    llLineDView = null;
  }
}
