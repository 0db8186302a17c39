/*
 * Edits a label's background, paper offsets, print speed and density, element lock, and Excel page
 * range, with `relatedView` as the background view being edited. Listeners on each control write
 * new values straight into `relatedView` or `templatePage`, and `bindAttribute` copies stored
 * values back into the labels. Picking a background goes through permission request 60000 and then
 * the image picker with request code 2. Picking a file opens a folder activity with code 9, and
 * both results come back through `onActivityResult`. Excel print state lives in `excelMode` and
 * the two page fields, and `isExcelLoaded`, set only by `showExcelAttribute`, gates every
 * page-range check.
 */
package com.lanlatra.xlabel.page.impact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.AdjustmentBtn;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 标签的背景和纸张属性控制
 */
public class AttributeBgModuleFragmentImpact extends AttributeModuleFragmentImpact<XlabelBgViewImpact> {

    @BindView(R.id.btn_set_bg)
    Button mBtnSetBg;
    @BindView(R.id.btn_clear_bg)
    Button mBtnClearBg;

    @BindView(R.id.tv_h_offset)
    TextView mTvHOffset;
    @BindView(R.id.adjbtn_h_offset)
    AdjustmentBtn mAdjbtnHOffset;
    @BindView(R.id.tv_v_offset)
    TextView mTvVOffset;
    @BindView(R.id.adjbtn_v_offset)
    AdjustmentBtn mAdjbtnVOffset;

    @BindView(R.id.switch_btn_lock_label)
    SwitchBtn mSwitchBtnLockLabel;

    @BindView(R.id.tv_select_excel_file)
    TextView mTvSelectExcelFile;

    @BindView(R.id.tv_print_speed)
    TextView mTvPrintSpeed;
    @BindView(R.id.adjbtn_print_speed)
    AdjustmentBtn mAdjbtnPrintSpeed;
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;

    @BindView(R.id.excel_attribute)
    LinearLayout mExcelAttribute;
    @BindView(R.id.selector_btn_excel_print)
    SelectorBtn mExcelPrintMode;
    @BindView(R.id.excel_page)
    LinearLayout mExcelPageRange;
    @BindView(R.id.excel_page_start)
    EditText mExcelStartPage;
    @BindView(R.id.excel_page_end)
    EditText mExcelEndPage;

