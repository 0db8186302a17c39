/*
 * The constructor sets sixteen view fields of InsertView from its own inflated layout. Then it
 * finds each of the nineteen views in CLICK_IDS, stores it in clickViews at the same index, and
 * gives it a listener that passes the view to target.onClick. Fields and click targets are
 * separate lists. txt_print, txt_svae, img_show, img_hidden, ll_align_top and ll_align_bottom
 * appear in both and are looked up twice. Others, such as img_delete, are field-only, and
 * ll_delete is click-only. unbind nulls every field, detaches every listener, and throws if called
 * a second time.
 */
package com.lanlatra.xlabel.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;

/**
 * ButterKnife's binding for InsertView (found by name from ButterKnife.bind): fills its @BindView
 * fields from view_insert and routes the @OnClick ids to its onClick.
 */
public class InsertView_ViewBinding implements Unbinder {
  /**
   * The order only fixes each view's index in clickViews. onClick has to switch on the view id.
   * Ids that are also fields, such as txt_print, get their listener here, not through the field.
   */
  private static final int[] CLICK_IDS = {R.id.ll_alignment, R.id.img_show, R.id.txt_svae, R.id.ll_back,
      R.id.ll_forward, R.id.ll_enlarge, R.id.txt_print, R.id.ll_reduce,
      R.id.ll_input, R.id.ll_delete, R.id.ll_align_left, R.id.ll_align_right,
      R.id.ll_align_vertical, R.id.ll_align_horizontally, R.id.ll_align_top, R.id.ll_align_bottom,
      R.id.ll_align_hide, R.id.img_hidden, R.id.ll_align_vertical_equidistant};

  private InsertView target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  public InsertView_ViewBinding(InsertView target) {
    // The view itself is the search root, so view_insert must already be inflated into it.
    this(target, target);
  }

  public InsertView_ViewBinding(final InsertView target, View source) {
    this.target = target;
    target.txtPrint = Utils.findRequiredViewAsType(source, R.id.txt_print, "field 'txtPrint'", TextView.class);
    // The id must stay txt_svae to match the layout resource; the field name is independent of it.
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_svae, "field 'txtSave'", TextView.class);
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", FrameLayout.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    target.imgHidden = Utils.findRequiredViewAsType(source, R.id.img_hidden, "field 'imgHidden'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.llAlignTop = Utils.findRequiredViewAsType(source, R.id.ll_align_top, "field 'llAlignTop'", LinearLayout.class);
    target.imgAlign = Utils.findRequiredViewAsType(source, R.id.img_align, "field 'imgAlign'", ImageView.class);
    target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", LinearLayout.class);
    target.llAligbBottom = Utils.findRequiredViewAsType(source, R.id.ll_align_bottom, "field 'llAligbBottom'", LinearLayout.class);
    target.mShortcutPager = Utils.findRequiredViewAsType(source, R.id.shortcutPager, "field 'mShortcutPager'", ViewPager.class);
    // The view at shortcutPagerIndicator must be this package's ViewPagerIndicator, or the type
    // check throws.
    target.mShortcutPagerIndicator = Utils.findRequiredViewAsType(source, R.id.shortcutPagerIndicator, "field 'mShortcutPagerIndicator'", ViewPagerIndicator.class);
    target.imgEnlarge = Utils.findRequiredViewAsType(source, R.id.img_enlarge, "field 'imgEnlarge'", ImageView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ImgBack'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'imgForward'", ImageView.class);
    // ButterKnife keeps one debounce flag for all its listeners, so a tap on any of these buttons
    // is dropped while an earlier click is still being handled.
    for (int i = 0; i < CLICK_IDS.length; i++) {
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
    InsertView target = this.target;
    // unbind is allowed once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // This list must clear exactly the fields the constructor set, including any added later.
    target.txtPrint = null;
    target.txtSave = null;
    target.flayout = null;
    target.imgShow = null;
    target.imgHidden = null;
    target.imgDelete = null;
    target.llAlignTop = null;
    target.imgAlign = null;
    target.llAlign = null;
    target.llAligbBottom = null;
    target.mShortcutPager = null;
    target.mShortcutPagerIndicator = null;
    target.imgEnlarge = null;
    target.imgReduce = null;
    target.ImgBack = null;
    target.imgForward = null;
    // clickViews has CLICK_IDS.length entries, so this loop detaches every listener the
    // constructor attached.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
