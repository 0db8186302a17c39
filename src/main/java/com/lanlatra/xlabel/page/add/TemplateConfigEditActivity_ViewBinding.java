/*
 * Binds TemplateConfigEditActivity's view fields and click handlers from an inflated layout in the
 * ButterKnife style, on top of the bindings made by XlabelActivity_ViewBinding. The constructor
 * looks up each required view by id, casts it to the field's declared type and stores it on the
 * activity. Ten clickable views also get a debouncing listener that forwards to
 * onTemplateSaveClick, and this binding keeps its own reference to each of them. unbind reverses
 * this: it nulls every field it set on the activity, detaches the ten listeners, then hands off to
 * the base class, and it can succeed once per instance.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;
import com.lanlatra.xlabel.widget.AdjustmentV2Btn;
import com.lanlatra.xlabel.widget.CableLabelsLayout;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.SwitchTypeBtn;

public class TemplateConfigEditActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TemplateConfigEditActivity target;

  /**
   * This and the nine fields below hold the views that received a click listener, so unbind can
   * remove exactly those listeners; the rl_multi_row and rl_add_bg views are held only here,
   * because the activity has no field for them.
   */
  private View btnSaveClickedView;

  private View tvLeftHistoryLabelClickedView;

  private View tvMiddleHistoryLabelClickedView;

  private View tvRightHistoryLabelClickedView;

  private View ivRectangleClickedView;

  private View ivRoundedRectangleClickedView;

  private View ivCircularClickedView;

  private View ivBgDelClickedView;

  private View rlMultiRowClickedView;

  private View rlAddBgClickedView;

  /**
   * Binds against the whole window: the decor view contains the content view, so this must run
   * after the activity's layout is set, otherwise the required lookups in the other constructor
   * throw.
   */
  public TemplateConfigEditActivity_ViewBinding(TemplateConfigEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, after the base class has bound its own fields through
   * super. Each required lookup throws IllegalStateException if the id is not found under source,
   * quoting the field or method description given, so a layout missing any of these ids fails here
   * instead of leaving a null field behind.
   */
  public TemplateConfigEditActivity_ViewBinding(final TemplateConfigEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also casts to the given class and throws if the found view is not of
    // that type, so the layout's widget types must match these classes.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvLabelName'", TextView.class);
    target.mEtLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'mEtLabelName'", EditText.class);
    target.mTvLabelWidth = Utils.findRequiredViewAsType(source, R.id.tv_label_width, "field 'mTvLabelWidth'", TextView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mTvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tv_label_height, "field 'mTvLabelHeight'", TextView.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.mTvLabelGap = Utils.findRequiredViewAsType(source, R.id.tv_label_gap, "field 'mTvLabelGap'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
    target.llMachineType = Utils.findRequiredViewAsType(source, R.id.ll_machine_type, "field 'llMachineType'", LinearLayout.class);
    target.llPaperTearingMethod = Utils.findRequiredViewAsType(source, R.id.ll_paper_tearing_method, "field 'llPaperTearingMethod'", LinearLayout.class);
    // Plain View fields use findRequiredView, which checks only that the id exists, with no type
    // cast.
    target.mViewLinePaperTearingMethod = Utils.findRequiredView(source, R.id.view_line_paper_tearing_method, "field 'mViewLinePaperTearingMethod'");
    target.mSelectorBtnPaperTearingMethod = Utils.findRequiredViewAsType(source, R.id.selector_btn_paper_tearing_method, "field 'mSelectorBtnPaperTearingMethod'", SelectorBtn.class);
    target.mLlLabelPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'mLlLabelPaperType'", LinearLayout.class);
    target.mClCutPaper = Utils.findRequiredViewAsType(source, R.id.cl_cut_paper, "field 'mClCutPaper'", ConstraintLayout.class);
    // For a view that is both a field and a click target, lookup and cast are split: the raw view
    // is needed to attach the listener and to record it for unbind. The local view variable is
    // reused for each such binding below.
    View view = Utils.findRequiredView(source, R.id.btn_save_template_config, "field 'btnSave' and method 'onTemplateSaveClick'");
    target.btnSaveTemplateConfig = Utils.castView(view, R.id.btn_save_template_config, "field 'btnSave'", Button.class);
    btnSaveClickedView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap reaches onTemplateSaveClick once. Each anonymous listener captures target,
    // which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    target.mClMultiRowSet = Utils.findRequiredViewAsType(source, R.id.cl_multi_row_set, "field 'mClMultiRowSet'", LinearLayout.class);
    target.mAdjbtnMultiRowNum = Utils.findRequiredViewAsType(source, R.id.adjbtn_multi_row_num, "field 'mAdjbtnMultiRowNum'", AdjustmentV2Btn.class);
    target.mAdjbtnMultiRowGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_multi_row_gap, "field 'mAdjbtnMultiRowGap'", AdjustmentV2Btn.class);
    target.mEtMultiRowNum = Utils.findRequiredViewAsType(source, R.id.et_multi_row_num, "field 'mEtMultiRowNum'", EditText.class);
    target.mEtMultiRowGap = Utils.findRequiredViewAsType(source, R.id.et_multi_row_gap, "field 'mEtMultiRowGap'", EditText.class);
    target.ivGone = Utils.findRequiredViewAsType(source, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    target.iVisible = Utils.findRequiredViewAsType(source, R.id.iv_visible, "field 'iVisible'", ImageView.class);
    target.llMultiRow = Utils.findRequiredViewAsType(source, R.id.ll_multi_row, "field 'llMultiRow'", LinearLayout.class);
    target.TvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'TvOpen'", TextView.class);
    target.mSwitchBtnMultiCopy = Utils.findRequiredViewAsType(source, R.id.switch_btn_multi_copy, "field 'mSwitchBtnMultiCopy'", SwitchTypeBtn.class);
    target.mViewLineCutPaper = Utils.findRequiredView(source, R.id.view_line_cut_paper, "field 'mViewLineCutPaper'");
    target.mViewLineGap = Utils.findRequiredView(source, R.id.view_line_gap, "field 'mViewLineGap'");
    target.mViewLineBlackLabel = Utils.findRequiredView(source, R.id.view_line_black_label, "field 'mViewLineBlackLabel'");
    // The history labels, shape icons, background delete icon and the two layouts further down all
    // call onTemplateSaveClick as well; the clicked view passed as p0 is the only thing that tells
    // these controls apart.
    view = Utils.findRequiredView(source, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvLeftHistoryLabel = Utils.castView(view, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel'", TextView.class);
    tvLeftHistoryLabelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvMiddleHistoryLabel = Utils.castView(view, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel'", TextView.class);
    tvMiddleHistoryLabelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvRightHistoryLabel = Utils.castView(view, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel'", TextView.class);
    tvRightHistoryLabelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rectangle, "field 'ivRectangle' and method 'onTemplateSaveClick'");
    target.ivRectangle = Utils.castView(view, R.id.iv_rectangle, "field 'ivRectangle'", ImageView.class);
    ivRectangleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rounded_rectangle, "field 'ivRoundedRectangle' and method 'onTemplateSaveClick'");
    target.ivRoundedRectangle = Utils.castView(view, R.id.iv_rounded_rectangle, "field 'ivRoundedRectangle'", ImageView.class);
    ivRoundedRectangleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circular, "field 'ivCircular' and method 'onTemplateSaveClick'");
    target.ivCircular = Utils.castView(view, R.id.iv_circular, "field 'ivCircular'", ImageView.class);
    ivCircularClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    // Of the background views, only ivBgDel and the rl_add_bg layout get click handlers; ivBg and
    // ivAddBgIcon are bound as fields only.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAddBgIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_bg_icon, "field 'ivAddBgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bg_del, "field 'ivBgDel' and method 'onTemplateSaveClick'");
    target.ivBgDel = Utils.castView(view, R.id.iv_bg_del, "field 'ivBgDel'", ImageView.class);
    ivBgDelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    target.rlLabelBg = Utils.findRequiredViewAsType(source, R.id.rl_label_bg, "field 'rlLabelBg'", RelativeLayout.class);
    target.rlLabelShape = Utils.findRequiredViewAsType(source, R.id.rl_label_shape, "field 'rlLabelShape'", RelativeLayout.class);
    target.llTemplateConfig = Utils.findRequiredViewAsType(source, R.id.ll_template_config, "field 'llTemplateConfig'", LinearLayout.class);
    target.cableLabelsLayout = Utils.findRequiredViewAsType(source, R.id.layout_cable_labels, "field 'cableLabelsLayout'", CableLabelsLayout.class);
    target.rlLeftAndRightSpacing = Utils.findRequiredViewAsType(source, R.id.rl_left_and_right_spacing, "field 'rlLeftAndRightSpacing'", RelativeLayout.class);
    target.rlDuplicateFirstRow = Utils.findRequiredViewAsType(source, R.id.rl_duplicate_first_row, "field 'rlDuplicateFirstRow'", RelativeLayout.class);
    // Click-only binding: the view is found but never cast or stored on the activity, so its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_multi_row, "method 'onTemplateSaveClick'");
    rlMultiRowClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_bg, "method 'onTemplateSaveClick'");
    rlAddBgClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up: the activity's view fields, then the click
   * listeners, then the base class bindings.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and cleared at once, so the rest of the method still reaches
    // the activity. A second call finds the field already null and throws, even if an earlier call
    // failed partway through.
    TemplateConfigEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references into the view tree; any activity code
    // that runs after unbind sees null in these fields.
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
    target.llMachineType = null;
    target.llPaperTearingMethod = null;
    target.mViewLinePaperTearingMethod = null;
    target.mSelectorBtnPaperTearingMethod = null;
    target.mLlLabelPaperType = null;
    target.mClCutPaper = null;
    target.btnSaveTemplateConfig = null;
    target.mClMultiRowSet = null;
    target.mAdjbtnMultiRowNum = null;
    target.mAdjbtnMultiRowGap = null;
    target.mEtMultiRowNum = null;
    target.mEtMultiRowGap = null;
    target.ivGone = null;
    target.iVisible = null;
    target.llMultiRow = null;
    target.TvOpen = null;
    target.mSwitchBtnMultiCopy = null;
    target.mViewLineCutPaper = null;
    target.mViewLineGap = null;
    target.mViewLineBlackLabel = null;
    target.mTvLeftHistoryLabel = null;
    target.mTvMiddleHistoryLabel = null;
    target.mTvRightHistoryLabel = null;
    target.ivRectangle = null;
    target.ivRoundedRectangle = null;
    target.ivCircular = null;
    target.ivBg = null;
    target.ivAddBgIcon = null;
    target.ivBgDel = null;
    target.rlLabelBg = null;
    target.rlLabelShape = null;
    target.llTemplateConfig = null;
    target.cableLabelsLayout = null;
    target.rlLeftAndRightSpacing = null;
    target.rlDuplicateFirstRow = null;

    // Listeners are removed through the recorded views rather than the activity's fields, which
    // were just nulled and which do not exist for rl_multi_row and rl_add_bg. Removing them also
    // drops each listener's captured reference to the activity.
    btnSaveClickedView.setOnClickListener(null);
    btnSaveClickedView = null;
    tvLeftHistoryLabelClickedView.setOnClickListener(null);
    tvLeftHistoryLabelClickedView = null;
    tvMiddleHistoryLabelClickedView.setOnClickListener(null);
    tvMiddleHistoryLabelClickedView = null;
    tvRightHistoryLabelClickedView.setOnClickListener(null);
    tvRightHistoryLabelClickedView = null;
    ivRectangleClickedView.setOnClickListener(null);
    ivRectangleClickedView = null;
    ivRoundedRectangleClickedView.setOnClickListener(null);
    ivRoundedRectangleClickedView = null;
    ivCircularClickedView.setOnClickListener(null);
    ivCircularClickedView = null;
    ivBgDelClickedView.setOnClickListener(null);
    ivBgDelClickedView = null;
    rlMultiRowClickedView.setOnClickListener(null);
    rlMultiRowClickedView = null;
    rlAddBgClickedView.setOnClickListener(null);
    rlAddBgClickedView = null;

    // Base class bindings are released last, after this class's own, the reverse of the
    // constructor, where super ran first.
    super.unbind();
  }
}
