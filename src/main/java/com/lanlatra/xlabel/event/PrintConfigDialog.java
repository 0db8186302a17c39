/*
 * Dialog that collects print copies, speed and density for a template and launches printing.
 * Callers must call setAttribute before show, because show copies speed, offsets and density from
 * the template's background view into the controls and the config. The count field is capped while
 * the user types. On confirm the count is validated and a PrintStartEvent is posted. The chosen
 * density is then written back to the background view, and the worker prints with a
 * PrintConfigBean built from the three controls.
 */
package com.lanlatra.xlabel.event;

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
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.TemplatePageView;
import com.lanlatra.xlabel.widget.XlabelBgView;
import com.lanlatra.xlabel.worker.template.TemplatePrintWorker;

import org.greenrobot.eventbus.EventBus;

/**
 * 打印配置弹窗
 */
public class PrintConfigDialog extends Dialog{

    @BindView(R.id.et_print_count)
    EditText mEtPrintCount;                // 打印份数
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;                   // 取消
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;                  // 确定按钮
    @BindView(R.id.seek_bar_print_speed)
    SeekBar mSeekBarPrintSpeed;            // 拖动条调节打印速度
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;  // 按钮设置打印浓度

    private TemplateConfigBean          templateConfigBean  = null;     // 模板配置数据
    private TemplatePrintWorker         templatePrintWorker = null;     // 打印模板业务类
    private TemplatePageView            templatePage        = null;     // pageView
    /**
     * Upper bound enforced while typing; the confirm check separately accepts only 1 to 200
     * copies.
     */
    private final Integer MAX_PRINT_COUNT = 999;

    public PrintConfigDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_print_config);
        // Binding must follow setContentView, since views are looked up in the inflated layout;
        // every later line dereferences the bound fields.
        ButterKnife.bind(this);
        XlabelData xlabelData = new XlabelData();
        mSelectorBtnPrintDensity.setData(xlabelData.getPrintDensity(context));
        setEventListener();
    }

    private void setEventListener() {
        // Puts the cursor after any preset text.
        mEtPrintCount.setSelection(mEtPrintCount.getText().length());
        mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                LogUtil.e("mEtPrintCount",s.toString());
                try {
                    if (s.toString().isEmpty()) return;
                    // Example: typing 1234 parses to 1234, which is above 999, so the text becomes
                    // 999; that setText re-enters this watcher with 999, which passes and ends the
                    // loop.
                    Integer temp = Integer.valueOf(Integer.parseInt(s.toString()));
                    if (temp>MAX_PRINT_COUNT){
                        mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                        mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                    }
                }catch (Exception e){
                    LogUtil.e("mEtPrintCount onTextchange",e.getMessage());
                    // A parse failure, such as a value beyond int range, drops the last typed
                    // character; the shorter text re-enters this watcher and is parsed again.
                    mEtPrintCount.setText(s.subSequence(0,s.length()-1));
                }

            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Stores the page, config and worker used by show and the confirm button; all three must be
     * non-null before either of them runs.
     */
    public void setAttribute(TemplatePageView templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorker templatePrintWorker){
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    @Override
    public void show() {
        XlabelBgView xlabelBgView = templatePage.getLabelBackground();
        mSeekBarPrintSpeed.setProgress(xlabelBgView.getPrintSpeed());
        // 获取 模板的偏移量
        templateConfigBean.sethOffset(xlabelBgView.gethOffset());
        templateConfigBean.setvOffset(xlabelBgView.getvOffset());
        // 打印浓度更新
        mSelectorBtnPrintDensity.setValue(xlabelBgView.getPrintDensity());
        super.show();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v){
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            String printCount = mEtPrintCount.getText().toString().trim();
            if (StringUtil.isEmpty(printCount)) {
                XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                return;
            }
            // Example: 250 fails this check and shows a toast, leaving the dialog open for
            // correction.
            int count = StringUtil.toInt(printCount);
            if (count < 1 || count > 200) {
                XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                return;
            }

            // The loading indicator is shown here but is not hidden anywhere in this method.
            LoadingUtil.show();

            // 发送打印开始事件
            EventBus.getDefault().post(new PrintStartEvent());

            // 执行打印 获取打印相关数据
            XlabelBgView xlabelBgView = templatePage.getLabelBackground();
            // Writes the chosen density back to the background view before its attribute panel is
            // refreshed, so the template keeps the setting.
            xlabelBgView.setPrintDensity(mSelectorBtnPrintDensity.getValue());
            xlabelBgView.getAttributeModuleFragment().refreshAttribute();

            int printDensity = mSelectorBtnPrintDensity.getValue();
            // Speed is the seek bar's raw progress value, passed through unscaled.
            PrintConfigBean printConfigBean = new PrintConfigBean(count, mSeekBarPrintSpeed.getProgress(), printDensity);

            // 开始打印
            templatePrintWorker.print(getContext(), templateConfigBean, printConfigBean, templatePage);

            dismiss(); // 取消弹框
        }
    }

}
