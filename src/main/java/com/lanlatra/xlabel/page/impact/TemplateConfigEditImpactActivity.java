/*
 * Lets the user set a label template's name, size, paper type, gap, black mark values, printer
 * machine and print mode, then checks and saves them. A template comes in through
 * receiveDataFromPreActivity or is built with defaults. initComponent fills the widgets from it
 * and wires listeners that show or hide sections when the paper type or machine changes. Sizes are
 * typed in millimetres or inches, according to XlabelConstant.unit, and are kept as whole numbers,
 * converted from inches when unit is not 0. Saving writes the chosen print mode and a three-entry
 * size history to Hawk, then starts TemplateEditImpactActivity for a new template or returns the
 * edited one as the result.
 */
package com.lanlatra.xlabel.page.impact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.HistoryLabelBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.AdjustmentV2Btn;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//模板参数设置页面
public class TemplateConfigEditImpactActivity extends XlabelActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.tv_label_width)
    TextView mTvLabelWidth;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.tv_label_height)
    TextView mTvLabelHeight;
    @BindView(R.id.et_label_name)
    EditText mEtLabelName;
    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;
    @BindView(R.id.et_label_content_gap)
    TextView mEtLabelContentGap;
    @BindView(R.id.adjbtn_label_gap)
    AdjustmentV2Btn mAdjbtnLabelGap;
    @BindView(R.id.selector_btn_print_machine)
    SelectorBtn mSelectorBtnPrintMachine;
    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;
    @BindView(R.id.selector_btn_print_direction)
    SelectorBtn mSelectorBtnPrintDirection;
    @BindView(R.id.btn_save_template_config)
    Button btnSave;
    @BindView(R.id.tv_left_history_label)
    TextView mTvLeftHistoryLabel;
    @BindView(R.id.tv_middle_history_label)
    TextView mTvMiddleHistoryLabel;
    @BindView(R.id.tv_right_history_label)
    TextView mTvRightHistoryLabel;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.selector_btn_paper_type)
    SelectorBtn mSelectorBtnPaperType;
    @BindView(R.id.cl_gap)
    ConstraintLayout mClGap;
    @BindView(R.id.switch_btn_cut_paper)
    SwitchBtn mSwitchBtnCutPaper;
    @BindView(R.id.cl_cut_paper)
    ConstraintLayout mClCutPaper;
    @BindView(R.id.tv_label_paper_type)
    TextView mTvLabelPaperType;
    @BindView(R.id.tv_label_gap)
    TextView mTvLabelGap;
    @BindView(R.id.tv_label_print_direction)
    TextView mTvLabelPrintDirection;
    @BindView(R.id.ll_paper_type)
    LinearLayout mLlLabelPaperType;
    @BindView(R.id.et_black_label_content_gap)
    TextView mEtBlackLabelContentGap;
    @BindView(R.id.adjbtn_black_label_gap)
    AdjustmentV2Btn mAdjbtnBlackLabelGap;
    @BindView(R.id.adjbtn_black_label_offset)
    AdjustmentV2Btn mAdjbtnBlackLabelOffset;
    @BindView(R.id.cl_black_label)
    ConstraintLayout mClBlackLabel;
    @BindView(R.id.et_black_label_content_offset)
    TextView mEtBlackLabelContentOffset;

    /**
     * Supplies the option lists for the print direction and paper type selectors.
     */
    private XlabelData xlabelData = null;
    /**
     * The template being edited. The save handler writes the checked values into this same object
     * before passing it on.
     */
    private TemplateConfigBean templateConfig = null;
    private Context context;
    /**
     * Starts true and is cleared only by receiveDataFromPreActivity, which clears it whenever it
     * runs. It picks the title and where the saved template goes.
     */
    private Boolean isNew = true;
    /**
     * Created in setHistoryLabelData and reused by the save handler to write the history, so
     * setHistoryLabelData must run first.
     */
    private Gson mGson;
    /**
     * Size history: saved entries first, then three built-in sizes, so it holds at least three
     * items for the three history buttons.
     */
    private List<HistoryLabelBean> mDefaultList;
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;

    @Override
    protected int layoutId() {
        return R.layout.activity_template_config_edit;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        // Cleared even when the bundle carried no template, so the screen runs in edit mode from
        // here on.
        isNew = false;
        // Last print mode written by the save handler, or 2 when none has been stored.
        int printMode = Hawk.get("device_print_mode", 2);
        // With no template passed, a default 40 by 30 template named label is built. Its sixth
        // argument is 2 when the stored mode is 1 or 4, else 1.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label",
                    40, 30,0, 0,printMode==1||printMode==4?2:1, 1);
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        context = this;
        // Pre-set so that leaving without saving returns canceled. Only a successful save in edit
        // mode replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        //检测到打印机型号
        int printMode = Hawk.get("device_print_mode", 2);
        // Fallback when receiveDataFromPreActivity left no template. It differs from that method's
        // default only in the fourth argument.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label",
                    40, 30,2, 0,printMode==1||printMode==4?2:1, 1);
        }
        if (isNew) {
            txtTitle.setText(R.string.title_add_label);
            btnSave.setText(R.string.title_add_template_add_button);
        }
        xlabelData = new XlabelData();
        mSelectorBtnPrintDirection.setData(xlabelData.getPrintDirection(this));
        mSelectorBtnPaperType.setData(xlabelData.getPaperType(this));

        mAdjbtnLabelGap.setContentView(mEtLabelContentGap);
        mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection());
        mSelectorBtnPaperType.setValue(templateConfig.getPaperType());

        mAdjbtnBlackLabelGap.setContentView(mEtBlackLabelContentGap);
        mAdjbtnBlackLabelGap.setMinValue(0);
        // Same 0 to 25.4 bound that the save handler checks for the black mark gap.
        mAdjbtnBlackLabelGap.setMaxValue(25.4f);
        mAdjbtnBlackLabelOffset.setContentView(mEtBlackLabelContentOffset);
        // Also creates mGson, which the save handler needs.
        setHistoryLabelData();
        if (!isNew) {
            mEtLabelName.setText(templateConfig.getName());
            // Width is shown as stored when unit is 0, else converted with ConvertUtil.toInch;
            // height below works the same way.
            mEtLabelWidth.setText(XlabelConstant.unit == 0 ? String.valueOf(templateConfig.getWidth()) : ConvertUtil.toInch(templateConfig.getWidth()) + "");
            mEtLabelHeight.setText(XlabelConstant.unit == 0 ? String.valueOf(templateConfig.getHeight()) : ConvertUtil.toInch(templateConfig.getHeight()) + "");
            // Gap and black mark values go straight to their adjust buttons, which the save
            // handler reads back.
            mAdjbtnLabelGap.setValue(templateConfig.getGap());
            mAdjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
            mAdjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());
        }

        // Shows the sections for the initial paper type. The listener below repeats this on each
        // change.
        paperTypeRefreshUI(mSelectorBtnPaperType.getValue());
        mSelectorBtnPaperType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                int tPaper = bean.getValue();
                paperTypeRefreshUI(tPaper);
            }
        });

        //是否打印后切刀
        mSwitchBtnCutPaper.setSwitch((1 == templateConfig.getCutAfterPrint()));

        //打印设备选择
        mSelectorBtnPrintMachine.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                switch (bean.getValue()) {
                    case 1:
                        llMode.setVisibility(View.VISIBLE);
                        mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditImpactActivity.this));
                        // Mode 2 is preselected when the stored mode is 3, which the save handler
                        // writes for machine 1 with any mode other than 1.
                        if (printMode == 3) {
                            mSelectorBtnPrintMode.setValue(2);
                        }
                        break;
                    case 2:
                    // For 2 and 3 the mode row ends up hidden. The inner switch sees the same
                    // value, so only its case 2 or 3 can run. Any other value changes nothing.
                    case 3:
                        llMode.setVisibility(View.GONE);
                        switch (bean.getValue()) {
                            case 1:
                                llMode.setVisibility(View.VISIBLE);
                                mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditImpactActivity.this));
                                if (printMode == 3) {
                                    mSelectorBtnPrintMode.setValue(2);
                                }
                                break;
                            case 2:
                            case 3:
                                llMode.setVisibility(View.GONE);
                                break;
                        }
                        break;
                }
            }

        });
        List<String> list = new ArrayList<>();
        // In edit mode with machine type 3, the machine_1 and machine_2 entries are passed as
        // unavailable. For other types an empty list is passed.
        if (!isNew) {
            if (templateConfig.getMachineType() == 3) {
                list.add(context.getString(R.string.machine_1));
                list.add(context.getString(R.string.machine_2));
            }
            mSelectorBtnPrintMachine.setNoAvailable(list);
        }
        mSelectorBtnPrintMachine.setData(new XlabelData().getPrinterMachine(this));
        mSelectorBtnPrintMachine.setValue(templateConfig.getMachineType(), list);

        // Repeats the listener's case 1 for the stored machine type, so the mode row matches at
        // start-up.
        if (templateConfig.getMachineType() == 1) {
            llMode.setVisibility(View.VISIBLE);
            mSelectorBtnPrintMode.setData(new XlabelData().getPrinterMode1(TemplateConfigEditImpactActivity.this));
            if (printMode == 3) {
                mSelectorBtnPrintMode.setValue(2);
            }
        }
    }

    //历史纪录控制
    private void setHistoryLabelData() {
        // The three built-in sizes are added only on the first call.
        if (mDefaultList == null) {
            mDefaultList = new ArrayList<>();
            mDefaultList.add(new HistoryLabelBean(50, 30));
            mDefaultList.add(new HistoryLabelBean(70, 40));
            mDefaultList.add(new HistoryLabelBean(100, 150));

        }
        mGson = new Gson();//实例化Gson
        Type listtype = new TypeToken<List<HistoryLabelBean>>() {
        }.getType();
        // Saved history is a JSON string, and its entries go in front of the built-in sizes.
        // Example: saved 60x40 gives 60x40, 50x30, 70x40, 100x150, and the buttons show the first
        // three.
        if (Hawk.contains("history_list")) {
            List<HistoryLabelBean> list = mGson.fromJson((String) Hawk.get("history_list"), listtype);
            mDefaultList.addAll(0, list);
        }
        // Indexes 0 to 2 always exist because the three built-in sizes follow any history.
        mTvLeftHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(0).getWidth(), mDefaultList.get(0).getHeight()));
        mTvMiddleHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(1).getWidth(), mDefaultList.get(1).getHeight()));
        mTvRightHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(2).getWidth(), mDefaultList.get(2).getHeight()));
    }

    //设置历史标签的单位
    private String setHistoryLabelUnit(float labelWidth, float labelHeight) {
        // Millimetres are truncated to whole numbers, so 50.0 and 30.0 give 50*30mm. Otherwise
        // each side goes through ConvertUtil.toInch with an in suffix.
        if (XlabelConstant.unit == 0) {
            return (int) labelWidth + "*" + (int) labelHeight + "mm";
        } else {
            return ConvertUtil.toInch(labelWidth) + "*" + ConvertUtil.toInch(labelHeight) + "in";
        }
    }

    //标签类型控制ui
    private void paperTypeRefreshUI(int type) {
        // Types 1 and 4 show the gap section, 2 the cut-paper switch and 3 the black mark section.
        // Any other value hides all three.
        if (type == 1) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mClCutPaper.setVisibility(View.VISIBLE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
        } else if (type == 3) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.VISIBLE);
            mClGap.setVisibility(View.GONE);
        } else if (type == 4) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
        } else {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a typed size into a whole number. When unit is 0 it is taken as typed; otherwise
     * inches are multiplied by 25.4 and rounded, so 2 gives 50.8 and then 51. Unparseable inch
     * text gives 0, which the width and height checks then reject.
     */
    private int parseLabelSize(String text) {
        if (XlabelConstant.unit == 0) {
            return StringUtil.toInt(text);
        }
        try {
            return Math.round(Float.parseFloat(text) * 25.4f);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //更新历史高宽数据
    private void changeHint(int index) {
        // Puts the chosen history size into both the hint and the text, in the current unit. The
        // index is 0 to 2, coming from the history buttons.
        mEtLabelWidth.setText("");
        mEtLabelHeight.setText("");
        if (XlabelConstant.unit == 0) {
            mEtLabelWidth.setHint(String.valueOf((int) mDefaultList.get(index).getWidth()));
            mEtLabelHeight.setHint(String.valueOf((int) mDefaultList.get(index).getHeight()));
            mEtLabelWidth.setText(String.valueOf((int) mDefaultList.get(index).getWidth()));
            mEtLabelHeight.setText(String.valueOf((int) mDefaultList.get(index).getHeight()));
        } else {
            mEtLabelWidth.setHint(ConvertUtil.toInch(mDefaultList.get(index).getWidth()) + "");
            mEtLabelHeight.setHint(ConvertUtil.toInch(mDefaultList.get(index).getHeight()) + "");
            mEtLabelWidth.setText(ConvertUtil.toInch(mDefaultList.get(index).getWidth()) + "");
            mEtLabelHeight.setText(ConvertUtil.toInch(mDefaultList.get(index).getHeight()) + "");
        }
    }

    /**
     * One handler serves the three history buttons and save. A history tap only fills the size
     * fields.
     */
    @OnClick({R.id.btn_save_template_config, R.id.tv_left_history_label, R.id.tv_middle_history_label, R.id.tv_right_history_label})
    public void onTemplateSaveClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_left_history_label://历史标签
                changeHint(0);
                break;
            case R.id.tv_middle_history_label:
                changeHint(1);
                break;
            case R.id.tv_right_history_label:
                changeHint(2);
                break;
            case R.id.btn_save_template_config:
                // Machine 1 maps to print mode 2 for mode 1 and to 3 otherwise, machine 2 maps to
                // 1, and any other machine to 4. The mode is stored before the checks, so it stays
                // even when they reject the input.
                int target = mSelectorBtnPrintMachine.getValue();
                if (target == 1) {
                    if (mSelectorBtnPrintMode.getValue() == 1) {
                        Hawk.put("device_print_mode", 2);
                    } else {
                        Hawk.put("device_print_mode", 3);
                    }
                } else if (target == 2) {
                    Hawk.put("device_print_mode", 1);
                } else {
                    Hawk.put("device_print_mode", 4);
                }
                // Defaults used when a field is left blank.
                String name = "label";
                int width = 40;
                int height = 30;
                int tPrintDirection = mSelectorBtnPrintDirection.getValue();
                int tPaperType = mSelectorBtnPaperType.getValue();
                float blackLabelGap = mAdjbtnBlackLabelGap.getValue();
                float blackLabelOffset = mAdjbtnBlackLabelOffset.getValue();
                float tGap = mAdjbtnLabelGap.getValue();
                int cutAfterPrint = mSwitchBtnCutPaper.isSwitch() ? 1 : 0;

                if (!mEtLabelName.getText().toString().trim().equals("")) {
                    name = (mEtLabelName.getText().toString().trim());
                }
                if (!mEtLabelWidth.getText().toString().trim().equals("")) {
                    width = parseLabelSize(mEtLabelWidth.getText().toString().trim());
                }
                if (!mEtLabelHeight.getText().toString().trim().equals("")) {
                    height = parseLabelSize(mEtLabelHeight.getText().toString().trim());
                }
                // Width must be 20 to 108 and height 10 to 200, compared after any inch input has
                // been converted.
                if (StringUtil.isEmpty(name)) {
                    XlabelToastUtil.show(R.string.please_enter_a_label_name);
                    return;
                } else if (width < 20 || width > 108) {
                    XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                    return;
                } else if (height < 10 || height > 200) {
                    XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                    return;
                }
                // Black mark values are checked only for paper type 3: gap 0 to 25.4, and offset
                // no more than the height. With height 30, an offset of 31 is rejected.
                if (tPaperType == 3) {//黑标参数
                    if (blackLabelGap < 0 || blackLabelGap > 25.4f) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                    if (blackLabelOffset < 0 || blackLabelOffset > height) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                }
                templateConfig.setName(name);
                templateConfig.setWidth(width);
                templateConfig.setHeight(height);
                templateConfig.setGap(tGap);
                templateConfig.setMachineType(mSelectorBtnPrintMachine.getValue());
                templateConfig.setPrintDirection(tPrintDirection);
                templateConfig.setPaperType(tPaperType);
                templateConfig.setBlackLabelGap(blackLabelGap);
                templateConfig.setBlackLabelOffset(blackLabelOffset);
                // The cut-after-print switch is kept only for paper type 2 on machine 3. In every
                // other case it is saved as 0.
                if (tPaperType == 2 && mSelectorBtnPrintMachine.getValue() == 3) {
                    templateConfig.setCutAfterPrint(cutAfterPrint);
                } else {
                    templateConfig.setCutAfterPrint(0);
                }
                //存入历史宽高
                for (int i = mDefaultList.size() - 1; i >= 0; i--) {
                    if (mDefaultList.get(i).getWidth() == width && mDefaultList.get(i).getHeight() == height) {
                        mDefaultList.remove(i);
                    }
                }
                mDefaultList.add(0, new HistoryLabelBean(width, height));

                // Only the first three entries are saved, built-in sizes included. At least three
                // remain: the built-ins differ, so at most one is removed before one is added.
                // Example: saving 70x40 with only the built-ins stores 70x40, 50x30, 100x150.
                Hawk.put("history_list", mGson.toJson(mDefaultList.subList(0, 3)));
                // A new template continues in TemplateEditImpactActivity. An edited one goes back
                // to the caller with RESULT_OK.
                if (isNew) {
                    Intent mIntent = new Intent(this, TemplateEditImpactActivity.class);
                    mIntent.putExtra("data_template_config", templateConfig);
                    startActivity(mIntent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data_template_config", templateConfig);
                    setResult(Activity.RESULT_OK, intent);
                }

                // Closes the screen on both paths once the save succeeds.
                finish();
                break;
        }
    }

}
