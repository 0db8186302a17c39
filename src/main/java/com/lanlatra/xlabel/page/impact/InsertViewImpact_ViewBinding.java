/*
 * Connects InsertViewImpact to its inflated layout using ButterKnife's binding contract. The
 * constructor looks up each required view by id, stores it in the matching package-visible field
 * of the target, and sets a debounced click listener that forwards to target.onClick. It keeps its
 * own reference to every clicked view so that unbind can detach those listeners and drop the
 * references. That includes views such as ll_input that have no field on the target. unbind may
 * run only once.
 */
package com.lanlatra.xlabel.page.impact;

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
import com.lanlatra.xlabel.widget.ViewPagerIndicator;

public class InsertViewImpact_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings were already released.
   */
  private InsertViewImpact target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. Some of them, such as
   * llInputView, are not stored on the target at all.
   */
  private View imgHiddenView;
  private View imgShowView;
  private View txtPrintView;
  private View txtSaveView;
  private View llAlignTopView;
  private View llAlignBottomView;
  private View llInputView;
  private View llDeleteView;
  private View llEnlargeView;
  private View llReduceView;
  private View llBackView;
  private View llForwardView;
  private View llAlignmentView;
  private View llAlignLeftView;
  private View llAlignRightView;
  private View llAlignHideView;

  /**
   * Uses the target view itself as the tree to search. ButterKnife.bind(view) in InsertViewImpact
   * reaches this path.
   */
  public InsertViewImpact_ViewBinding(InsertViewImpact target) {
    this(target, target);
  }

  /**
   * Every lookup is a required lookup. If an id is missing from the layout or has the wrong type,
   * ButterKnife throws, using the quoted field or method description in its message.
   */
  public InsertViewImpact_ViewBinding(final InsertViewImpact target, View source) {
    this.target = target;

    // Views that only need a field use findRequiredViewAsType, which finds and casts in one step.
    target.imgEnlarge = Utils.findRequiredViewAsType(source, R.id.img_enlarge, "field 'imgEnlarge'", ImageView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    View view;
    // Views that also need a click handler are found first, cast into the target field, and then
    // kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.img_hidden, "field 'imgHidden' and method 'onClick'");
    target.imgHidden = Utils.castView(view, R.id.img_hidden, "field 'imgHidden'", ImageView.class);
    imgHiddenView = view;
    // The debounced listener can drop a tap that arrives while an earlier one is still being
    // handled. Otherwise each click reaches the shared onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show, "field 'imgShow' and method 'onClick'");
    target.imgShow = Utils.castView(view, R.id.img_show, "field 'imgShow'", ImageView.class);
    imgShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgAlign = Utils.findRequiredViewAsType(source, R.id.img_align, "field 'imgAlign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_print, "field 'txtPrint' and method 'onClick'");
    target.txtPrint = Utils.castView(view, R.id.txt_print, "field 'txtPrint'", TextView.class);
    txtPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The misspelled id txt_svae is the one the layout and onClick both use. It is stored in the
    // field txtSave.
    view = Utils.findRequiredView(source, R.id.txt_svae, "field 'txtSave' and method 'onClick'");
    target.txtSave = Utils.castView(view, R.id.txt_svae, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_top, "field 'llAlignTop' and method 'onClick'");
    target.llAlignTop = Utils.castView(view, R.id.ll_align_top, "field 'llAlignTop'", LinearLayout.class);
    llAlignTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fills the field spelled llAligbBottom, which is the name InsertViewImpact declares.
    view = Utils.findRequiredView(source, R.id.ll_align_bottom, "field 'llAligbBottom' and method 'onClick'");
    target.llAligbBottom = Utils.castView(view, R.id.ll_align_bottom, "field 'llAligbBottom'", LinearLayout.class);
    llAlignBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six views have no click handler, so they are only assigned to the target.
    target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", LinearLayout.class);
    target.mShortcutPager = Utils.findRequiredViewAsType(source, R.id.shortcutPager, "field 'mShortcutPager'", ViewPager.class);
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", FrameLayout.class);
    target.mShortcutPagerIndicator = Utils.findRequiredViewAsType(source, R.id.shortcutPagerIndicator, "field 'mShortcutPagerIndicator'", ViewPagerIndicator.class);
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ImgBack'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'imgForward'", ImageView.class);
    // From here on, the click-only targets are bound without any target field. The views named in
    // onClick's @OnClick list have no @BindView field there.
    view = Utils.findRequiredView(source, R.id.ll_input, "method 'onClick'");
    llInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete handler is bound to the ll_delete row, while the tag that onClick reads sits on
    // the separate img_delete field.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enlarge, "method 'onClick'");
    llEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduce, "method 'onClick'");
    llReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forward, "method 'onClick'");
    llForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Opens the alignment panel. ll_align_hide further down closes it.
    view = Utils.findRequiredView(source, R.id.ll_alignment, "method 'onClick'");
    llAlignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_left, "method 'onClick'");
    llAlignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_right, "method 'onClick'");
    llAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the sixteen click bindings, which match the sixteen ids in onClick's
    // @OnClick list.
    view = Utils.findRequiredView(source, R.id.ll_align_hide, "method 'onClick'");
    llAlignHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the target's view fields and every click listener set in the constructor. It does not
   * touch templatePage, the callback or the EventBus registration.
   */
  @Override
  public void unbind() {
    InsertViewImpact target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partially completed unbind counts as
    // done.
    this.target = null;

    // Sets every field assigned in the constructor back to null. After this, any onClick or event
    // handler on the target that touches these views would fail.
    target.imgEnlarge = null;
    target.imgReduce = null;
    target.imgDelete = null;
    target.imgHidden = null;
    target.imgShow = null;
    target.imgAlign = null;
    target.txtPrint = null;
    target.txtSave = null;
    target.llAlignTop = null;
    target.llAligbBottom = null;
    target.llAlign = null;
    target.mShortcutPager = null;
    target.flayout = null;
    target.mShortcutPagerIndicator = null;
    target.ImgBack = null;
    target.imgForward = null;

    // Removing each listener stops the detached views from holding the target through the
    // forwarding closures. The local reference is then dropped.
    imgHiddenView.setOnClickListener(null);
    imgHiddenView = null;
    imgShowView.setOnClickListener(null);
    imgShowView = null;
    txtPrintView.setOnClickListener(null);
    txtPrintView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
    llAlignTopView.setOnClickListener(null);
    llAlignTopView = null;
    llAlignBottomView.setOnClickListener(null);
    llAlignBottomView = null;
    llInputView.setOnClickListener(null);
    llInputView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llEnlargeView.setOnClickListener(null);
    llEnlargeView = null;
    llReduceView.setOnClickListener(null);
    llReduceView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llForwardView.setOnClickListener(null);
    llForwardView = null;
    llAlignmentView.setOnClickListener(null);
    llAlignmentView = null;
    llAlignLeftView.setOnClickListener(null);
    llAlignLeftView = null;
    llAlignRightView.setOnClickListener(null);
    llAlignRightView = null;
    // The final pair clears ll_align_hide, so all sixteen listeners are now removed.
    llAlignHideView.setOnClickListener(null);
    llAlignHideView = null;
  }
}
