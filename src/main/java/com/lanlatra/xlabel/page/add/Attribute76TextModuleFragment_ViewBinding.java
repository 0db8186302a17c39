/*
 * Connects an Attribute76TextModuleFragment to the views of its layout. The constructor looks up
 * each required view under source and stores it in the fragment's fields. It also gives six image
 * views a click listener that forwards to the fragment's onStyleClick. Those six views are kept
 * here so unbind can detach their listeners later. unbind may run only once and throws on a second
 * call. After it, the fragment's view fields are null, so fragment code must not touch them.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind clears its fields through this reference, then sets it to null to
   * mark the bindings as cleared.
   */
  private Attribute76TextModuleFragment target;

  /**
   * The six View fields below hold the clickable image views so unbind can remove their listeners.
   * Nothing else reads them.
   */
  private View view7f0802a9;

  private View view7f0802aa;

  private View view7f0802ab;

  private View view7f080251;

  private View view7f080258;

  private View view7f080259;

  /**
   * Every lookup throws IllegalStateException, naming the field or method from its description
   * string, when the id is absent under source or the view has the wrong type. A layout missing
   * any of these views therefore fails here rather than with a later null pointer.
   */
  public Attribute76TextModuleFragment_ViewBinding(final Attribute76TextModuleFragment target,
      View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed twice: once for the cast field and
    // once for the listener.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    view7f0802a9 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onStyleClick once. The listener captures target directly, which is why unbind must
    // remove it.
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
    // The remaining views only fill fields. They get no listener and so have no entry among the
    // view fields above.
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.llSerial = Utils.findRequiredViewAsType(source, R.id.ll_serial, "field 'llSerial'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
    target.mSelectorBtnDataType = Utils.findRequiredViewAsType(source, R.id.selector_btn_data_type, "field 'mSelectorBtnDataType'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    Attribute76TextModuleFragment target = this.target;
    // A second unbind fails loudly here instead of dereferencing the view fields that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.llInput = null;
    target.llSerial = null;
    target.editName = null;
    target.editBefore = null;
    target.editAfter = null;
    target.editStart = null;
    target.editSerial = null;
    target.mSelectorBtnPrintFont = null;
    target.mSelectorBtnDataType = null;

    // Listeners are removed as well as fields cleared, because each anonymous listener still
    // references the fragment and would keep it reachable through the view.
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
  }
}
