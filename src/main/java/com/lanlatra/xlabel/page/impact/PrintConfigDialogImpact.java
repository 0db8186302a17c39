/*
 * Shows the print settings dialog and starts a print run from it. The constructor inflates the
 * layout, binds its views, fills the density selector and installs a watcher that keeps the
 * copy-count field at or below 999. setAttribute must supply the page, the template config and the
 * print worker before show, because show seeds the speed bar, the density and the template's
 * horizontal and vertical offsets from the page's label background. On confirm the count is
 * checked against 1 to 200, the chosen density is written back to the label background, and a
 * PrintConfigBean goes to the print worker before the dialog closes.
 */
package com.lanlatra.xlabel.page.impact;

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

import org.greenrobot.eventbus.EventBus;

/**
 * des: 打印参数设置窗口
 */
public class PrintConfigDialogImpact extends Dialog {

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
    private TemplateConfigBean templateConfigBean = null;
    private TemplatePrintWorkerImpact templatePrintWorker = null;
    private TemplatePageViewImpact templatePage = null;

    /**
     * Upper bound enforced while typing; confirm applies its own stricter limit of 200, so 500 is
     * accepted by the field but rejected on confirm.
     */
    private final Integer MAX_PRINT_COUNT = 999;

    public PrintConfigDialogImpact(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_print_config);
        ButterKnife.bind(this);
        // Density options come from XlabelData for this context; show later selects the label
        // background's current value among them.
        this.mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(context));
        System.out.println();
        setEventListener();
    }

    private void setEventListener(){
        // Puts the caret after any preset text.
        mEtPrintCount.setSelection(mEtPrintCount.getText().length());
        mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtil.e("mEtPrintCount", charSequence.toString());
                try {
                    // Empty input is left alone so the field can be cleared; confirm reports the
                    // empty case instead.
                    if (!charSequence.toString().isEmpty()) {
                        Integer currentPrintCount = Integer.valueOf(Integer.parseInt(charSequence.toString()));
                        // Example: typing a fourth digit to make 1000 replaces the text with 999;
                        // that setText re-enters this watcher with 999, which passes the check and
                        // ends the chain.
                        if (currentPrintCount > MAX_PRINT_COUNT) {
                            mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                            mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("mEtPrintCount onTextchange",e.getMessage());
                    // Text that parseInt rejects, such as a pasted value beyond int range, loses
                    // its last character; the catch is only reached for non-empty text, so the
                    // length minus one is never negative.
                    mEtPrintCount.setText(charSequence.subSequence(0, charSequence.length() - 1));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setAttribute(TemplatePageViewImpact templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorkerImpact templatePrintWorker) {
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    @Override
    public void show() {
        // Each opening reloads speed, density and offsets from the label background, overwriting
        // values left from an earlier cancelled opening; the copy count is not reset.
        XlabelBgViewImpact labelBackground = this.templatePage.getLabelBackground();
        this.mSeekBarPrintSpeed.setProgress(labelBackground.getPrintSpeed());
        this.templateConfigBean.sethOffset(labelBackground.gethOffset());
        this.templateConfigBean.setvOffset(labelBackground.getvOffset());
        this.mSelectorBtnPrintDensity.setValue(labelBackground.getPrintDensity());
        super.show();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String printCount = mEtPrintCount.getText().toString().trim();
                if (StringUtil.isEmpty(printCount)) {
                    XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                    return;
                }
                int printCountInt = StringUtil.toInt(printCount);
                // Example: 0 or 201 shows the range message and keeps the dialog open, while any
                // value from 1 through 200 continues.
                if (printCountInt < 1 || printCountInt > 200) {
                    XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                    return;
                }

                // The loading indicator and PrintStartEvent go out before the print call.
                LoadingUtil.show();
                EventBus.getDefault().post(new PrintStartEvent());
                XlabelBgViewImpact labelBgView = templatePage.getLabelBackground();
                // The chosen density is saved to the label background, and its attribute panel is
                // refreshed so that it shows the new value.
                labelBgView.setPrintDensity( mSelectorBtnPrintDensity.getValue());
                labelBgView.getAttributeModuleFragment().refreshAttribute();

                //打印参数
                PrintConfigBean printConfigBean = new PrintConfigBean(printCountInt, mSeekBarPrintSpeed.getProgress(), mSelectorBtnPrintDensity.getValue());

                //开始打印模板
                templatePrintWorker.print(getContext(), templateConfigBean, printConfigBean, templatePage);
                // Dismissed only after print has been called.
                dismiss();
                break;
        }
    }
}
