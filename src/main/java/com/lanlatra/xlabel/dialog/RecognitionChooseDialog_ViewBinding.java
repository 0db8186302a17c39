/*
 * Wires the recognition choice dialog's cancel, barcode, graphic and root views to its onClick
 * method. None of these views is stored on the dialog, so the local view fields exist only to let
 * unbind detach the listeners. unbind may run only once and detaches all four listeners.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class RecognitionChooseDialog_ViewBinding implements Unbinder {
  private RecognitionChooseDialog target;

  private View view2131230917;

  private View view2131230916;

  private View view2131230931;

  private View view2131231762;

  public RecognitionChooseDialog_ViewBinding(RecognitionChooseDialog target) {
    // Looks views up under the dialog window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public RecognitionChooseDialog_ViewBinding(final RecognitionChooseDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barcode_recognition, "method 'onClick'");
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graphic_recognition, "method 'onClick'");
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root view is bound like a button, so a click on it also reaches onClick and closes the
    // dialog.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131231762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecognitionChooseDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
  }
}