    /**
     * Set only through `showExcelAttribute`; while false, the page-range watchers and focus
     * listeners do nothing.
     */
    private boolean isExcelLoaded = false;
    /**
     * Holds 0, 1 or 2 from the print-mode selector; `getExcelPageStart` and `getExcelPageEnd`
     * branch on it, and only 2 shows the page-range fields.
     */
    private int excelMode = 0;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_bg_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // Options come from `XlabelData`, and each selection writes its bean value to
        // `relatedView`, so `setAttribute` must have run before the user touches a control.
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(getContext()));
        mSelectorBtnPrintDensity.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                relatedView.setPrintDensity(bean.getValue());
            }
        });

        // Speed moves in whole steps between 0 and 12, and the float is truncated to int both for
        // the view and for the label.
        mAdjbtnPrintSpeed.setInterval(1f);
        mAdjbtnPrintSpeed.setMinValue(0f);
        mAdjbtnPrintSpeed.setMaxValue(12f);
        mAdjbtnPrintSpeed.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.setPrintSpeed((int)value);
                mTvPrintSpeed.setText(String.valueOf((int)value));
            }
        });
        // Offsets step by 0.5 with no bounds set here; the label shows the raw float through the
        // millimetre format string, e.g. 1.5.
        mAdjbtnHOffset.setInterval(0.5f);
        mAdjbtnHOffset.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.sethOffset(value);
                mTvHOffset.setText(getString(R.string.unit_2_millimeter,value));
            }
        });
        mAdjbtnVOffset.setInterval(0.5f);
        mAdjbtnVOffset.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.setvOffset(value);
                mTvVOffset.setText(getString(R.string.unit_2_millimeter,value));
            }
        });

        // The switch acts on every element of `templatePage`, not on `relatedView`, and
        // `refreshUI` reads the combined lock status back into it.
        mSwitchBtnLockLabel.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isOn) {
                if (isOn){
                    templatePage.lockAllElements();
                }else {
                    templatePage.unlockAllElements();
                }
            }
        });
        
        // Runs last, after the selectors and adjusters are wired, and leaves the Excel section
        // hidden because `isExcelLoaded` starts false.
        initExcelPrintMode();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // The super call binds `relatedView` only if it is set, but this line always reads
        // `templatePage`, so `setAttribute` must precede any refresh.
        mSwitchBtnLockLabel.setSwitch(templatePage.allElementsLockStatus());
    }

    @Override
    public void bindAttribute() {
        // Only the text labels and the density selector are filled here; the adjustment buttons
        // are not given the stored values.
        mSelectorBtnPrintDensity.setValue(relatedView.getPrintDensity());
        mTvPrintSpeed.setText(String.valueOf(relatedView.getPrintSpeed()));
        mTvHOffset.setText(getString(R.string.unit_2_millimeter, relatedView.gethOffset()));
        mTvVOffset.setText(getString(R.string.unit_2_millimeter, relatedView.getvOffset()));
        mTvSelectExcelFile.setText(relatedView.getExeclFile());
    }

    @OnClick({R.id.btn_set_bg, R.id.btn_clear_bg})
    public void onBtnClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_set_bg:
                // Code 60000 links this request to the two annotated handlers below, one for a
                // grant and one for a refusal.
                needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.btn_clear_bg:
                relatedView.clearBackground();
                break;
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS(){
        // Opens the picker for one image with camera capture allowed; the choice returns to
        // `onActivityResult` under request code 2.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF(){
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is `Activity.RESULT_OK`, so cancelled picks and cancelled file choices are ignored.
        if (resultCode == -1) {
            if (requestCode == 2){
                // Only the first URI is used, which matches `maxSelectable(1)`, and the background
                // is stored as the URI's string form.
                List<Uri> mSelected = Matisse.obtainResult(data);
                Uri uri = mSelected.get(0);
                relatedView.setBackground(uri.toString());
                LogUtil.d(TAG, "mSelected: " + mSelected);
            }else if (requestCode == 9){
                // An empty or missing path keeps the previous file, yet the label and the
                // `ExcelEvent` are still refreshed with whatever file is stored.
                String path = data.getStringExtra("path");
                if (!StringUtil.isEmpty(path)) {
                    relatedView.setExeclFile(path);
                }
                mTvSelectExcelFile.setText(relatedView.getExeclFile());
                EventBus.getDefault().post(new ExcelEvent(relatedView.getExeclFile()));
            }
        }
    }

    @OnClick({R.id.btn_select_file, R.id.btn_clear_file})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_select_file:
                // Request code 9 is the one matched in `onActivityResult` to read the returned
                // path.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.btn_clear_file:
                // Clearing empties both the label and the stored file, and posts an `ExcelEvent`
                // built with no file argument.
                mTvSelectExcelFile.setText("");
                relatedView.setExeclFile("");
                EventBus.getDefault().post(new ExcelEvent());
                break;
        }
    }

    private void initExcelPrintMode(){
        // The bean values 0, 1 and 2 are the same numbers `excelMode` and the page getters test.
        List<SelectorBtn.Bean> data = new ArrayList<>();
        data.add(new SelectorBtn.Bean(getString(R.string.excel_mode0),0));
        data.add(new SelectorBtn.Bean(getString(R.string.excel_mode1),1));
        data.add(new SelectorBtn.Bean(getString(R.string.excel_mode2),2));
        mExcelPrintMode.setData(data);
        mExcelPrintMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                if (bean.getValue() == 2){
                    mExcelPageRange.setVisibility(View.VISIBLE);
                }else {
                    mExcelPageRange.setVisibility(View.GONE);
                }
                // Stored after the visibility change, so the getters see the new mode on the next
                // call.
                excelMode = bean.getValue();
            }
        });
        // Restores the selector to the mode last held by this fragment.
        mExcelPrintMode.setValue(excelMode);

        mExcelStartPage.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are parsed as integers, so the check waits until the end field also
                // holds a number.
                if (s.length() > 0 && isExcelLoaded && mExcelEndPage.getText().length() > 0) {
                    // Both texts are assumed to be digits. With end 5, typing 7 shows the error
                    // and writes "5"; typing 0 writes "1". The rewrite fires this watcher again,
                    // and the corrected value passes the check. An end of 0 skips the check.
                    int start = Integer.parseInt(s.toString());
                    int end = Integer.parseInt(mExcelEndPage.getText().toString());
                    if (end>0&&(start < 1 || start > end)) {
                        showExcelPageRangeError();
                        if (start < 1) {
                            mExcelStartPage.setText("1");
                        }else{
                            mExcelStartPage.setText("" + end);
                        }
                    }
                }
            }
        });
        mExcelStartPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A start field left empty on losing focus is filled with 1, the same value
                // `getExcelPageStart` assumes for empty text.
                if (!hasFocus&&isExcelLoaded&&mExcelStartPage.getText().length()==0){
                    mExcelStartPage.setText("1");
                }
            }
        });
        mExcelEndPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked against `templatePage.getExcelMax()`. With max 10 and start 3, entering
                // 12 writes "10" and entering 2 writes "3"; a max of 0 disables the check.
                if (s.length() > 0 && isExcelLoaded && mExcelStartPage.getText().length() > 0) {
                    int end = Integer.parseInt(s.toString());
                    int start = Integer.parseInt(mExcelStartPage.getText().toString());
                    if (templatePage.getExcelMax()>0&&(end < start || end > templatePage.getExcelMax())) {
                        showExcelPageRangeError();
                        if (end < start) {
                            mExcelEndPage.setText(""+start);
                        }else {
                            mExcelEndPage.setText(""+templatePage.getExcelMax());
                        }
                    }
                }
            }
        });
        mExcelEndPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // An empty end field becomes the Excel maximum on losing focus, but only when that
                // maximum is positive.
                if (!hasFocus&&isExcelLoaded&&mExcelEndPage.getText().length()==0
                        &&templatePage.getExcelMax()>0){
                    mExcelEndPage.setText(""+templatePage.getExcelMax());
                }
            }
        });

        // Applies the initial visibility; the Excel section stays hidden until a caller passes
        // true.
        showExcelAttribute(isExcelLoaded);
    }

    /**
     * Mode 0 returns the same current Excel index for start and end, giving a single record. Mode
     * 1 spans 1 to `getExcelMax()`. Mode 2 reads the fields. Any other value falls back to mode 0.
     */
    public int getExcelPageStart(){
        if (excelMode ==0 ){
            return templatePage.getExcelIndex();
        }else if (excelMode == 1){
            return 1;
        }else if (excelMode == 2){
            // Expects the start field to hold digits. Empty text counts as 1.
            if (mExcelStartPage.getText().length() == 0){
                return 1;
            }
            return Integer.parseInt(mExcelStartPage.getText().toString());
        }
        return templatePage.getExcelIndex();
    }

    public int getExcelPageEnd(){
        if (excelMode ==0 ){
            return templatePage.getExcelIndex();
        }else if (excelMode == 1){
            return templatePage.getExcelMax();
        }else if (excelMode == 2){
            // An empty end field counts as the full maximum, mirroring the empty-start default of
            // 1.
            if (mExcelEndPage.getText().length() == 0){
                return templatePage.getExcelMax();
            }
            return Integer.parseInt(mExcelEndPage.getText().toString());
        }
        return templatePage.getExcelIndex();
    }

    public void showExcelPageRangeError(){
        Toast.makeText(getContext(), getString(R.string.excel_page_error),Toast.LENGTH_SHORT).show();
    }

    /**
     * Besides visibility this sets `isExcelLoaded`, which turns the range checks on or off. The
     * range row appears only when the section is shown and the mode is 2.
     */
    public void showExcelAttribute(boolean show){
        isExcelLoaded = show;
        if (show){
            mExcelPageRange.setVisibility(excelMode == 2 ? View.VISIBLE : View.GONE);
            mExcelAttribute.setVisibility(View.VISIBLE);
        }else {
            mExcelPageRange.setVisibility(View.GONE);
            mExcelAttribute.setVisibility(View.GONE);
        }
    }

    /**
     * Both hooks are no-ops in this module.
     */
    @Override
    public void notifySerialContent() {

    }

    @Override
    public void setContent(String content) {

    }
}
