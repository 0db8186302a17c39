/*
 * Wires the InsertView3 target to views inside source: the content layout is required, and so are
 * the three insert buttons, whose clicks are forwarded to target.onClick. The clickable views are
 * kept in clickViews so that unbind can remove their listeners and drop every reference to the
 * views.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

/**
 * ButterKnife's binding for InsertView3 (found by name from ButterKnife.bind): fills its @BindView
 * field from view_insert3 and routes the impact editor's insert buttons to its onClick.
 */
public class InsertView3_ViewBinding implements Unbinder {
  /**
   * The three ids share the one handler, and their order matches the slots in clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.btn_insert_scan, R.id.btn_insert_text, R.id.btn_insert_time};

  private InsertView3 target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  public InsertView3_ViewBinding(InsertView3 target) {
    this(target, target);
  }

  public InsertView3_ViewBinding(final InsertView3 target, View source) {
    this.target = target;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // A debouncing listener ignores a click that arrives right after another one, so a double
      // tap inserts once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    InsertView3 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llContent = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
