/*
 * Connects an AdJustProcessView to its layout in the way ButterKnife bindings do. The constructor
 * looks up the seek bar field and the two button views. It attaches debouncing click listeners to
 * both buttons, and each listener calls ondecClick. It keeps the button references so that unbind
 * can detach those listeners later.
 */
package com.lanlatra.xlabel.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class AdJustProcessView_ViewBinding implements Unbinder {
  private AdJustProcessView target;

  private View view2131231305;

  private View view2131231336;

  public AdJustProcessView_ViewBinding(AdJustProcessView target) {
    // The one-argument form uses the target itself as the root view that is searched for children.
    this(target, target);
  }

  public AdJustProcessView_ViewBinding(final AdJustProcessView target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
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
    AdJustProcessView target = this.target;
    // target also serves as the bound flag: the first unbind sets it to null, so a second call
    // throws here before touching any cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
  }
}
