/*
 * Binds SaveAsDialog's name field and its cancel and confirm buttons, and routes both button
 * clicks to onBtnClick. The button views are also kept in local fields so unbind can detach their
 * listeners. unbind clears the dialog's three fields and may run only once.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class SaveAsDialog_ViewBinding implements Unbinder {
  private SaveAsDialog target;

  private View view2131230917;

  private View view2131230921;

  public SaveAsDialog_ViewBinding(SaveAsDialog target) {
    // Uses the dialog window's decor view as the root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SaveAsDialog_ViewBinding(final SaveAsDialog target, View source) {
    this.target = target;

    View view;
    target.mEtTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'mEtTemplateName'", EditText.class);
    // The same view fills mBtnCancel and receives the click listener; castView fails if it is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveAsDialog target = this.target;
    // A second unbind throws rather than touching the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTemplateName = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    // Clearing the listeners releases their captured reference to the dialog.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
  }
}
