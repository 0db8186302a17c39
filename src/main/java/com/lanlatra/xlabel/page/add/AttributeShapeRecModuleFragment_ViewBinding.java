/*
 * Binds AttributeShapeRecModuleFragment's steppers, radius row and three label text views from the
 * inflated source view, and sends clicks on the two fill rows to its onClick. unbind clears all of
 * that again. It has the same structure as the plain shape panel's binding, apart from the set of
 * bound fields.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustView;

public class AttributeShapeRecModuleFragment_ViewBinding implements Unbinder {
  private AttributeShapeRecModuleFragment target;

  private View llLineSView;

  private View llLineDView;

  public AttributeShapeRecModuleFragment_ViewBinding(
      final AttributeShapeRecModuleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or has another type, so after
    // construction the fragment never holds a null or mistyped bound field.
    target.mAdjbtnWidth = Utils.findRequiredViewAsType(source, R.id.ad_line_width, "field 'mAdjbtnWidth'", AdJustView.class);
    target.mAdjbtnHeigh = Utils.findRequiredViewAsType(source, R.id.ad_line_heigh, "field 'mAdjbtnHeigh'", AdJustView.class);
    target.mAdjbtnRote = Utils.findRequiredViewAsType(source, R.id.ad_line_rote, "field 'mAdjbtnRote'", AdJustView.class);
    target.mAdjbtnLine = Utils.findRequiredViewAsType(source, R.id.ad_line_line, "field 'mAdjbtnLine'", AdJustView.class);
    target.llRadus = Utils.findRequiredViewAsType(source, R.id.ll_radus, "field 'llRadus'", LinearLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_line_s, "method 'onClick'");
    // The row is kept so unbind can remove the listener it is given next.
    llLineSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_d, "method 'onClick'");
    llLineDView = view;
    // Both rows share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttributeShapeRecModuleFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdjbtnWidth = null;
    target.mAdjbtnHeigh = null;
    target.mAdjbtnRote = null;
    target.mAdjbtnLine = null;
    target.llRadus = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.tvType = null;

    // The listeners are detached before the references are dropped, so the rows stop calling into
    // a fragment whose fields are now null.
    llLineSView.setOnClickListener(null);
    llLineSView = null;
    llLineDView.setOnClickListener(null);
    llLineDView = null;
  }
}
