/*
 * Screen for creating a label template or editing an existing one: it fills the form from a passed
 * TemplateConfigBean or from defaults, lets the user pick printer type, paper type, size, gaps,
 * multi-row, cable-label, shape and background settings, then validates them and writes them back
 * into that same bean. Hawk holds state across visits: print mode, paper type, printer type, last
 * template size and a size history. initComponent must run after receiveDataFromPreActivity,
 * because it reads templateConfig and isNew as that method leaves them. On save, a new template
 * opens the drawing or impact editor, while an edit returns the bean to the caller as the activity
 * result.
 */
package com.lanlatra.xlabel.page.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.BluetoothPrintParameterFilteringBean;
import com.lanlatra.xlabel.bean.CableLabelConfig;
import com.lanlatra.xlabel.bean.HistoryLabelBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.TemplateParametersEnum;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.AdjustmentV2Btn;
import com.lanlatra.xlabel.widget.CableLabelsLayout;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.SwitchTypeBtn;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * 标签自定义
 */
public class TemplateConfigEditActivity extends XlabelActivity {

    @BindView(R.id.tv_open)
    TextView TvOpen;
    @BindView(R.id.iv_visible)
    ImageView iVisible;
    @BindView(R.id.iv_gone)
    ImageView ivGone;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.tv_label_print_direction)
    TextView mTvLabelPrintDirection;
    @BindView(R.id.selector_btn_print_direction)
    SelectorBtn mSelectorBtnPrintDirection;
    @BindView(R.id.tv_label_paper_type)
    TextView mTvLabelPaperType;
    @BindView(R.id.ll_paper_type)
    LinearLayout mLlLabelPaperType;
    @BindView(R.id.selector_btn_paper_type)
    SelectorBtn mSelectorBtnPaperType;
    @BindView(R.id.adjbtn_label_gap)
    AdjustmentV2Btn mAdjbtnLabelGap;
    @BindView(R.id.tv_label_gap)
    TextView mTvLabelGap;
    @BindView(R.id.cl_gap)
    ConstraintLayout mClGap;
    @BindView(R.id.view_line_gap)
    View mViewLineGap;
    @BindView(R.id.cl_cut_paper)
    ConstraintLayout mClCutPaper;
    @BindView(R.id.view_line_cut_paper)
    View mViewLineCutPaper;
    @BindView(R.id.cl_black_label)
    ConstraintLayout mClBlackLabel;
    @BindView(R.id.view_line_black_label)
    View mViewLineBlackLabel;
    @BindView(R.id.btn_save_template_config)
    Button btnSaveTemplateConfig;
    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;
    @BindView(R.id.et_label_name)
    EditText mEtLabelName;
    @BindView(R.id.tv_label_width)
    TextView mTvLabelWidth;
    @BindView(R.id.tv_label_height)
    TextView mTvLabelHeight;
    @BindView(R.id.adjbtn_multi_row_num)
    AdjustmentV2Btn mAdjbtnMultiRowNum;
    @BindView(R.id.et_multi_row_num)
    EditText mEtMultiRowNum;
    @BindView(R.id.adjbtn_multi_row_gap)
    AdjustmentV2Btn mAdjbtnMultiRowGap;
    @BindView(R.id.et_multi_row_gap)
    EditText mEtMultiRowGap;
    @BindView(R.id.switch_btn_multi_copy)
    SwitchTypeBtn mSwitchBtnMultiCopy;
    @BindView(R.id.tv_left_history_label)
    TextView mTvLeftHistoryLabel;
    @BindView(R.id.tv_right_history_label)
    TextView mTvRightHistoryLabel;
    @BindView(R.id.cl_multi_row_set)
    LinearLayout mClMultiRowSet;
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
    @BindView(R.id.tv_middle_history_label)
    TextView mTvMiddleHistoryLabel;
    @BindView(R.id.et_label_content_gap)
    TextView mEtLabelContentGap;
    @BindView(R.id.switch_btn_cut_paper)
    SwitchBtn mSwitchBtnCutPaper;
    @BindView(R.id.et_black_label_content_gap)
    TextView mEtBlackLabelContentGap;
    @BindView(R.id.adjbtn_black_label_gap)
    AdjustmentV2Btn mAdjbtnBlackLabelGap;
    @BindView(R.id.et_black_label_content_offset)
    TextView mEtBlackLabelContentOffset;
    @BindView(R.id.adjbtn_black_label_offset)
    AdjustmentV2Btn mAdjbtnBlackLabelOffset;
    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;
    @BindView(R.id.selector_btn_print_machine)
    SelectorBtn mSelectorBtnPrintMachine;
    @BindView(R.id.selector_btn_paper_tearing_method)
    SelectorBtn mSelectorBtnPaperTearingMethod;
    @BindView(R.id.view_line_paper_tearing_method)
    View mViewLinePaperTearingMethod;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_add_bg_icon)
    ImageView ivAddBgIcon;
    @BindView(R.id.iv_bg_del)
    ImageView ivBgDel;
    @BindView(R.id.iv_rectangle)
    ImageView ivRectangle;
    @BindView(R.id.iv_rounded_rectangle)
    ImageView ivRoundedRectangle;
    @BindView(R.id.iv_circular)
    ImageView ivCircular;
    @BindView(R.id.layout_cable_labels)
    CableLabelsLayout cableLabelsLayout;
    @BindView(R.id.rl_left_and_right_spacing)
    RelativeLayout rlLeftAndRightSpacing;
    @BindView(R.id.rl_duplicate_first_row)
    RelativeLayout rlDuplicateFirstRow;
    @BindView(R.id.ll_machine_type)
    LinearLayout llMachineType;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.ll_paper_tearing_method)
    LinearLayout llPaperTearingMethod;
    @BindView(R.id.ll_multi_row)
    LinearLayout llMultiRow;
    @BindView(R.id.rl_label_bg)
    RelativeLayout rlLabelBg;
    @BindView(R.id.rl_label_shape)
    RelativeLayout rlLabelShape;
    @BindView(R.id.ll_template_config)
    LinearLayout llTemplateConfig;

    /**
     * Created in setHistoryLabelData and reused on save to write the size history, so that method
     * has to run before a save.
     */
    private Gson mGson;
    /**
     * Recent label sizes: stored history first, then three fixed defaults. The first three entries
     * feed the three quick-pick buttons.
     */
    private List<HistoryLabelBean> mDefaultList;

    private XlabelData xlabelData = null;
    /**
     * 模板配置
     */
    private TemplateConfigBean templateConfig = null;
    /**
     * Starts true and is cleared by receiveDataFromPreActivity, so the screen is in edit mode
     * whenever that method has run.
     */
    private Boolean isNew = true;
    /**
     * Fallback width and height in mm, used on save when the edit box is empty.
     * refreshWHDefaultValue swaps them between 40x30 and 63x100.
     */
    private int width = 40;
    private int height = 30;
    /**
     * Background image URI string. It is null until one is loaded or picked, and becomes "" after
     * delete. Save stores null as "".
     */
    private String bgPicStr;
    /**
     * Simple class name of the opening screen. An edit shows the background and shape rows only
     * when this equals DrawingBoardActivity.
     */
    private String originatorClassName;

    /**
     * Cable-label settings. Set from the template and kept in sync by the CableLabelsLayout
     * callback. Save clears it unless printer type 1 has cable labels on.
     */
    private CableLabelConfig cableLabelConfig = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_template_config_edit;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // Keys match the ones written by start().
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        originatorClassName = bundle.getString("originatorClassName");
        // Edit mode is set even when no template was passed. The null branch below then supplies a
        // fallback bean for that case.
        isNew = false;
        int printMode = Hawk.get("device_print_mode", 2);
        if (templateConfig == null) {
            // Print modes 1 and 4 give 2 for the sixth argument, and any other mode gives 1. The
            // later ten-argument constructor fills this same position from the stored paperType.
            templateConfig = new TemplateConfigBean("label", 40, 30, 0.0f, 0, printMode == 1 || printMode == 4 ? 2 : 1, 1);
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The default result is 0 (RESULT_CANCELED), so leaving without saving reports a cancel to
        // a caller that used start().
        setResult(0);
        int printMode = Hawk.get("device_print_mode", 2);
        int paperType = Hawk.get("paperType", -1);
        int printMachine = Hawk.get("printMachine", 1);
        if (printMachine == 3) {
            mEtLabelWidth.setHint("63mm");
            mEtLabelHeight.setHint("100mm");
        }
        if (templateConfig == null) {
            // This branch runs only if templateConfig is still null here. A stored paper type
            // above 0 overrides the one derived from the print mode.
            if (paperType > 0) {
                templateConfig = new TemplateConfigBean("label", 40, 30, 2.0f, 0, paperType, printMachine, 1, 2, false);
            } else {
                templateConfig = new TemplateConfigBean("label", 40, 30, 2.0f, 0, printMode == 1 || printMode == 4 ? 2 : 1, printMachine, 1, 2, false);
            }
        }
        // The multi-row count stays between 1 and 5 in new mode. Edit mode below pins it to the
        // saved count.
        mAdjbtnMultiRowNum.setMaxValue(5);
        mAdjbtnMultiRowNum.setMinValue(1);
        mAdjbtnMultiRowGap.setMaxValue(5);
        mAdjbtnMultiRowGap.setMinValue(1);
        xlabelData = new XlabelData();

        mSelectorBtnPrintDirection.setData(xlabelData.getPrintDirection(this));
        mSelectorBtnPaperType.setData(xlabelData.getPaperType(this));
        mAdjbtnLabelGap.setContentView(mEtLabelContentGap);
        mAdjbtnMultiRowNum.setColor(true);
        mAdjbtnMultiRowNum.setContentView(mEtMultiRowNum);
        mAdjbtnMultiRowGap.setContentView(mEtMultiRowGap);
        mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection());
        mSelectorBtnPaperType.setValue(templateConfig.getPaperType());
        mAdjbtnBlackLabelGap.setContentView(mEtBlackLabelContentGap);
        mAdjbtnBlackLabelGap.setMinValue(0);
        // Same 0 to 25.4 range that the save check enforces for the black-label gap.
        mAdjbtnBlackLabelGap.setMaxValue(25.4f);
        mAdjbtnBlackLabelOffset.setContentView(mEtBlackLabelContentOffset);
        setHistoryLabelData();
        if (!isNew) {
            // Setting min and max to the saved count locks the row count, so an existing template
            // cannot change its number of rows.
            mAdjbtnMultiRowNum.setMaxValue((float) templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setMinValue((float) templateConfig.getLabelNum());
            mEtLabelName.setText(templateConfig.getName());
            mEtLabelWidth.setText(String.valueOf(templateConfig.getWidth()));
            mEtLabelHeight.setText(String.valueOf(templateConfig.getHeight()));
            mAdjbtnLabelGap.setValue(templateConfig.getGap());
            mAdjbtnMultiRowNum.setValue((float) templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setColor(false);
            mAdjbtnMultiRowGap.setValue((float) templateConfig.getLabelGap());
            mAdjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
            mAdjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());
            // Passing isNew (false here) as the second argument ties the multi-copy switch to edit
            // mode. The same call repeats below for both modes.
            mSwitchBtnMultiCopy.setSwitch(templateConfig.getMultiLabelType() == 1, isNew);
            if (templateConfig.getLabelNum() <= 1) {
                rlLeftAndRightSpacing.setVisibility(View.GONE);
                rlDuplicateFirstRow.setVisibility(View.GONE);
            }
        } else {
            txtTitle.setText(R.string.title_add_label);
            btnSaveTemplateConfig.setText(R.string.title_add_template_add_button);
            // Restores the size saved by the last successful add. Both values must be non-zero to
            // be applied.
            int width = Hawk.get("TEMPLATE_WIDTH", 0);
            int height = Hawk.get("TEMPLATE_HEIGHT", 0);
            if (width != 0 && height != 0) {
                mEtLabelWidth.setText(width + "");
                mEtLabelHeight.setText(height + "");
            }
            // Each tag records whether the current defaults are the type-3 ones.
            // refreshWHDefaultValue compares against it to decide whether to overwrite the typed
            // size.
            mEtLabelWidth.setTag(templateConfig.getMachineType() == 3);
            mEtLabelHeight.setTag(templateConfig.getMachineType() == 3);
            rlLeftAndRightSpacing.setVisibility(View.GONE);
            rlDuplicateFirstRow.setVisibility(View.GONE);
            // In new mode the spacing and duplicate-first-row rows appear only when more than one
            // row is chosen, e.g. 2 rows shows them and 1 hides them.
            mAdjbtnMultiRowNum.setAdjustListener(value -> {
                rlLeftAndRightSpacing.setVisibility(value <= 1 ? View.GONE : View.VISIBLE);
                rlDuplicateFirstRow.setVisibility(value <= 1 ? View.GONE : View.VISIBLE);
            });
        }
        paperTypeRefreshUI(mSelectorBtnPaperType.getValue());
        labelShapeRefreshUI(templateConfig.getLabelType());
        // Only a new template saves the chosen paper type as the next default. Edits never change
        // the stored preference.
        mSelectorBtnPaperType.setOnSelectChangedListener(bean -> {
            if (isNew) {
                Hawk.put("paperType", bean.getValue());
            }
            paperTypeRefreshUI(bean.getValue());
        });
        mSwitchBtnCutPaper.setSwitch(templateConfig.getCutAfterPrint() == 1);
        mSwitchBtnMultiCopy.setSwitch(templateConfig.getMultiLabelType() == 1, isNew);
        mSelectorBtnPrintMachine.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // As with paper type, only new mode remembers the chosen printer type.
                if (isNew) {
                    Hawk.put("printMachine", bean.getValue());
                }
                machineTypeRefreshUI(bean, printMode);
                // Types 1 and 2 share the 40x30 defaults and type 3 uses 63x100. Other values
                // leave width and height untouched.
                switch (bean.getValue()) {
                    case 1:
                    case 2:
                        refreshWHDefaultValue(false);
                        break;
                    case 3:
                        refreshWHDefaultValue(true);
                        break;
                }
            }
        });
        // Stays empty in new mode, so every printer type can be picked there.
        List<String> nolist = new ArrayList<>();
        if (!isNew) {
            // A multi-row template may only stay on type 1, so types 2 and 3 are disabled along
            // with cable labels. A single-row type-3 template is locked to type 3, and any other
            // single-row template cannot move to type 3.
            if (templateConfig.getLabelNum() >= 2) {
                nolist.add(getString(R.string.machine_2));
                nolist.add(getString(R.string.machine_3));
                cableLabelsLayout.setEnabled(false);
            } else {
                if (templateConfig.getMachineType() == 3) {
                    nolist.add(getString(R.string.machine_1));
                    nolist.add(getString(R.string.machine_2));
                } else {
                    nolist.add(getString(R.string.machine_3));
                }
            }
            mSelectorBtnPrintMachine.setNoAvailable(nolist);
        }
        mSelectorBtnPrintMachine.setData(new XlabelData().getPrinterMachine(this));
        mSelectorBtnPrintMachine.setValue(templateConfig.getMachineType(), nolist);
        // Syncs hints and fallback size with the starting printer type. In new mode the tags set
        // above already match, so text restored from TEMPLATE_WIDTH and TEMPLATE_HEIGHT is kept.
        refreshWHDefaultValue(templateConfig.getMachineType() == 3);

        mSelectorBtnPaperTearingMethod.setData(new XlabelData().getPaperTearType(this));
        mSelectorBtnPaperTearingMethod.setValue(templateConfig.getPaperTearType(), nolist);
        // Background and shape options appear for new templates, or for edits opened from the
        // drawing board. An existing background is loaded and the delete icon shown.
        if (isNew || (!isNew && TextUtils.equals(originatorClassName, DrawingBoardActivity.class.getSimpleName()))) {
            rlLabelBg.setVisibility(View.VISIBLE);
            rlLabelShape.setVisibility(View.VISIBLE);
            llTemplateConfig.setPadding(0, 0, 0, 0);
            if (!TextUtils.isEmpty(templateConfig.getLabelBackground())) {
                bgPicStr = templateConfig.getLabelBackground();
                Glide.with(this).load(bgPicStr).into(ivBg);
                ivBg.setVisibility(View.VISIBLE);
                ivAddBgIcon.setVisibility(View.GONE);
                ivBgDel.setVisibility(View.VISIBLE);
            }
        }
        if (templateConfig.getMachineType() == 1) {
            llMode.setVisibility(View.VISIBLE);
            llPaperTearingMethod.setVisibility(View.VISIBLE);
            mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
            llMultiRow.setVisibility(View.VISIBLE);

            mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(this));
            // Stored print mode 3 selects mode entry 2. Save maps it back: entry 1 stores mode 2,
            // any other entry stores mode 3.
            if (printMode == 3) {
                mSelectorBtnPrintMode.setValue(2);
            }
        } else if (templateConfig.getMachineType() == 2) {
            llMultiRow.setVisibility(View.VISIBLE);
            // Printer type 2 keeps only the background row visible inside the multi-row block.
            IntStream.range(0, mClMultiRowSet.getChildCount())
                    .mapToObj(index -> mClMultiRowSet.getChildAt(index))
                    .filter(view -> view.getId() != R.id.rl_label_bg)
                    .forEach(view -> view.setVisibility(View.GONE));
        }
        cableLabelsLayout.setOnCableLabelsCallback(new CableLabelsLayout.OnCableLabelsCallback() {
            @Override
            public void onCableLabelsEnable(boolean enable) {
                int count = mClMultiRowSet.getChildCount();
                // Turning cable labels on builds a fresh config from the layout. The length text
                // must parse as an integer.
                if (enable)
                    cableLabelConfig = new CableLabelConfig(cableLabelsLayout.getCableLabelsDirection(), Integer.parseInt(cableLabelsLayout.getCableLabelsLength()));
                else
                    cableLabelConfig = null;
                // While cable labels are on, every other child of the multi-row block is hidden.
                // Turning them off shows the children again.
                IntStream.range(0, count)
                        .mapToObj(i -> mClMultiRowSet.getChildAt(i))
                        .filter(view -> view.getId() != R.id.layout_cable_labels)
                        .forEach(view -> view.setVisibility(enable ? View.GONE : View.VISIBLE));
                // Reapplies the rule that spacing rows need more than one row, since the loop
                // above may have just shown them.
                float multiRowNum = mAdjbtnMultiRowNum.getValue();
                rlLeftAndRightSpacing.setVisibility(multiRowNum <= 1 ? View.GONE : View.VISIBLE);
                rlDuplicateFirstRow.setVisibility(multiRowNum <= 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCableLabelsConfigChange() {
                // Changes are copied only while a config exists, that is while cable labels are
                // enabled.
                if (cableLabelConfig != null) {
                    cableLabelConfig.setCableLabelDirection(cableLabelsLayout.getCableLabelsDirection());
                    cableLabelConfig.setCableLabelLength(Integer.parseInt(cableLabelsLayout.getCableLabelsLength()));
                }
            }
        });
        cableLabelConfig = templateConfig.getCableLabelConfig();
        // Only printer type 1 passes the saved cable-label config to the layout.
        if (templateConfig.getMachineType() == 1) {
            cableLabelsLayout.setCableLabelsEnable(cableLabelConfig);
        }
        // Runs last, so rows hidden by the connected printer's filter stay hidden over the
        // visibility set above.
        basedBluetoothNameHideParameter();
    }

    /**
     * Hides the printer-type, print-mode and tear-method rows listed by the filter bean from
     * XlabelPrintUtil. It does nothing when no filter exists.
     */
    private void basedBluetoothNameHideParameter() {
        BluetoothPrintParameterFilteringBean bluetoothTemplateParameterFilteringBean =
                XlabelPrintUtil.getInstance().getBluetoothTemplateParameterFilteringBean();
        if (bluetoothTemplateParameterFilteringBean == null) return;
        bluetoothTemplateParameterFilteringBean.getHideParameters().forEach(tpe -> {
            if (tpe == TemplateParametersEnum.MACHINE_TYPE) {
                llMachineType.setVisibility(View.GONE);
            } else if (tpe == TemplateParametersEnum.PRINT_MODE) {
                llMode.setVisibility(View.GONE);
            } else if (tpe == TemplateParametersEnum.TEARING_METHOD) {
                llPaperTearingMethod.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shape 1 highlights the rectangle, 2 the rounded rectangle and 3 the circle. Any other value
     * leaves the icons unchanged.
     */
    private void labelShapeRefreshUI(int labelType) {
        switch (labelType) {
            case 1:
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_select_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_circular));
                break;
            case 2:
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_select_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_circular));
                break;
            case 3:
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_select_circular));
                break;
        }
    }

    private void setHistoryLabelData() {
        // The fixed defaults are built only once. Stored history is then put in front of them.
        if (mDefaultList == null) {
            mDefaultList = new ArrayList<>();
            mDefaultList.add(new HistoryLabelBean(50, 30));
            mDefaultList.add(new HistoryLabelBean(70, 40));
            mDefaultList.add(new HistoryLabelBean(100, 150));
        }
        mGson = new Gson();
        Type type = new TypeToken<List<HistoryLabelBean>>() {
        }.getType();
        // Example: stored history [60x40] gives [60x40, 50x30, 70x40, 100x150], so the buttons
        // show 60x40, 50x30 and 70x40.
        if (Hawk.contains("history_list")) {
            List<HistoryLabelBean> list = mGson.fromJson((String) Hawk.get("history_list"), type);
            mDefaultList.addAll(0, list);
        }
        mTvLeftHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(0).getWidth(), mDefaultList.get(0).getHeight()));
        mTvMiddleHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(1).getWidth(), mDefaultList.get(1).getHeight()));
        mTvRightHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(2).getWidth(), mDefaultList.get(2).getHeight()));
    }

    /**
     * Formats one history size for a button. Unit 0 gives whole millimetres, e.g. 50 and 30 become
     * "50*30mm". Any other unit converts each side with ConvertUtil.toInch and adds "in".
     */
    private String setHistoryLabelUnit(float historyWidth, float historyHeight) {
        String content;
        if (XlabelConstant.unit == 0) {
            content = (int) historyWidth + "*" + (int) historyHeight + "mm";
        } else {
            content = ConvertUtil.toInch(historyWidth) + "*" + ConvertUtil.toInch(historyHeight) + "in";
        }
        return content;
    }

    /**
     * Shows the settings row for a paper type: 1 and 4 show the gap, 2 shows cut-after-print, 3
     * shows black label, and any other value hides all three with their divider lines.
     */
    private void paperTypeRefreshUI(int value) {
        if (value == 1) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
            mViewLineGap.setVisibility(View.VISIBLE);
        } else if (value == 2) {
            mClCutPaper.setVisibility(View.VISIBLE);
            mViewLineCutPaper.setVisibility(View.VISIBLE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        } else if (value == 3) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.VISIBLE);
            mViewLineBlackLabel.setVisibility(View.VISIBLE);
            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        } else if (value == 4) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
            mViewLineGap.setVisibility(View.VISIBLE);
        } else {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        }
    }

    /**
     * Sets hints and fallback size for ticket-style (type 3, 63x100) or label-style (40x30)
     * printers. Only new templates get their typed size replaced.
     */
    private void refreshWHDefaultValue(boolean isBluetooth) {
        if (isBluetooth) {
            mEtLabelWidth.setHint("63mm");
            mEtLabelHeight.setHint("100mm");
            width = 63;
            height = 100;
        } else {
            mEtLabelWidth.setHint("40mm");
            mEtLabelHeight.setHint("30mm");
            width = 40;
            height = 30;
        }
        if (isNew) {
            // A missing tag means no size has been placed yet, so the defaults are written in and
            // the tags are set.
            if (mEtLabelHeight.getTag() == null || mEtLabelWidth.getTag() == null) {
                mEtLabelWidth.setText(width + "");
                mEtLabelHeight.setText(height + "");
                mEtLabelWidth.setTag(isBluetooth);
                mEtLabelHeight.setTag(isBluetooth);
                XLabelLogUtil.d("首次进入初始化宽高值 -> " + width + ", " + height);
            } else {
                // Example: the tags say false (type 1) and the user picks type 3, so the text
                // becomes 63 and 100 and the tags become true. Moving from type 1 to 2 keeps both
                // false, so the typed size stays.
                boolean oldWidthTag = (boolean) mEtLabelWidth.getTag();
                if (isBluetooth == (boolean) mEtLabelWidth.getTag() && isBluetooth == oldWidthTag) {
                    XLabelLogUtil.d("标签票据互切不修改宽高");
                } else {
                    mEtLabelWidth.setText(width + "");
                    mEtLabelHeight.setText(height + "");
                    mEtLabelWidth.setTag(isBluetooth);
                    mEtLabelHeight.setTag(isBluetooth);
                    XLabelLogUtil.d("切换改变宽高值 -> " + width + ", " + height);
                }
            }
        }
    }

    /**
     * Hides the print-mode, tear-method and multi-row sections first, then shows only those that
     * suit the chosen printer type. Type 3 keeps them all hidden.
     */
    private void machineTypeRefreshUI(SelectorBtn.Bean bean, int printMode) {
        llMode.setVisibility(View.GONE);
        llPaperTearingMethod.setVisibility(View.GONE);
        mViewLinePaperTearingMethod.setVisibility(View.GONE);
        llMultiRow.setVisibility(View.GONE);
        switch (bean.getValue()) {
            case 1:
                llMode.setVisibility(View.VISIBLE);
                llPaperTearingMethod.setVisibility(View.VISIBLE);
                mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
                llMultiRow.setVisibility(View.VISIBLE);

                mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(this));
                if (printMode == 3) {
                    mSelectorBtnPrintMode.setValue(2);
                }
                // Type 1 first shows every child of the multi-row block, then hands the current
                // cable-label config back to the layout, which may hide them again through its
                // callback.
                IntStream.range(0, mClMultiRowSet.getChildCount())
                        .mapToObj(index -> mClMultiRowSet.getChildAt(index))
                        .forEach(view -> view.setVisibility(View.VISIBLE));
                cableLabelsLayout.setCableLabelsEnable(cableLabelConfig);
                break;
            case 2:
                llMode.setVisibility(View.GONE);
                llPaperTearingMethod.setVisibility(View.GONE);
                mViewLinePaperTearingMethod.setVisibility(View.GONE);
                llMultiRow.setVisibility(View.VISIBLE);
                rlLabelBg.setVisibility(View.VISIBLE);
                IntStream.range(0, mClMultiRowSet.getChildCount())
                        .mapToObj(index -> mClMultiRowSet.getChildAt(index))
                        .filter(view -> view.getId() != R.id.rl_label_bg)
                        .forEach(view -> view.setVisibility(View.GONE));
                break;
            case 3:
                llMode.setVisibility(View.GONE);
                llPaperTearingMethod.setVisibility(View.GONE);
                mViewLinePaperTearingMethod.setVisibility(View.GONE);
                llMultiRow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler covers save, the history quick-picks, shape choice, background add and delete,
     * and the multi-row expand toggle.
     */
    @OnClick({R.id.btn_save_template_config, R.id.tv_left_history_label, R.id.tv_middle_history_label,
            R.id.tv_right_history_label, R.id.iv_rectangle, R.id.iv_rounded_rectangle, R.id.iv_circular,
            R.id.iv_bg_del, R.id.rl_add_bg, R.id.rl_multi_row})
    public void onTemplateSaveClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_save_template_config:
                int value = mSelectorBtnPrintMachine.getValue();
                // Read before the writes below and returned on edit, so the caller can compare the
                // old print mode with the new one.
                int oldPrintMode = Hawk.get("device_print_mode", 2);
                boolean isImpact = false;
                // The stored print mode follows the printer type: type 1 stores 2 or 3 by mode
                // choice, type 2 stores 1, and anything else stores 4 and counts as impact. These
                // writes come before the checks, so they stay even if a check below returns.
                if (value == 1) {
                    if (mSelectorBtnPrintMode.getValue() == 1) {
                        Hawk.put("device_print_mode", 2);
                    } else {
                        Hawk.put("device_print_mode", 3);
                    }
                } else if (value == 2) {
                    // Types 2 and 3 are always saved as a single row, and type 2 also resets the
                    // shape to rectangle.
                    mAdjbtnMultiRowNum.setValue(1);
                    Hawk.put("device_print_mode", 1);
                    templateConfig.setLabelType(1);
                } else {
                    mAdjbtnMultiRowNum.setValue(1);
                    Hawk.put("device_print_mode", 4);
                    isImpact = true;
                }
                String labelName = "label";
                if (!mEtLabelName.getText().toString().trim().equals("")) {
                    labelName = mEtLabelName.getText().toString().trim();
                }
                // An empty box keeps the fallback size set by refreshWHDefaultValue.
                if (!mEtLabelWidth.getText().toString().trim().equals("")) {
                    width = StringUtil.toInt(mEtLabelWidth.getText().toString().trim());
                }
                if (!mEtLabelHeight.getText().toString().trim().equals("")) {
                    height = StringUtil.toInt(mEtLabelHeight.getText().toString().trim());
                }
                float gap = mAdjbtnLabelGap.getValue();
                int labelNum = (int) mAdjbtnMultiRowNum.getValue();
                int labelGap = (int) mAdjbtnMultiRowGap.getValue();
                int printDirection = mSelectorBtnPrintDirection.getValue();
                int paperType = mSelectorBtnPaperType.getValue();
                float blackLabelGap = mAdjbtnBlackLabelGap.getValue();
                float blackLabelOffset = mAdjbtnBlackLabelOffset.getValue();
                int cutAfterPrint = mSwitchBtnCutPaper.isSwitch() ? 1 : 0;
                int multiLabelType = mSwitchBtnMultiCopy.isSwitch() ? 1 : 0;
                int paperTearType = mSelectorBtnPaperTearingMethod.getValue();
                boolean enable = cableLabelsLayout.getCableLabelsEnable();

                if (StringUtil.isEmpty(labelName)) {
                    Toaster.show(R.string.please_enter_a_label_name);
                    return;
                }
                // Width must lie in 20 to 200.
                if (width < 20 || width > 200) {
                    Toaster.show(R.string.please_enter_the_correct_width);
                    return;
                }
                // Height limits depend on paper and printer: paper 2 on a non-impact printer
                // allows 10 to 1000 and paper 1 allows 10 to 400. Everything else, such as paper 3
                // or any impact template, allows 10 to 200. For example, height 300 on paper 3 is
                // rejected.
                if (paperType == 2 && !isImpact) {
                    if (height < 10 || height > 1000) {
                        Toaster.show(R.string.please_enter_the_correct_height_1000);
                        return;
                    }
                } else if (paperType == 1 && !isImpact) {
                    if (height < 10 || height > 400) {
                        Toaster.show(R.string.please_enter_the_correct_height_400);
                        return;
                    }
                } else if (value == 1 || value == 3 || value == 2) {
                    if (height < 10 || height > 200) {
                        XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                        return;
                    }
                }

                // For black-label paper the gap must lie in 0 to 25.4 and the offset in 0 to the
                // label height, e.g. up to 30 for a 30-high label.
                if (paperType == 3) {
                    if (blackLabelGap < 0 || blackLabelGap > 25.4f) {
                        Toaster.show(R.string.black_label_parameter_error);
                        return;
                    }
                    if (blackLabelOffset < 0 || blackLabelOffset > height) {
                        Toaster.show(R.string.black_label_parameter_error);
                        return;
                    }
                }
                // Cable labels on a type-1 printer force a plain rectangle with no background and
                // one row. In every other case the cable config is dropped, so it is not saved.
                if (mSelectorBtnPrintMachine.getValue() == 1 && enable) {
                    templateConfig.setLabelType(1);
                    bgPicStr = null;
                    labelNum = 1;
                } else {
                    cableLabelConfig = null;
                }
                templateConfig.setName(labelName);
                templateConfig.setWidth(width);
                templateConfig.setHeight(height);
                templateConfig.setGap(gap);
                templateConfig.setMachineType(mSelectorBtnPrintMachine.getValue());
                templateConfig.setPrintDirection(printDirection);
                templateConfig.setPaperType(paperType);
                templateConfig.setBlackLabelGap(blackLabelGap);
                templateConfig.setBlackLabelOffset(blackLabelOffset);
                templateConfig.setCutAfterPrint(cutAfterPrint);
                templateConfig.setLabelNum(labelNum);
                templateConfig.setLabelGap(labelGap);
                templateConfig.setMultiLabelType(multiLabelType);
                templateConfig.setPaperTearType(paperTearType);
                templateConfig.setLabelBackground(null == bgPicStr ? "" : bgPicStr);
                templateConfig.setCableLabelConfig(cableLabelConfig);
                // Walks backwards so that removing an entry does not shift entries not yet
                // checked. This removes every stored entry with the same size before the new size
                // is put first.
                for (int i = mDefaultList.size() - 1; i >= 0; i--) {
                    if (mDefaultList.get(i).getWidth() == width && mDefaultList.get(i).getHeight() == height) {
                        mDefaultList.remove(i);
                    }
                }
                mDefaultList.add(0, new HistoryLabelBean(width, height));
                // The defaults have distinct sizes, so at most one of them is removed. The list
                // therefore holds at least three entries here, and only the first three are
                // stored.
                Hawk.put("history_list", mGson.toJson(mDefaultList.subList(0, 3)));
                // A new template opens the impact editor for impact printers and the drawing board
                // otherwise, and remembers its size for the next add. An edit returns the bean and
                // the old print mode with RESULT_OK.
                if (isNew) {
                    // 添加按钮
                    Intent intent = new Intent(this, isImpact ? TemplateEditImpactActivity.class : DrawingBoardActivity.class);
                    intent.putExtra("data_template_config", templateConfig);
                    startActivity(intent);
                    Hawk.put("TEMPLATE_WIDTH", width);
                    Hawk.put("TEMPLATE_HEIGHT", height);
                } else {
                    Intent responseIntent = new Intent();
                    responseIntent.putExtra("data_template_config", templateConfig);
                    responseIntent.putExtra("oldPrintMode", oldPrintMode);
                    setResult(RESULT_OK, responseIntent);
                }
                finish();
                break;
            // Each history button copies its size into the width and height boxes.
            case R.id.tv_left_history_label:
                changeHint(0);
                break;
            case R.id.tv_middle_history_label:
                changeHint(1);
                break;
            case R.id.tv_right_history_label:
                changeHint(2);
                break;
            case R.id.iv_rectangle:
                // Shape can only be chosen for new templates. Edits show a tip and keep the shape.
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    return;
                }
                templateConfig.setLabelType(1);
                labelShapeRefreshUI(templateConfig.getLabelType());
                break;
            case R.id.iv_rounded_rectangle:
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    return;
                }
                templateConfig.setLabelType(2);
                labelShapeRefreshUI(templateConfig.getLabelType());
                break;
            case R.id.iv_circular:
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    return;
                }
                templateConfig.setLabelType(3);
                labelShapeRefreshUI(templateConfig.getLabelType());
                break;
            case R.id.rl_add_bg:
                // Request code 60009 routes the outcome to the two annotated handlers below.
                needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.iv_bg_del:
                // An empty string instead of null, which save also stores as "", clears the
                // background on save.
                bgPicStr = "";
                Glide.with(this).clear(ivBg);
                ivBg.setVisibility(View.GONE);
                ivAddBgIcon.setVisibility(View.VISIBLE);
                ivBgDel.setVisibility(View.GONE);
                break;
            case R.id.rl_multi_row:
                // Toggles the multi-row block and swaps the arrow icons and the expand or collapse
                // text together.
                if (mClMultiRowSet.getVisibility() == View.GONE) {
                    mClMultiRowSet.setVisibility(View.VISIBLE);
                    iVisible.setVisibility(View.VISIBLE);
                    ivGone.setVisibility(View.INVISIBLE);
                    TvOpen.setText(getString(R.string.tx_click_to_collapse));
                } else {
                    iVisible.setVisibility(View.INVISIBLE);
                    ivGone.setVisibility(View.VISIBLE);
                    mClMultiRowSet.setVisibility(View.GONE);
                    TvOpen.setText(getString(R.string.tx_expand));
                }
                break;
        }
    }

    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        Toaster.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * Opens a picker for one image, with camera capture through the app's file provider. Request
     * code 2 is handled in onActivityResult.
     */
    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        Matisse.from(TemplateConfigEditActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                //保存的文件路径
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.xlabel.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 is handled. The first chosen URI becomes the
        // background that save will store.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                List<Uri> material = Matisse.obtainResult(data);
                if (material == null || material.isEmpty()) {
                    return;
                }
                Uri picUri = material.get(0);
                if (null == picUri) {
                    return;
                }
                XLabelLogUtil.d("material: " + JSON.toJSONString(material));
                XLabelLogUtil.d("picUri: " + picUri);
                bgPicStr = picUri.toString();
                Glide.with(this).load(picUri).into(ivBg);
                ivBg.setVisibility(View.VISIBLE);
                ivAddBgIcon.setVisibility(View.GONE);
                ivBgDel.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Clears both boxes, then fills hint and text with the chosen history size, in whole mm or
     * converted to inches according to the current unit.
     */
    private void changeHint(int i) {
        mEtLabelWidth.setText("");
        mEtLabelHeight.setText("");
        if (XlabelConstant.unit == 0) {
            mEtLabelWidth.setHint(String.valueOf((int) mDefaultList.get(i).getWidth()));
            mEtLabelHeight.setHint(String.valueOf((int) mDefaultList.get(i).getHeight()));
            mEtLabelWidth.setText(String.valueOf((int) mDefaultList.get(i).getWidth()));
            mEtLabelHeight.setText(String.valueOf((int) mDefaultList.get(i).getHeight()));
        } else {
            mEtLabelWidth.setHint(ConvertUtil.toInch(mDefaultList.get(i).getWidth()) + "");
            mEtLabelHeight.setHint(ConvertUtil.toInch(mDefaultList.get(i).getHeight()) + "");
            mEtLabelWidth.setText(ConvertUtil.toInch(mDefaultList.get(i).getWidth()) + "");
            mEtLabelHeight.setText(ConvertUtil.toInch(mDefaultList.get(i).getHeight()) + "");
        }
    }

    /**
     * Opens this screen in edit mode with request code 4. The result arrives as
     * data_template_config plus oldPrintMode.
     */
    public static void start(Activity activity, TemplateConfigBean templateConfig, String originatorClassName) {
        Intent intent = new Intent(activity, TemplateConfigEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);
        bundle.putString("originatorClassName", originatorClassName);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 4);
    }

}
