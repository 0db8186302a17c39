/*
 * Connects an AdJustViewLine to its layout in the way ButterKnife bindings do. The constructor
 * fills the txtTimes and txtTitle fields from the source view. It attaches debouncing click
 * listeners to both buttons, and each listener calls ondecClick. It keeps the button references so
 * that unbind can clear the fields and detach those listeners.
 */
package com.lanlatra.xlabel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class AdJustViewLine_ViewBinding implements Unbinder {
  private AdJustViewLine target;

  private View view2131231305;

  private View view2131231336;

  public AdJustViewLine_ViewBinding(AdJustViewLine target) {
    // The one-argument form uses the target itself as the root view that is searched for children.
    this(target, target);
  }

  public AdJustViewLine_ViewBinding(final AdJustViewLine target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it, naming the field in its error if the
    // view is missing or of another type.
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'txtTimes'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustViewLine target = this.target;
    // target also serves as the bound flag, so a second unbind throws here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimes = null;
    target.txtTitle = null;

    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
  }
}
