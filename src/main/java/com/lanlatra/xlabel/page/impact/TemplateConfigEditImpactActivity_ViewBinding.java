/*
 * Binds the template-config edit screen's views into fields of TemplateConfigEditImpactActivity,
 * attaches click listeners to four of them, and undoes all of it in unbind. The one-argument
 * constructor finds the activity's decor view and passes it to the two-argument constructor. That
 * constructor lets the superclass bind first, then looks up each id under the source view and
 * assigns the result to the target. The target and the four clickable views are kept in fields so
 * unbind can null the activity's fields and detach the listeners. unbind may run only once.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.AdjustmentV2Btn;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;

public class TemplateConfigEditImpactActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private TemplateConfigEditImpactActivity target;

  /**
   * Kept apart from target.btnSave because unbind nulls the activity field before it detaches this
   * view's listener.
   */
  private View btnSaveView;

  /**
   * The three history label views follow the same pattern, and all three are routed to
   * onTemplateSaveClick.
   */
  private View tvLeftHistoryLabelView;

  private View tvMiddleHistoryLabelView;

  private View tvRightHistoryLabelView;

  public TemplateConfigEditImpactActivity_ViewBinding(TemplateConfigEditImpactActivity target) {
    // Uses the window's decor view as the root, so each id below is searched across the whole
    // activity layout; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateConfigEditImpactActivity_ViewBinding(final TemplateConfigEditImpactActivity target,
      View source) {
    // The superclass binds first; unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvLabelName'", TextView.class);
    target.mEtLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'mEtLabelName'", EditText.class);
    target.mTvLabelWidth = Utils.findRequiredViewAsType(source, R.id.tv_label_width, "field 'mTvLabelWidth'", TextView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mTvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tv_label_height, "field 'mTvLabelHeight'", TextView.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.mTvLabelGap = Utils.findRequiredViewAsType(source, R.id.tv_label_gap, "field 'mTvLabelGap'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Bound as TextView, so the view behind this id can be a TextView or any subclass of it.
    target.mEtLabelContentGap = Utils.findRequiredViewAsType(source, R.id.et_label_content_gap, "field 'mEtLabelContentGap'", TextView.class);
    target.mAdjbtnLabelGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_gap, "field 'mAdjbtnLabelGap'", AdjustmentV2Btn.class);
    target.mTvLabelPrintDirection = Utils.findRequiredViewAsType(source, R.id.tv_label_print_direction, "field 'mTvLabelPrintDirection'", TextView.class);
    target.mSelectorBtnPrintDirection = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_direction, "field 'mSelectorBtnPrintDirection'", SelectorBtn.class);
    target.mTvLabelPaperType = Utils.findRequiredViewAsType(source, R.id.tv_label_paper_type, "field 'mTvLabelPaperType'", TextView.class);
    target.mSelectorBtnPaperType = Utils.findRequiredViewAsType(source, R.id.selector_btn_paper_type, "field 'mSelectorBtnPaperType'", SelectorBtn.class);
    target.mEtBlackLabelContentGap = Utils.findRequiredViewAsType(source, R.id.et_black_label_content_gap, "field 'mEtBlackLabelContentGap'", TextView.class);
    target.mAdjbtnBlackLabelGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_black_label_gap, "field 'mAdjbtnBlackLabelGap'", AdjustmentV2Btn.class);
    target.mEtBlackLabelContentOffset = Utils.findRequiredViewAsType(source, R.id.et_black_label_content_offset, "field 'mEtBlackLabelContentOffset'", TextView.class);
    target.mAdjbtnBlackLabelOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_black_label_offset, "field 'mAdjbtnBlackLabelOffset'", AdjustmentV2Btn.class);
    target.mClBlackLabel = Utils.findRequiredViewAsType(source, R.id.cl_black_label, "field 'mClBlackLabel'", ConstraintLayout.class);
    target.mClGap = Utils.findRequiredViewAsType(source, R.id.cl_gap, "field 'mClGap'", ConstraintLayout.class);
    target.mSwitchBtnCutPaper = Utils.findRequiredViewAsType(source, R.id.switch_btn_cut_paper, "field 'mSwitchBtnCutPaper'", SwitchBtn.class);
    target.mSelectorBtnPrintMachine = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_machine, "field 'mSelectorBtnPrintMachine'", SelectorBtn.class);
    target.mSelectorBtnPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_mode, "field 'mSelectorBtnPrintMode'", SelectorBtn.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.mLlLabelPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'mLlLabelPaperType'", LinearLayout.class);
    target.mClCutPaper = Utils.findRequiredViewAsType(source, R.id.cl_cut_paper, "field 'mClCutPaper'", ConstraintLayout.class);
    // Views that also get a listener are found untyped first, so the same reference can be cast
    // into the field and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_save_template_config, "field 'btnSave' and method 'onTemplateSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_template_config, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on; it is the only thing that tells the shared handler which
        // of the four views fired.
        target.onTemplateSaveClick(p0);
      }
    });
    // The history labels use the same handler as the save button, so clicks from all four views
    // reach onTemplateSaveClick.
    view = Utils.findRequiredView(source, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvLeftHistoryLabel = Utils.castView(view, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel'", TextView.class);
    tvLeftHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvMiddleHistoryLabel = Utils.castView(view, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel'", TextView.class);
    tvMiddleHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvRightHistoryLabel = Utils.castView(view, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel'", TextView.class);
    tvRightHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateConfigEditImpactActivity target = this.target;
    // A second unbind fails here instead of running the field and listener resets again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding drops its activity reference even if a later
    // step throws.
    this.target = null;

    target.mBarLayout = null;
    target.mTvLabelName = null;
    target.mEtLabelName = null;
    target.mTvLabelWidth = null;
    target.mEtLabelWidth = null;
    target.mTvLabelHeight = null;
    target.mEtLabelHeight = null;
    target.mTvLabelGap = null;
    target.txtTitle = null;
    target.mEtLabelContentGap = null;
    target.mAdjbtnLabelGap = null;
    target.mTvLabelPrintDirection = null;
    target.mSelectorBtnPrintDirection = null;
    target.mTvLabelPaperType = null;
    target.mSelectorBtnPaperType = null;
    target.mEtBlackLabelContentGap = null;
    target.mAdjbtnBlackLabelGap = null;
    target.mEtBlackLabelContentOffset = null;
    target.mAdjbtnBlackLabelOffset = null;
    target.mClBlackLabel = null;
    target.mClGap = null;
    target.mSwitchBtnCutPaper = null;
    target.mSelectorBtnPrintMachine = null;
    target.mSelectorBtnPrintMode = null;
    target.llMode = null;
    target.mLlLabelPaperType = null;
    target.mClCutPaper = null;
    target.btnSave = null;
    target.mTvLeftHistoryLabel = null;
    target.mTvMiddleHistoryLabel = null;
    target.mTvRightHistoryLabel = null;

    // Each anonymous listener captured target, so detaching them stops the views from reaching the
    // activity through their listeners.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvLeftHistoryLabelView.setOnClickListener(null);
    tvLeftHistoryLabelView = null;
    tvMiddleHistoryLabelView.setOnClickListener(null);
    tvMiddleHistoryLabelView = null;
    tvRightHistoryLabelView.setOnClickListener(null);
    tvRightHistoryLabelView = null;

    // Superclass bindings are released last, in reverse of the constructor order.
    super.unbind();
  }
}
