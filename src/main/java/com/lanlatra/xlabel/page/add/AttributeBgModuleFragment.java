/*
 * Edits the label's background layer and its print settings. As each control changes, it pushes
 * density, speed, offsets, lock state, the background image and the spreadsheet file into
 * relatedView or templatePage, and bindAttribute copies relatedView's values back into the labels.
 * Picking an image first asks for permissions under request code 60000 and then opens the Matisse
 * picker with code 2. Choosing a spreadsheet opens XlabelFolderActivity with code 9, and both
 * results return through onActivityResult. excelMode and the two page fields become a page range
 * through getExcelPageStart and getExcelPageEnd, and the range checks run only while
 * showExcelAttribute has set isExcelLoaded.
 */
package com.lanlatra.xlabel.page.add;

import android.Manifest;
import android.app.Activity;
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
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.AdjustmentBtn;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.XlabelBgView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 背景图层
 */
public class AttributeBgModuleFragment extends AttributeModuleFragment<XlabelBgView> {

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
     * Set only by showExcelAttribute; while it is false, the page-range watchers and focus
     * handlers do nothing.
     */
    private boolean isExcelLoaded = false;
    /**
     * Holds the spreadsheet print mode, one of the selector values 0, 1 and 2 built in
     * initExcelPrintMode. Only mode 2 shows the page-range row and reads the two EditTexts.
     */
    private int excelMode = 0;


    @Override
    public void notifySerialContent() {
    }

