/*
 * Routes clicks from four views of an ImageRecBuiltChooseDialog to its onClick through debouncing
 * listeners, which drop repeat clicks fired in quick succession. No view is stored in the dialog;
 * each one is kept only in a field here so that unbind can remove its listener.
 */
package com.lanlatra.xlabel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class ImageRecBuiltChooseDialog_ViewBinding implements Unbinder {
  private ImageRecBuiltChooseDialog target;

  private View view7f0800c5;

  private View view7f0800c4;

  private View view7f0800d3;

  private View view7f080412;

  public ImageRecBuiltChooseDialog_ViewBinding(ImageRecBuiltChooseDialog target) {
    // With no explicit root, lookups use the dialog window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageRecBuiltChooseDialog_ViewBinding(final ImageRecBuiltChooseDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so all four ids must exist in the dialog's
    // content.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barcode_recognition, "method 'onClick'");
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graphic_recognition, "method 'onClick'");
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // root gets the same listener as the buttons, so a click on it also reaches onClick and
    // dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view7f080412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no dialog fields to clear, so the target reference is nulled directly; a second
    // call throws on the check above.
    target = null;

    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f080412.setOnClickListener(null);
    view7f080412 = null;
  }
}
