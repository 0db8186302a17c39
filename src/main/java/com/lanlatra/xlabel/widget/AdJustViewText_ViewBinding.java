/*
 * Binds an AdJustViewText to views under a source view: it fills the target's txtTimes and
 * txtTitle fields and sends clicks on iv_dec and iv_add to the target's ondecClick. The
 * constructor does every lookup and fails if a required view is missing; unbind undoes the binding
 * once.
 */
package com.lanlatra.xlabel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

public class AdJustViewText_ViewBinding implements Unbinder {
  private AdJustViewText target;

  private View view7f080268;

  private View view7f080249;

  /**
   * Searches for child views under the target view itself.
   */
  public AdJustViewText_ViewBinding(AdJustViewText target) {
    this(target, target);
  }

  public AdJustViewText_ViewBinding(final AdJustViewText target, View source) {
    this.target = target;

    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'txtTimes'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view7f080268 = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    // Both listeners call the same ondecClick with the clicked view; the debouncing listener drops
    // rapid repeat clicks.
    view7f080268.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view7f080249 = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    view7f080249.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustViewText target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimes = null;
    target.txtTitle = null;

    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f080249.setOnClickListener(null);
    view7f080249 = null;
  }
}