    @Override
    public void setContent(String content) {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_bg_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(getContext()));
        mSelectorBtnPrintDensity.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Density uses the Bean's value, not its label, so the options list from
                // XlabelData decides what reaches the view.
                relatedView.setPrintDensity(bean.getValue());
            }
        });
        // Speed moves in whole steps from 0 to 12, and the float from the button is cast to int
        // for both the view and the label.
        mAdjbtnPrintSpeed.setInterval(1);
        mAdjbtnPrintSpeed.setMinValue(0);
        mAdjbtnPrintSpeed.setMaxValue(12);
        mAdjbtnPrintSpeed.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.setPrintSpeed((int) value);
                mTvPrintSpeed.setText(String.valueOf((int) value));
            }
        });


        // Offsets move in half steps, for example 1.0 to 1.5, and the label shows the value
        // through the unit_2_millimeter format string.
        mAdjbtnHOffset.setInterval(0.5f);
        mAdjbtnHOffset.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.sethOffset(value);
                mTvHOffset.setText(getString(R.string.unit_2_millimeter, value));
            }
        });

        mAdjbtnVOffset.setInterval(0.5f);
        mAdjbtnVOffset.setAdjustListener(new AdjustmentBtn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                relatedView.setvOffset(value);
                mTvVOffset.setText(getString(R.string.unit_2_millimeter, value));
            }
        });

        // Switching calls lockAllElements or unlockAllElements on templatePage, and refreshUI
        // reads the status back.
        mSwitchBtnLockLabel.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isOn) {
                if (isOn)
                    templatePage.lockAllElements();
                else
                    templatePage.unlockAllElements();
            }
        });
        // Runs after the listeners above. It reads excelMode and isExcelLoaded and ends by hiding
        // the spreadsheet panel.
        initExcelPrintMode();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Re-read on each refresh so the switch shows templatePage's current lock status rather
        // than the last tap.
        mSwitchBtnLockLabel.setSwitch(templatePage.allElementsLockStatus());
    }

    @Override
    public void bindAttribute() {
        mSelectorBtnPrintDensity.setValue(relatedView.getPrintDensity());
        mTvPrintSpeed.setText(String.valueOf(relatedView.getPrintSpeed()));
        mTvHOffset.setText(getString(R.string.unit_2_millimeter, relatedView.gethOffset()));
        mTvVOffset.setText(getString(R.string.unit_2_millimeter, relatedView.getvOffset()));

        // Shows whatever path relatedView holds, which can be empty.
        mTvSelectExcelFile.setText(relatedView.getExeclFile());
    }

    @OnClick({R.id.btn_set_bg, R.id.btn_clear_bg})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_bg:
                // Request code 60000 links this call to doStoragePermissionS and
                // doStoragePermissionF, whose annotations carry the same code.
                needPermission(60000,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
                break;
            case R.id.btn_clear_bg:
                relatedView.clearBackground();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or folder screen returns here, leaving the background and the file
        // unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 2:
                // Code 2 comes from the picker opened in doStoragePermissionS. Because
                // maxSelectable is 1, the first Uri is the one chosen, and it is stored in its
                // string form.
                List<Uri> mSelected = Matisse.obtainResult(data);
                relatedView.setBackground(mSelected.get(0).toString());
                LogUtil.d(TAG, "mSelected: " + mSelected);
                break;
            case 9:
                // Code 9 comes from XlabelFolderActivity. An empty path keeps the previous file,
                // but the label and the ExcelEvent still use relatedView's current file.
                String path = data.getStringExtra("path");
                if (!StringUtil.isEmpty(path)) {
                    relatedView.setExeclFile(path);
                }
                mTvSelectExcelFile.setText(relatedView.getExeclFile());
                EventBus.getDefault().post(new ExcelEvent(relatedView.getExeclFile()));
                break;
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Runs only after the 60000 request succeeds. The picker allows camera capture and a
        // single image, and its result arrives under code 2.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                .maxSelectable(1)//最大选择数量为1
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())//图片加载方式，Glide4需要自定义实现
                .forResult(2);//请求码

    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @OnClick({R.id.btn_select_file,R.id.btn_clear_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_file:
                // The chosen path comes back under request code 9 in onActivityResult.
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.btn_clear_file:
                // Clears the label and the layer's path, then posts an ExcelEvent built with no
                // file, whereas selecting a file posts one with the path.
                mTvSelectExcelFile.setText("");
                relatedView.setExeclFile("");
                EventBus.getDefault().post(new ExcelEvent());
                break;
        }

    }


    private void initExcelPrintMode() {
        // These values are what excelMode stores and what getExcelPageStart and getExcelPageEnd
        // branch on.
        List<SelectorBtn.Bean> printMode = new ArrayList<>();
        printMode.add(new SelectorBtn.Bean(getString(R.string.excel_mode0), 0));
        printMode.add(new SelectorBtn.Bean(getString(R.string.excel_mode1), 1));
        printMode.add(new SelectorBtn.Bean(getString(R.string.excel_mode2), 2));

        mExcelPrintMode.setData(printMode);
        mExcelPrintMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                if (bean.getValue() == 2)//range mode
                {
                    mExcelPageRange.setVisibility(View.VISIBLE);
                } else {
                    mExcelPageRange.setVisibility(View.GONE);
                }
                excelMode = bean.getValue();
            }
        });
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
                // Checks the start page against the end page. With end "5", typing "7" shows the
                // error and resets start to "5", and typing "0" resets it to "1". The reset
                // re-enters this watcher but then passes. When the end field is empty, max is 0
                // and no check runs.
                if (s.length() > 0 && isExcelLoaded) {
                    int min = Integer.parseInt(s.toString());
                    int max = mExcelEndPage.getText().length() > 0 ? Integer.parseInt(mExcelEndPage.getText().toString()) : 0;
                    if (max > 0) {
                        if (min < 1 || min > max) {
                            showExcelPageRangeError();
                            if(min<1)
                                mExcelStartPage.setText("1");
                            else
                                mExcelStartPage.setText(""+max);

                        }
                    }

                }

            }
        });
        mExcelStartPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Leaving an empty start field fills in 1, the same default that
                    // getExcelPageStart uses.
                    if (isExcelLoaded && mExcelStartPage.getText().length() == 0) {
                        mExcelStartPage.setText("1");
                    }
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
                // Checks the end page against the start page and templatePage.getExcelMax(). With
                // start 3 and excelMax 10, typing 12 resets end to "10" and typing 2 resets it to
                // "3". An empty start counts as 1, and when excelMax is 0 or less no check runs.
                if (s.length() > 0 && isExcelLoaded) {
                    int max = Integer.parseInt(s.toString());
                    int min = mExcelStartPage.getText().length() > 0 ? Integer.parseInt(mExcelStartPage.getText().toString()) : 1;
                    int excelMax = templatePage.getExcelMax();

                    if (excelMax > 0) {

                        if (max < min || max > excelMax) {
                            showExcelPageRangeError();
                            if(max<min)
                                mExcelEndPage.setText(""+min);
                            else
                                mExcelEndPage.setText(""+excelMax);
                        }
                    }
                }

            }
        });
        mExcelEndPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Leaving an empty end field fills in excelMax, matching getExcelPageEnd's
                    // default, but only when the count is above 0.
                    if (isExcelLoaded && mExcelEndPage.getText().length() == 0 && templatePage.getExcelMax() > 0) {
                        mExcelEndPage.setText(""+templatePage.getExcelMax());
                    }
                }
            }
        });
        // On first setup isExcelLoaded is still false, so the spreadsheet panel starts hidden
        // until showExcelAttribute(true) is called.
        showExcelAttribute(isExcelLoaded);
    }

    /**
     * Mode 0 returns getExcelIndex() as both start and end, giving one page. Mode 1 starts at 1,
     * and mode 2 reads the start field, where empty means 1. Any other mode falls back to
     * getExcelIndex().
     */
    public int getExcelPageStart() {

        if (excelMode == 0) {
            return templatePage.getExcelIndex();
        } else if (excelMode == 1) {
            return 1;
        } else if (excelMode == 2) {
            if (mExcelStartPage.getText().length() == 0) {
                return 1;
            }
            return Integer.parseInt(mExcelStartPage.getText().toString());
        }
        return templatePage.getExcelIndex();
    }

    /**
     * Pairs with getExcelPageStart. Mode 1, and an empty field in mode 2, give getExcelMax();
     * otherwise mode 2 gives the typed page.
     */
    public int getExcelPageEnd() {

        if (excelMode == 0) {
            return templatePage.getExcelIndex();
        } else if (excelMode == 1) {
            return templatePage.getExcelMax();
        } else if (excelMode == 2) {
            if (mExcelEndPage.getText().length() == 0) {
                return templatePage.getExcelMax();
            }
            return Integer.parseInt(mExcelEndPage.getText().toString());
        }
        return templatePage.getExcelIndex();
    }

    public void showExcelPageRangeError() {

        Toast.makeText(getContext(), getString(R.string.excel_page_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Also sets isExcelLoaded, so hiding the panel turns off range validation. Showing it reopens
     * the range row only while range mode is selected.
     */
    public void showExcelAttribute(boolean visible) {
        isExcelLoaded = visible;
        if (visible) {
            mExcelPageRange.setVisibility(excelMode == 2 ? View.VISIBLE : View.GONE);
            mExcelAttribute.setVisibility(View.VISIBLE);
        } else {
            mExcelPageRange.setVisibility(View.GONE);
            mExcelAttribute.setVisibility(View.GONE);
        }


    }
}
