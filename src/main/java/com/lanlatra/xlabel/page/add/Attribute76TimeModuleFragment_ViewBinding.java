/*
 * Connects an Attribute76TimeModuleFragment to its layout. The constructor looks up each required
 * view under source and fills the fragment's fields. It attaches click listeners forwarding to
 * onStyleClick on the six style and alignment image views and on the date and time rows. The
 * clickable views are held here so unbind can detach their listeners. unbind also nulls the
 * fragment's fields and may run only once. A missing id or wrong view type stops binding in the
 * constructor with IllegalStateException.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TimeModuleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses it as the already-cleared marker.
   */
  private Attribute76TimeModuleFragment target;

  /**
   * The eight View fields below keep every view that received a listener, including the two rows
   * with no fragment field, so unbind can reach them.
   */
  private View view7f0802a9;

  private View view7f0802aa;

  private View view7f0802ab;

  private View view7f080251;

  private View view7f080258;

  private View view7f080259;

  private View view7f0803f0;

  private View view7f080407;

  public Attribute76TimeModuleFragment_ViewBinding(final Attribute76TimeModuleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    view7f0802a9 = view;
    // The debouncing listener drops rapid repeat clicks. A double tap therefore produces a single
    // onStyleClick call, and the date or time rows launch at most one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    view7f0802ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    view7f080251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    view7f080258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    view7f080259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These four views are only stored in fields. The fragment wires their behaviour itself, so
    // they need no listener here.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.adTimeOffset = Utils.findRequiredViewAsType(source, R.id.ad_time_offset, "field 'adTimeOffset'", AdJustView.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    // The date and time rows are bound for clicks only. The fragment has no field for them, so
    // this class alone holds the view.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onStyleClick'");
    view7f0803f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onStyleClick'");
    view7f080407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Attribute76TimeModuleFragment target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.txtDate = null;
    target.txtTime = null;
    target.adTimeOffset = null;
    target.mSelectorBtnPrintFont = null;

    // Clearing each listener breaks the reference from the view back to the fragment, which the
    // anonymous listeners captured.
    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f0802ab.setOnClickListener(null);
    view7f0802ab = null;
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f080258.setOnClickListener(null);
    view7f080258 = null;
    view7f080259.setOnClickListener(null);
    view7f080259 = null;
    view7f0803f0.setOnClickListener(null);
    view7f0803f0 = null;
    view7f080407.setOnClickListener(null);
    view7f080407 = null;
  }
}
