/*
 * The constructor binds two layout fields. Then, for each of the thirteen ids in CLICK_IDS, it
 * finds the view, keeps it in clickViews at the same index, and sets a listener that passes the
 * clicked view to target.onClick. InsertView1.onClick has to tell the buttons apart by view id.
 * unbind clears both fields and every listener, and may run only once.
 */
package com.lanlatra.xlabel.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

/**
 * ButterKnife's binding for InsertView1 (found by name from ButterKnife.bind): fills its @BindView
 * fields from view_insert1 and routes the insert buttons to its onClick.
 */
public class InsertView1_ViewBinding implements Unbinder {
  /**
   * The order only decides a view's slot in clickViews; adding an id here is enough for both
   * binding and unbinding to cover it.
   */
  private static final int[] CLICK_IDS = {R.id.btn_insert_2, R.id.btn_insert_text, R.id.btn_insert_qr_code,
      R.id.btn_insert_bar_code, R.id.btn_insert_table, R.id.btn_insert_time,
      R.id.btn_insert_excel, R.id.btn_insert_1, R.id.btn_insert_scan, R.id.btn_insert_3, R.id.btn_insert_img, R.id.btn_insert_5,
      R.id.btn_insert_4};

  private InsertView1 target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  public InsertView1_ViewBinding(InsertView1 target) {
    // The view itself is the search root, so its children must be inflated before binding.
    this(target, target);
  }

  public InsertView1_ViewBinding(final InsertView1 target, View source) {
    this.target = target;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A missing id throws, so every id listed must exist in the inflated layout.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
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
    InsertView1 target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llContent = null;
    target.llImg = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
