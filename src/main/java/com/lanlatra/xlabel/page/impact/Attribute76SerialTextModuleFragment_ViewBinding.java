/*
 * Connects the fragment's annotated fields and its click handler to the views of its inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and stores it in the
 * fragment. For the six icons it also installs a listener that calls onStyleClick. It keeps its
 * own references to those six icons so unbind can remove their listeners after the fragment's
 * fields have been nulled.
 */
package com.lanlatra.xlabel.page.impact;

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
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private Attribute76SerialTextModuleFragment target;

  /**
   * These are kept apart from the fragment's fields because unbind nulls those first and still
   * needs these to clear the listeners.
   */
  private View ivStyle1ViewField;
  private View ivStyle2ViewField;
  private View ivStyle3ViewField;
  private View ivAlign1ViewField;
  private View ivAlign2ViewField;
  private View ivAlign3ViewField;

  public Attribute76SerialTextModuleFragment_ViewBinding(
      final Attribute76SerialTextModuleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the text names the field and
    // method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1ViewField = view;
    // DebouncingOnClickListener calls doClick only when no earlier click is still waiting for its
    // re-enable step. Rapid repeated taps are therefore dropped instead of each reaching
    // onStyleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2ViewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3ViewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1ViewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2ViewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3ViewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });

    // The four text fields and the font selector get no listeners here; the fragment attaches its
    // own TextWatcher and selection listener in initComponent.
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    Attribute76SerialTextModuleFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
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

    // Clearing the click listeners stops the views from holding the anonymous listeners, which
    // capture target, after unbind.
    ivStyle1ViewField.setOnClickListener(null);
    ivStyle1ViewField = null;
    ivStyle2ViewField.setOnClickListener(null);
    ivStyle2ViewField = null;
    ivStyle3ViewField.setOnClickListener(null);
    ivStyle3ViewField = null;
    ivAlign1ViewField.setOnClickListener(null);
    ivAlign1ViewField = null;
    ivAlign2ViewField.setOnClickListener(null);
    ivAlign2ViewField = null;
    ivAlign3ViewField.setOnClickListener(null);
    ivAlign3ViewField = null;
  }
}
