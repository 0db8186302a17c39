/*
 * Connects Attribute76SerialTextModuleFragment to its layout. The constructor looks up each
 * required view in source, casts it, stores it in the fragment's annotated fields, and wires the
 * six style and alignment images to onStyleClick. The click views are also kept in fields here, so
 * that unbind can detach their listeners. unbind clears the fragment's fields and those listeners,
 * and it may run only once per binding.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76SerialTextModuleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null at the start of unbind.
   */
  private Attribute76SerialTextModuleFragment target;

  /**
   * Each of the six view fields holds one clickable image (this one the iv_align_2 view) until
   * unbind removes its listener.
   */
  private View view2131231320;

  private View view2131231321;

  private View view2131231313;

  private View view2131231403;

  private View view2131231402;

  private View view2131231401;

  public Attribute76SerialTextModuleFragment_ViewBinding(
      final Attribute76SerialTextModuleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the layout lacks the id,
    // so a missing view shows up at binding time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    view2131231401 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks. Otherwise it forwards the click to onStyleClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // The text fields and the selector get no listener here; the fragment attaches its own text
    // watcher and selector listener.
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    Attribute76SerialTextModuleFragment target = this.target;
    // Because target was nulled by the first call, a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.editBefore = null;
    target.editAfter = null;
    target.editStart = null;
    target.editSerial = null;
    target.mSelectorBtnPrintFont = null;

    // Each listener holds the fragment through its call to onStyleClick; removing it stops the
    // view from keeping the fragment reachable.
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
  }
}
