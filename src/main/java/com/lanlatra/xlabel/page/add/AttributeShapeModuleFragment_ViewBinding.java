/*
 * Wires AttributeShapeModuleFragment to its layout. The constructor fills every bound field from
 * the inflated source view and routes clicks on the two fill rows to the fragment's onClick, and
 * unbind reverses both. The two row views are kept in fields only so unbind can detach their
 * listeners.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustView;

public class AttributeShapeModuleFragment_ViewBinding implements Unbinder {
  private AttributeShapeModuleFragment target;

  private View llLineSView;

  private View llLineDView;

  public AttributeShapeModuleFragment_ViewBinding(final AttributeShapeModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or is not of the given type, so a layout mismatch shows up at bind time.
    target.mAdjbtnWidth = Utils.findRequiredViewAsType(source, R.id.ad_line_width, "field 'mAdjbtnWidth'", AdJustView.class);
    target.mAdjbtnHeigh = Utils.findRequiredViewAsType(source, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'", AdJustView.class);
    target.mAdjbtnRote = Utils.findRequiredViewAsType(source, R.id.ad_line_rote, "field 'mAdjbtnRote'", AdJustView.class);
    target.mAdjbtnLine = Utils.findRequiredViewAsType(source, R.id.ad_line_line, "field 'mAdjbtnLine'", AdJustView.class);
    target.mIvSline = Utils.findRequiredViewAsType(source, R.id.iv_s_line, "field 'mIvSline'", ImageView.class);
    target.mIvDline = Utils.findRequiredViewAsType(source, R.id.iv_d_line, "field 'mIvDline'", ImageView.class);
    target.mIvSolid = Utils.findRequiredViewAsType(source, R.id.iv_solid, "field 'mIvSolid'", ImageView.class);
    target.mIvHollow = Utils.findRequiredViewAsType(source, R.id.iv_hollow, "field 'mIvHollow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    llLineSView = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so a quick double tap reaches onClick once.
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
    AttributeShapeModuleFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdjbtnWidth = null;
    target.mAdjbtnHeigh = null;
    target.mAdjbtnRote = null;
    target.mAdjbtnLine = null;
    target.mIvSline = null;
    target.mIvDline = null;
    target.mIvSolid = null;
    target.mIvHollow = null;

    llLineSView.setOnClickListener(null);
    llLineSView = null;
    llLineDView.setOnClickListener(null);
    llLineDView = null;
  }
}
