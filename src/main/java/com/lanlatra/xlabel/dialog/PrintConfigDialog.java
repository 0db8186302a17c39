/*
 * Lets the user set copy count, print speed and print density for a label template, then starts
 * printing. The caller must pass the page view, template config and print worker through
 * setAttribute before show. show copies the label background's speed, offsets and density into the
 * widgets and config bean. Confirm reads them back, writes the density to the label background,
 * posts a PrintStartEvent and hands a PrintConfigBean to the worker. A text watcher keeps the
 * copy-count field at or below MAX_PRINT_COUNT while typing, and confirm further restricts it to
 * 1–200.
 */
package com.lanlatra.xlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.event.PrintStartEvent;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.TemplatePageView;
import com.lanlatra.xlabel.widget.XlabelBgView;
import com.lanlatra.xlabel.worker.template.TemplatePrintWorker;

import org.greenrobot.eventbus.EventBus;

/**
 * 打印配置
 */
public class PrintConfigDialog extends Dialog {
    @BindView(R.id.et_print_count)
    EditText mEtPrintCount;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.seek_bar_print_speed)
    SeekBar mSeekBarPrintSpeed;
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;

    //模板基本信息
    private TemplateConfigBean templateConfigBean = null;
    private TemplatePrintWorker templatePrintWorker = null;
    private TemplatePageView templatePage = null;

    /**
     * Ceiling enforced while typing; confirm accepts only 1 to 200, so values from 201 to 999 can
     * be typed but are rejected there.
     */
    private final Integer MAX_PRINT_COUNT = 999;//最大打印份数

    public PrintConfigDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_print_config);
        ButterKnife.bind(this);
        // Density choices come from XlabelData for this context; show later selects the one stored
        // on the label background.
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(context));
        System.out.println();

        setEventListener();
    }

    private void setEventListener() {
        // Moves the cursor after any text the field already holds from the layout.
        mEtPrintCount.setSelection(mEtPrintCount.getText().length());
        mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("mEtPrintCount",s.toString());
                try {
                    // An empty field is let through here so the user can clear it and type again;
                    // confirm rejects it later.
                    if (s.toString().isEmpty()){
                        return;
                    }
                    if (Integer.valueOf(Integer.parseInt(s.toString()))>MAX_PRINT_COUNT){
                        // setText re-enters onTextChanged with "999", which is not above the cap,
                        // so the nested call changes nothing and the recursion stops.
                        mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                        mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                    }
                }catch (Exception e){
                    // Reached when the text does not parse as an int. For example, "99999999999"
                    // overflows; dropping the last char gives "9999999999", which re-enters and
                    // overflows again, then "999999999" parses and is capped to 999.
                    LogUtil.e("mEtPrintCount onTextchange",e.getMessage());
                    //无法解析时删除最后输入的字符
                    mEtPrintCount.setText( s.subSequence(0,s.length()-1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置基础属性
     *
     * @param templateConfigBean
     * @param templatePrintWorker
     * @param templatePage
     */
    public void setAttribute(TemplatePageView templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorker templatePrintWorker) {
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    @Override
    public void show() {
        // setAttribute must have run first, because templatePage and templateConfigBean are
        // dereferenced here. Each show reloads speed and density from the label background, so
        // changes made in a cancelled dialog are not kept.
        XlabelBgView labelBackground = templatePage.getLabelBackground();
        mSeekBarPrintSpeed.setProgress(labelBackground.getPrintSpeed());
        // The offsets are not shown in the dialog; they are copied into the config bean so the
        // print worker receives the background's current values.
        templateConfigBean.sethOffset(labelBackground.gethOffset());
        templateConfigBean.setvOffset(labelBackground.getvOffset());
        mSelectorBtnPrintDensity.setValue(labelBackground.getPrintDensity());

        super.show();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String printCountStr = mEtPrintCount.getText().toString().trim();
                // The text is trimmed first, so blank input counts as empty and the dialog stays
                // open.
                if (StringUtil.isEmpty(printCountStr)) {
                    XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                    return;
                }
                int printCount = StringUtil.toInt(printCountStr);
                // Example: "0" or "500" shows a toast and keeps the dialog open, while "150"
                // passes.
                if (printCount < 1 || printCount > 200) {
                    XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                    return;
                }

                LoadingUtil.show();

                EventBus.getDefault().post(new PrintStartEvent());
                XlabelBgView labelBackground = templatePage.getLabelBackground();
                // Density is written back and the attribute panel refreshed so the template keeps
                // the chosen density; speed is not written back to the background here.
                labelBackground.setPrintDensity(mSelectorBtnPrintDensity.getValue());//设置打印浓度
                labelBackground.getAttributeModuleFragment().refreshAttribute();//刷新属性配置

                // Speed is passed as the seek bar's raw progress value.
                PrintConfigBean printConfigBean = new PrintConfigBean(printCount, mSeekBarPrintSpeed.getProgress(), mSelectorBtnPrintDensity.getValue());
                templatePrintWorker.print(getContext(), templateConfigBean, printConfigBean, templatePage);
                dismiss();
                break;
            default:
                break;
        }
    }
}
