/*
 * ButterKnife binder for ContentEditDialog. It finds the content EditText and the confirm Button,
 * stores them in the dialog's fields, and sends clicks on the button and on the root layout to the
 * dialog's single onClick. The clickable views are kept so unbind can detach their listeners and
 * clear the fields.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class ContentEditDialog_ViewBinding implements Unbinder {
  private ContentEditDialog target;

  private View btnConfirmView;

  private View layoutRootView;

  public ContentEditDialog_ViewBinding(ContentEditDialog target) {
    // Views are looked up under the dialog window's decor view, so the window must exist when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContentEditDialog_ViewBinding(final ContentEditDialog target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout gets no field, only a listener; onClick receives the clicked view, so both
    // sources share one handler.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContentEditDialog target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
  }
}
