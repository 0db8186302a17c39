/*
 * Hosts the label-template editor: one TemplatePageView per label row sits in a pager, and the
 * toolbar, tabs and fragments edit whichever page is current. InsertView callbacks, ButterKnife
 * clicks and EventBus events drive selection, alignment, undo/redo tints, Excel binding and
 * element insertion from pickers, scanners and text recognition. Saving renders a cover, uploads
 * it through OssUtil, then hands element JSON to TemplateUploadWorker. Printing renders a bitmap
 * into BitmapCacheUtil, opens PrintPreviewActivity and, on its result, tests the connection before
 * TemplatePrintWorker prints. The mTemplatePageView field is shared by the fragments, dialogs and
 * InsertView, so after it changes they must be rebound through changeItemToDo.
 */
package com.lanlatra.xlabel.page.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.TemplatePagerAdapter;
import com.lanlatra.xlabel.bean.AttributeFragmentResult;
import com.lanlatra.xlabel.bean.ElementSelectedResult;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.xlabel.dialog.PrintConfigDialog;
import com.lanlatra.xlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.xlabel.dialog.SaveAsDialog;
import com.lanlatra.xlabel.dialog.SaveTipsDialog;
import com.lanlatra.xlabel.download.MyAsyncTask;
import com.lanlatra.xlabel.event.BackForwardEvent;
import com.lanlatra.xlabel.event.ChangTextSizeEvent;
import com.lanlatra.xlabel.event.CurrentEditViewEvent;
import com.lanlatra.xlabel.event.DeleteEditViewEvent;
import com.lanlatra.xlabel.event.DeselectEvent;
import com.lanlatra.xlabel.event.EditContentEvent;
import com.lanlatra.xlabel.event.EditTemplateConfigEvent;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.event.HideAttributeEvent;
import com.lanlatra.xlabel.event.LockEvent;
import com.lanlatra.xlabel.event.MoveEvent;
import com.lanlatra.xlabel.event.PrintStartEvent;
import com.lanlatra.xlabel.event.SingleModeEvent;
import com.lanlatra.xlabel.event.WriteBitmapEvent;
import com.lanlatra.xlabel.event.WriteEvent;
import com.lanlatra.xlabel.function.ExcelListActivity;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.listenner.SaveCoverListener;
import com.lanlatra.xlabel.listenner.UploadAllPictureListener;
import com.lanlatra.xlabel.listenner.XlabelTestConnectListener;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.util.BitmapCacheUtil;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.MultiUtil;
import com.lanlatra.xlabel.util.OssUtil;
import com.lanlatra.xlabel.util.RecognizeService;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointHelp;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil;
import com.lanlatra.xlabel.widget.BaseControlView;
import com.lanlatra.xlabel.widget.ControlIdUtil;
import com.lanlatra.xlabel.widget.IDTControlView;
import com.lanlatra.xlabel.widget.InsertView;
import com.lanlatra.xlabel.widget.TemplatePageView;
import com.lanlatra.xlabel.widget.XlabelBarCodeView;
import com.lanlatra.xlabel.widget.XlabelBgView;
import com.lanlatra.xlabel.widget.XlabelLogoView;
import com.lanlatra.xlabel.widget.XlabelPictureView;
import com.lanlatra.xlabel.widget.XlabelQrCodeView;
import com.lanlatra.xlabel.widget.XlabelTableView;
import com.lanlatra.xlabel.widget.XlabelTextView;
import com.lanlatra.xlabel.widget.XlabelViewPager;
import com.lanlatra.xlabel.worker.template.TemplatePrintV2P;
import com.lanlatra.xlabel.worker.template.TemplatePrintWorker;
import com.lanlatra.xlabel.worker.template.TemplateSaveWorker;
import com.lanlatra.xlabel.worker.template.TemplateUploadV2P;
import com.lanlatra.xlabel.worker.template.TemplateUploadWorker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * CustomAdapt supplies the screen-adaptation values in getSizeInDp and isBaseOnWidth. The two
 * XView interfaces are how the print and upload presenters report back: printSuccess,
 * printFailure, printDataBurialPoint, uploadSuccess and uploadFailure.
 */
public class TemplateEditActivity extends XlabelActivity implements CustomAdapt, TemplatePrintV2P.XView,TemplateUploadV2P.XView {

    /* ================================== 属性 ================================== */
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;

    @BindView(R.id.main)
    LinearLayout mLayoutMain;

    @BindView(R.id.layout_paginate)
    LinearLayout mLayoutPaginate;

    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;
    @BindView(R.id.layout_foot)
    LinearLayout mLayoutFoot;

    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.inset_view)
    InsertView insertView;
    /**
     * Page currently being edited. Loops over templatePageViewList reassign it temporarily and
     * then set it back to page 0 or to the pager's current item. Any collaborator given it through
     * setAttribute keeps the old page until changeItemToDo rebinds it.
     */
    TemplatePageView mTemplatePageView;
    @BindView(R.id.ll_tabel)
    LinearLayout llTabel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_scale)
    TextView txtScale;
    @BindView(R.id.viewPager)
    XlabelViewPager viewPager;
    @BindView(R.id.rl_multi_row)
    RelativeLayout rlMultiRow;
    @BindView(R.id.iv_multi_row_back)
    ImageView ivMultiRowBack;
    @BindView(R.id.iv_multi_row_next)
    ImageView ivMultiRowNext;
    @BindView(R.id.tv_multi_row_num)
    TextView tvMultiRowNum;


    private TemplatePagerAdapter adapter;
    /**
     * Strings handed in by the previous screen or produced by text recognition. In initComponent
     * its toString() form is passed to setWantCreateElementsByString. It can be null when the
     * intent carries no "checkList".
     */
    private ArrayList<String> checkList;
    /**
     * Label configuration, public so fragments and dialogs can read it. receiveDataFromPreActivity
     * builds a default when none is passed. Its labelNum sets how many rows and pages exist, and
     * multiLabelType 1 means every row shares the first row's content.
     */
    public TemplateConfigBean templateConfig = null;

    /**
     * Element JSON passed in by the previous screen. For more than one row it must parse as an
     * array of arrays, one inner array per row. In shared mode (multiLabelType 1) only the inner
     * array at index 0 is read.
     */
    private String templateContent = null;

    /**
     * getItemBitMap appends to bitmapList and returns that same list, so cuttersBitmapList ends up
     * referring to the same object. multiJsonArray collects each row's element data during
     * multi-row saving.
     */
    private List<Bitmap> bitmapList = null;
    private List<Bitmap> cuttersBitmapList = null;
    private JSONArray multiJsonArray = null;

    private EditTemplateModuleFragment editTemplateModuleFragment = null;
    private AttributeMultipleModuleFragment attributeMultipleModuleFragment = null;
    private OperateModuleFragment operateModuleFragment = null;
    private InputFragment inputFragment = null;

    /**
     * The three workers are registered with addPresenter in initData. The print and upload workers
     * report back through the XView methods this activity implements.
     */
    private TemplatePrintWorker templatePrintWorker = null;
    private TemplateSaveWorker templateSaveWorker = null;
    private TemplateUploadWorker templateUploadWorker = null;
    private PrintConfigDialog printConfigDialog = null;
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private TabLayout.Tab tab3;
    private SaveTipsDialog saveTipsDialog = null;
    private SaveTipsDialog.OnSaveListener onSaveListener = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    private Context mContext;
    private final int CANVAS_SHRINK = 0;
    /**
     * Passed to templateUploadWorker.upload. It also makes the save-as button visible at start.
     * Save-as sets it back to false before saving under the new name.
     */
    public boolean isUpdate = false;
    /**
     * Lets printFailure(1) open the device-connect screen only once. doPrint sets it back to true
     * each time it finds the printer disconnected.
     */
    private boolean isJump = true;
    /**
     * Entry mode from the intent; a missing key reads as 0. Mode 0 shows the add-label title and
     * loads pages without element JSON. Modes 2 and 3 disable the insert toolbar and start
     * printing about a second after load.
     */
    public int type = 1;
    /**
     * One-based number of the row shown by the multi-row indicator. The pager index is always
     * multiRowNum - 1 when the arrows are used.
     */
    private int multiRowNum = 1;
    /**
     * Number of label rows, copied from templateConfig.getLabelNum(). Every value of 2 or more
     * takes the multi-row paths for save, print and load.
     */
    private int row = 1;
    /**
     * Running label index used while rendering shared-mode rows for printing. setCurrent and
     * goPreView reset it to 0, and drawLabel2BitmapMulti advances it.
     */
    private int total = 0;

    /**
     * Print range taken from the preview result in shared multi-row mode; end -1 means no end was
     * given. select is the Excel row chosen in ExcelListActivity plus one, and it becomes the
     * first Excel index when shared rows are rendered for preview.
     */
    private int count = 1;
    private int start = 1;
    private int end = -1;
    private int select = 1;
    private boolean showKeyName = false;
    /**
     * Excel path kept from an ExcelEvent of type 1 until permission request 60010 succeeds and
     * doEXcelPermissionS applies it.
     */
    private String excelNeedPath = "";

    /**
     * Runs the delayed steps (permission requests, printing) on the looper of the thread that
     * created the activity.
     */
    Handler handler = new Handler();
    /**
     * Actions from the bottom InsertView toolbar. Each one works on the current page, and print
     * and save first move back to row 0 through setCurrent.
     */
    public InsertView.InsertCallBack insertCallBack = new InsertView.InsertCallBack() {

        @Override
        public void delete() {
            // Refreshes the delete button and the attribute panel from the page's current
            // selection.
            refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
        }

        @Override
        public void print() {
            Log.d("\u4e24\u540d", "print: \u8fd9\u65f6\u5019\u88ab\u70b9\u51fb");
            // Clears normal and locked selections on the page before it is rendered. The same
            // three calls come before saving in extractedSave and multiExtracteSave.
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAllLock();
            mTemplatePageView.deSelectAll();
            setCurrent();
            templateDataBurialPointHelp.clickPrintButton();
            // Printing runs 100 ms later on the handler, after the page switch and deselection
            // above. Any exception from doPrint is only printed to the log.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }

        @Override
        public void selectLogo() {
            // Request code 3 comes back in onActivityResult, which adds an XlabelLogoView built
            // from the returned "data_logo_address".
            gotoActivityForResult(3, LogoManagerActivity.class, null);
        }

        @Override
        public void save() {

            // Multi-row save checks the login itself: a stored user_id of 0, the default, stops it
            // with a toast. Otherwise it shows loading, moves to row 0 and asks for storage
            // permission 60000 after 500 ms. Single-row saving goes through extractedSave, which
            // does its own login check.
            if (row >= 2) {
                if (Hawk.get("user_id", 0) == 0) {
                    Toast.makeText(TemplateEditActivity.this, getString(R.string.wait_login), Toast.LENGTH_LONG).show();
                    return;
                }
                showLoading();
                setCurrent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }, 500);
            } else {
                extractedSave();
            }

        }

        @Override
        public void insertExcel() {
            // Opens the folder browser with request code 9. Its result adds one text element per
            // chosen Excel column.
            Bundle bundle = new Bundle();
            bundle.putInt("fileClickEventType", 1);
            gotoActivityForResult(9, XlabelFolderActivity.class, bundle);
        }

        @Override
        public void insertImg() {
            // When permission 60009 is granted, doImagePermissionS opens the Matisse picker. Its
            // result, request 2, adds a picture element.
            needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }

        @Override
        public void edit() {
            // An element can be edited when exactly one is selected, or when any number above zero
            // is selected in multiple-select mode. For example, three selected outside multiple
            // mode shows the choose_one toast instead.
            ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
            boolean hasSelected = result.getCount() == 1 || (mTemplatePageView.isMultipleMode() && result.getCount() != 0);

            if (hasSelected) {
                llTabel.setVisibility(View.VISIBLE);
                insertView.setVisibility(View.GONE);
                boolean canAdjustTextSize = hasSelected && result.getControlView() != null && result.getControlView().canAdjustFontSize();

                // Enlarge and reduce buttons carry the control view as their tag only when it can
                // change font size; otherwise the tag is null.
                insertView.setSizeTag(canAdjustTextSize ? result.getControlView() : null);
                setSizeTag(canAdjustTextSize ? result.getControlView() : null);
                refreshDeleteBtnStatus(result);
                mTabWorkLayout.getTabAt(0).select();
                // The third "input" tab exists only for IDTControlView elements. It is added when
                // only two tabs are present and removed when three are present, so the count stays
                // at 2 or 3 with tab3 last.
                if (result.getControlView() instanceof IDTControlView) {

                    if (mTabWorkLayout.getTabCount() == 2) {
                        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
                        mTabWorkLayout.addTab(tab3);
                    }
                } else {
                    if (mTabWorkLayout.getTabCount() == 3) {
                        mTabWorkLayout.removeTab(tab3);
                    }
                }
            } else {
                Toaster.show(getString(R.string.choose_one));
            }

        }

        @Override
        public void align(int direction) {
            // Directions 1 to 7 map to left, right, top, bottom, vertical, horizontal and
            // vertical-equidistant alignment. Each one records an analytics event first. Any other
            // value does nothing.
            switch (direction) {
                case 1:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u5de6\u5bf9\u9f50");
                    mTemplatePageView.alignLeft();
                    break;
                case 2:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u53f3\u5bf9\u9f50");
                    mTemplatePageView.alignRight();
                    break;
                case 3:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u9876\u90e8\u5bf9\u9f50");
                    mTemplatePageView.alignTop();
                    break;
                case 4:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u5e95\u90e8\u5bf9\u9f50");
                    mTemplatePageView.alignBottom();
                    break;
                case 5:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u5782\u76f4\u5bf9\u9f50");
                    mTemplatePageView.alignVertical();
                    break;
                case 6:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u6c34\u5e73\u5bf9\u9f50");
                    mTemplatePageView.alignHorizontally();
                    break;
                case 7:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("\u5782\u76f4\u7b49\u8ddd");
                    mTemplatePageView.alignVerticalEquidistant();
                    break;
                default:
                    break;
            }
        }
    };


    private TemplateDataBurialPointHelp templateDataBurialPointHelp;

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        // Registering with EventBus here is what lets the @Subscribe methods below receive events
        // on the main thread.
        registerEventBus();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_template_edit;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle data) {
        checkList = new ArrayList<>();
        templateConfig = (TemplateConfigBean) data.getSerializable("data_template_config");
        isUpdate = data.getBoolean("isUpdate", false);
        isLocal = data.getBoolean("isLocal", true);
        if (isUpdate) {
            imgSaveAs.setVisibility(View.VISIBLE);
        }
        type = data.getInt("type");
        if (type == 0) txtTitle.setText(getString(R.string.title_add_label));
        if (type == 0 || type == 1) {
            // Sets the static print-source tag used in print analytics; only types 0 and 1 set it
            // here.
            UMDataBurialPointUtil.PRINT_FROM = "\u6a21\u677f\u7f16\u8f91";
        }
        // Fallback configuration used when the previous screen passes none. Its label number of 1
        // gives a single page.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 50, 40, 0, 0, 1, 1, 0, 0);
        }
        templateContent = data.getString("data_template_content", null);
        checkList = (ArrayList<String>) data.getSerializable("checkList");
        if (templateConfig.getWidth() > 200 || templateConfig.getHeight() > 200) {
            Toast.makeText(this, getString(R.string.template_compatibility_prompt), Toast.LENGTH_LONG).show();
        }
        Log.d(TAG, "templateConfig -> " + JSON.toJSONString(templateConfig));
        Log.d(TAG, "templateContent -> " + templateContent);
        Log.d(TAG, "checkList -> " + JSON.toJSONString(checkList));
    }

    @Override
    protected void initData() {
        super.initData();
        creationTime = System.currentTimeMillis();
        templateDataBurialPointHelp = new TemplateDataBurialPointHelp(TemplateEditActivity.this);
        mContext = this;
        ConvertUtil.refreshRatio();
        multiJsonArray = new JSONArray();
        bitmapList = new ArrayList<>();
        cuttersBitmapList = new ArrayList<>();
        templatePageViewList = new ArrayList<>();

        row = templateConfig.getLabelNum();
        MultiUtil.setRow(row);
        MultiUtil.setRowGag(templateConfig.getLabelGap());
        if (row > 1) {
            rlMultiRow.setVisibility(View.VISIBLE);
            tvMultiRowNum.setText("1/" + row);
            // In shared mode the indicator shows a fixed row-count text and both arrows are
            // hidden. onClick also ignores them in that mode.
            if (templateConfig.getMultiLabelType() == 1) {
                tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), row + ""));
                ivMultiRowNext.setVisibility(View.GONE);
                ivMultiRowBack.setVisibility(View.GONE);
            }
        } else {
            rlMultiRow.setVisibility(View.GONE);
        }
        // one page view per label row
        for (int i = 0; i < row; i++) {
            TemplatePageView templatePageView = new TemplatePageView(this);
            templatePageViewList.add(templatePageView);
        }
        // Page 0 starts as the current page; the fragments, dialogs and adapter built below are
        // bound to it.
        mTemplatePageView = templatePageViewList.get(0);
        ControlIdUtil.reset();
        addPresenter(templatePrintWorker = new TemplatePrintWorker());
        addPresenter(templateSaveWorker = new TemplateSaveWorker());
        addPresenter(templateUploadWorker = new TemplateUploadWorker());
        editTemplateModuleFragment = new EditTemplateModuleFragment();
        attributeMultipleModuleFragment = new AttributeMultipleModuleFragment();
        operateModuleFragment = new OperateModuleFragment();
        operateModuleFragment.setAttribute(mTemplatePageView);
        operateModuleFragment.eventListener = new OperateModuleFragment.SetEventListener() {
            @Override
            public void close() {
                cancelEdit();
            }
        };
        inputFragment = new InputFragment();
        inputFragment.setAttribute(mTemplatePageView);
        printConfigDialog = new PrintConfigDialog(this);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
        adapter = new TemplatePagerAdapter(templatePageViewList, this);

        // The offscreen page limit passed to the pager is 5.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
    }

    public long getUseTime() {
        // Example: created at 1,000,000 and called at 1,125,400 gives 125400 ms, which is 125
        // seconds. The value is reported with Excel imports.
        return Math.abs(System.currentTimeMillis() - creationTime) / 1000;//creationTime is in ms
    }

    public long creationTime = 0L;

    @Override
    protected void onResume() {
        super.onResume();
        // The ratio is refreshed again on each resume, not only in initData, before later
        // mm-to-pixel conversions.
        ConvertUtil.refreshRatio();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        saveTipsDialog = new SaveTipsDialog(this);
        recognitionChooseDialog = new RecognitionChooseDialog(this);
        recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {

            @Override
            public void onBarcode() {
                // Barcode scanning asks for permission 60005 and text recognition for 60004. The
                // annotated success methods then start the scanner or the camera.
                needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onGraphic() {
                needPermission(60004, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        int deviceType = Hawk.get("device_print_mode", 2);
        Hawk.put("height", templateConfig.getHeight());
        if (templateConfig != null) {
            int width = templateConfig.getWidth();
            if (templateConfig.getPaperType() == 1) {
                width = width + 0;
            }
            // Device print mode 4 sizes only the current page, using width × 3.54 and height ×
            // 2.36. For example, 50 × 40 gives 177 × 94. Other modes convert millimetres with
            // mm2px for every row's page.
            if (deviceType == 4) {
                mTemplatePageView.setLabelSize((int) (width * 3.54), (int) (templateConfig.getHeight() * 2.36));
            } else {
                int templatePageViewLength = row;
                for (int i = 0; i < templatePageViewLength; i++) {
                    mTemplatePageView = templatePageViewList.get(i);
                    mTemplatePageView.setLabelSize(ConvertUtil.mm2px(width),
                            ConvertUtil.mm2px(templateConfig.getHeight()));
                }
                mTemplatePageView = templatePageViewList.get(0);
            }
            // Both sources are handed to page 0 when present. templateContent is applied after
            // checkList.
            if (checkList != null) {
                mTemplatePageView.setWantCreateElementsByString(checkList.toString());
            }
            if (StringUtil.isEmpty(templateContent) == false) {
                mTemplatePageView.setWantCreateElementsByString(templateContent);
            }
        }
        // The input tab starts present; edit(), onEditContentEvent and refreshAttributeFragment
        // add or remove it later.
        tab1 = mTabWorkLayout.newTab().setText(R.string.edit_attribute);
        tab2 = mTabWorkLayout.newTab().setText(R.string.operate_title);
        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
        mTabWorkLayout.addTab(tab1);
        mTabWorkLayout.addTab(tab2);
        mTabWorkLayout.addTab(tab3);
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);
        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        attributeMultipleModuleFragment.setAttribute(mTemplatePageView);

        // Loading waits 10 ms after layout is queued. For several rows, each page is loaded and
        // filled from its own inner JSON array, or from array 0 in shared mode. A parse error is
        // logged, leaves later pages without elements and makes page 0 current again.
        if (type != 0) {
            mTemplatePageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("\u901f\u5ea6", String.valueOf(System.currentTimeMillis()));
                    if (row >= 2) {
                        try {
                            JSONArray jsonObject = new JSONArray(templateContent);
                            for (int i = 0; i < row; i++) {
                                mTemplatePageView = templatePageViewList.get(i);
                                JSONArray jsonArray;
                                if (templateConfig.getMultiLabelType() == 1) {
                                    jsonArray = jsonObject.getJSONArray(0);
                                } else {
                                    jsonArray = jsonObject.getJSONArray(i);
                                }
                                mTemplatePageView.load(row);
                                mTemplatePageView.autoAddElementByData(jsonArray);
                            }
                            mTemplatePageView = templatePageViewList.get(0);
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "\u591a\u6392\u89e3\u6790json\u9519\u8bef=" + e);
                            mTemplatePageView = templatePageViewList.get(0);

                            e.printStackTrace();
                        }
                    } else {
                        for (TemplatePageView templatePageView : templatePageViewList) {
                            templatePageView.load(row);
                        }
                    }
                    // The attribute panel starts hidden once loading has run, so the insert
                    // toolbar is what the user sees.
                    llTabel.setVisibility(View.GONE);
                    Log.e("\u901f\u5ea6", String.valueOf(System.currentTimeMillis()));

                }
            }, 10);
        } else {
            // A new label (type 0) only loads its pages. A failure is shown as a toast with the
            // exception text.
            mTemplatePageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (TemplatePageView templatePageView : templatePageViewList) {
                            templatePageView.load(row);
                        }
                    } catch (Exception e) {
                        Toaster.show(e.toString());

                        e.printStackTrace();
                    }
                    llTabel.setVisibility(View.GONE);
                }
            }, 10);

        }
        // Auto-print entry types lock the insert toolbar. goPreView and printFailure enable it
        // again one second after they run.
        if (type == 3 || type == 2) {
            insertView.disableClick();
        }

        // The automatic print is posted for 1000 ms, after the 10 ms load step, so the pages are
        // filled before doPrint renders them.
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 3 || type == 2) {
                    try {
                        mTemplatePageView.deSelectAll();
                        setCurrent();
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }, 1000);

        mLayoutFoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // consume touches so they don't reach the canvas below
                return true;
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int id = tab.getPosition();
                switch (id) {
                    case 0:
                        replaceFragment(R.id.work_layout, editTemplateModuleFragment, "editTemplateModuleFragment");
                        refreshAttributeFragment();

                        break;
                    case 1:
                        replaceFragment(R.id.work_layout, operateModuleFragment, "operateModuleFragment");
                        break;
                    case 2:
                        replaceFragment(R.id.work_layout, inputFragment, "inputFragment");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        onSaveListener = new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onSave() {
                // A page with five or fewer child views counts as empty, and saving is refused.
                // doStoragePermissionS applies the same threshold.
                if (mTemplatePageView.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                // For several rows, the page moves to row 0 and storage permission is requested
                // after 500 ms. A single row requests it straight away. Either way the save
                // continues in doStoragePermissionS.
                if (row >= 2) {
                    showLoading();
                    setCurrent();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }, 500);
                } else {
                    needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onExit() {
                templateDataBurialPointHelp.noSaveTemplate();
                finish();
            }
        };
        saveTipsDialog.setOnSaveListener(onSaveListener);
        mTabWorkLayout.getTabAt(0).select();
    }

    /**
     * The delete button gets a Boolean tag that onTabClick later casts back. With nothing
     * selected, the attribute panel closes and the insert toolbar comes back.
     */
    public void refreshDeleteBtnStatus(ElementSelectedResult result) {
        boolean selected = result.getCount() > 0;
        insertView.setDeleteTag(selected);
        setDeleteTag(selected);
        if (selected) refreshAttributeFragment();
        else {
            llTabel.setVisibility(View.GONE);
            insertView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the operate fragment's close listener; it leaves the canvas selection unchanged.
     */
    public void cancelEdit() {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one selected element shows its own attribute fragment and hands IDT or table
     * elements to the input fragment. More than one in multiple mode shows the template fragment.
     * Any other count, including zero, moves to the operate tab.
     */
    public void refreshAttributeFragment() {
        AttributeFragmentResult result = mTemplatePageView.getAttributeFragment();
        if (result.getCount() == 1) {
            replaceFragment(R.id.work_layout, result.getAttributeModuleFragment(), result.getAttributeModuleFragment().getFragmentId());
            if (result.getBaseControlView() instanceof IDTControlView) {
                inputFragment.setControlView((IDTControlView) result.getBaseControlView());
            } else if (result.getBaseControlView() instanceof XlabelTableView) {
                inputFragment.setTableView((XlabelTableView) result.getBaseControlView());
            }
        }
        else if (mTemplatePageView.isMultipleMode() && result.getCount() > 1)
            replaceFragment(R.id.work_layout, editTemplateModuleFragment, "editTemplateModuleFragment");

        else mTabWorkLayout.getTabAt(1).select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentEvent(EditContentEvent event) {
        llTabel.setVisibility(View.VISIBLE);
        insertView.setVisibility(View.GONE);
        BaseControlView view = event.getEditView();
        if (view instanceof XlabelTextView) {
            view.refreshUI();
        }
        if (view instanceof IDTControlView) {
            if (mTabWorkLayout.getTabCount() == 2) {
                tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
                mTabWorkLayout.addTab(tab3);
            }
        } else {
            if (mTabWorkLayout.getTabCount() == 3) {
                mTabWorkLayout.removeTab(tab3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEditViewEvent(CurrentEditViewEvent event) {
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        boolean canAdjustTextSize = result.getCount() == 1 && result.getControlView() != null && result.getControlView().canAdjustFontSize();
        insertView.setSizeTag(canAdjustTextSize ? result.getControlView() : null);
        setSizeTag(canAdjustTextSize ? result.getControlView() : null);
        refreshDeleteBtnStatus(result);
        mTabWorkLayout.getTabAt(0).select();
        EventBus.getDefault().post(new LockEvent(mTemplatePageView.isSomeLock()));
        EventBus.getDefault().post(new BackForwardEvent(mTemplatePageView.getEditPos(), mTemplatePageView.getLemplateEditslistSize()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEditViewEvent(DeleteEditViewEvent event) {
        mTemplatePageView.deleteSelectedElement();
        refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcelEvent(ExcelEvent event) {
        if (event.getType() == 1) {

            excelNeedPath = event.getPath();
            needPermission(60010, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (event.getType() == 3) {
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
        } else if (event.getType() == 4) {
            Log.d(TAG, "TYPE_ANSLYSIS setExcelData -> " + JSON.toJSONString(event.getExcelData()));
            Log.d(TAG, "TYPE_ANSLYSIS setExcelKeyData-> " + JSON.toJSONString(event.getExcelKeyData()));
            mTemplatePageView.setExcelData(event.getExcelData());
            mTemplatePageView.setExcelKeyData(event.getExcelKeyData());
            mTemplatePageView.setIndex(event.getIndex(), event.getMax());
            mTemplatePageView.laseForExcel();
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            String[] split = event.getPath().split("/");
            // The Excel name is the last path segment, so "/data/files/list.xlsx" gives
            // "list.xlsx".
            mTemplatePageView.setExcelName(split[split.length - 1]);
            event.clear();

        } else if (event.getType() == 5) {
            int excelPostion = event.getExcelPostion();
            if (postions != null && postions.contains(excelPostion)) {
                // The Integer cast selects List.remove(Object), which removes the value. Without
                // it remove(int) treats the value as an index: with [4, 7], removing 4 would ask
                // for index 4 and throw.
                postions.remove((Integer) excelPostion);
            }
        } else if (event.getType() == 6) {
            // Adding the first position switches the header from the title to the page counter.
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            int excelPostion = event.getExcelPostion();
            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.add(excelPostion);
        } else if (event.getType() == 7) {
            if (postions != null) {
                postions.clear();
            }
        } else if (event.getType() == 8) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
        } else if (event.getType() == 9) {
            postions.clear();
            postions.addAll(mTemplatePageView.getNewPostions());
        } else {
            mLayoutPaginate.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTemplateConfigEvent(EditTemplateConfigEvent event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);
        startActivity(new Intent(this, RNActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        // keep the screen on while printing
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onReturnClick(View view) {
        if (mTemplatePageView.isHasEditTemplate()) {
            saveTipsDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mTemplatePageView.isHasEditTemplate()) {
            saveTipsDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void printSuccess() {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int code, String error) {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (code == 1) {
            if (isJump) {
                RNActivity.Companion.start(this, "DeviceConnectScreen");
            }
            isJump = false;
        } else {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        }
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    @Override
    public void printDataBurialPoint(int printDensity, int totalPrintCount, int sendDataSize, boolean isSuccess) {

        int deviceType = Hawk.get("device_print_mode", 2);
        TemplateDataBurialPointUtil.print(templateConfig,
                isLocal,
                getAllTemplateTotalLabelCount(),
                deviceType,
                printDensity,
                totalPrintCount,
                sendDataSize,
                isSuccess);

    }

    /**
     * Null pages and counts of zero or less are left out. For example, pages reporting 3, -1 and 2
     * give 5.
     */
    public int getAllTemplateTotalLabelCount() {
        return templatePageViewList.stream()
                   .filter(o -> Objects.nonNull(o))
                   .mapToInt(TemplatePageView::getTotalLabelCount)
                   .filter(i -> i > 0)
                   .sum();
    }

    /**
     * Merges each page's label-type map, adding values that share a key. For example, {1:2} and
     * {1:3, 2:1} become {1:5, 2:1}; the merge lambda's parameters are values, not keys.
     */
    public Map<Integer, Integer> getTotalDrawingBoardLabelTypeMap() {
        return templatePageViewList.stream()
                   .filter(o -> Objects.nonNull(o))
                   .map(TemplatePageView::getLabelTypeMap)
                   .filter(o -> Objects.nonNull(o))
                   .flatMap(e -> e.entrySet()
                                     .stream())
                   .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (k1, k2) -> Integer.sum(k1, k2))
                   );
    }

    @OnClick({R.id.btn_set_template_config, R.id.btn_reset_scale, R.id.img_show_operate, R.id.layout_paginate, R.id.iv_multi_row_back, R.id.iv_multi_row_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_template_config:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_template_config", templateConfig);
                gotoActivityForResult(4, TemplateConfigEditActivity.class, bundle);
                break;

            case R.id.btn_reset_scale:
                mTemplatePageView.resetScale();
                mTemplatePageView.getZoomLayout().resetScale();
                txtScale.setText("1.0x");
                // Type 1 is also what the MoveEvent handler sets when the zoom rounds to 1.0, so
                // the text and ConvertUtil stay in step.
                ConvertUtil.setType(1);
                break;
            case R.id.img_show_operate:
                EventBus.getDefault().post(new SingleModeEvent());
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_multi_row_back:
                // In shared mode every row mirrors row 0, so the arrows do nothing.
                if (templateConfig.getMultiLabelType() == 1) {
                    return;
                }
                // The row number is bounded to 1..row, and the back arrow turns grey on row 1. For
                // example, moving back from row 2 of 3 gives "1/3", a grey back arrow and a white
                // next arrow.
                if (multiRowNum > 1) {
                    int nextPosition = multiRowNum - 1;
                    multiRowNum = nextPosition;
                    tvMultiRowNum.setText(multiRowNum + "/" + row);
                    if (multiRowNum == 1) {
                        ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                    } else {
                        ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                    }
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));

                } else {
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                    ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                }
                // Pager index and current page are both multiRowNum - 1. changeItemToDo then
                // rebinds every collaborator to that page.
                viewPager.setCurrentItem(multiRowNum - 1);
                mTemplatePageView = templatePageViewList.get(multiRowNum - 1);

                changeItemToDo();


                break;
            case R.id.iv_multi_row_next:
                if (templateConfig.getMultiLabelType() == 1) {
                    return;
                }
                // Forward is bounded by row, and the next arrow greys on the last row. For
                // example, from 2 of 3 it becomes "3/3" with a grey next arrow; back is white
                // after any forward click.
                if (multiRowNum < row) {
                    int nextPosition = multiRowNum + 1;
                    multiRowNum = nextPosition;
                    tvMultiRowNum.setText(multiRowNum + "/" + row);
                    if (multiRowNum == row) {
                        ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                    } else {
                        ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                    }
                } else {
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                }
                ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                viewPager.setCurrentItem(multiRowNum - 1);
                mTemplatePageView = templatePageViewList.get(multiRowNum - 1);
                changeItemToDo();

                break;
            // The row list receives the page's Excel data, the selected positions and the current
            // index. Its result comes back as request 10020.
            case R.id.layout_paginate:
                Intent intent = new Intent(this, ExcelListActivity.class);
                intent.putExtra("data", (Serializable) mTemplatePageView.getExcelData());
                intent.putIntegerArrayListExtra("postions", postions);
                intent.putExtra("currentPos", mTemplatePageView.getExcelIndex());
                startActivityForResult(intent, 10020);
                break;
            default:
                break;
        }
    }

    /**
     * Must run whenever mTemplatePageView changes. It resets zoom, selection and panels, then
     * passes the new page to the operate and input fragments, print dialog, InsertView and both
     * attribute fragments.
     */
    private void changeItemToDo() {
        txtScale.setText("1.0x");
        ConvertUtil.setType(1);
        mTemplatePageView.deSelectAll();
        mTemplatePageView.resetScale();
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
        operateModuleFragment.setAttribute(mTemplatePageView);
        inputFragment.setAttribute(mTemplatePageView);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);
        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);

        attributeMultipleModuleFragment.setAttribute(mTemplatePageView);
    }

    /**
     * The font-size buttons keep the control view, or null, as their tag.
     */
    public void setSizeTag(Object object) {
        imgEnlarge1.setTag(object);
        imgReduce1.setTag(object);
    }

    public void setDeleteTag(Object object) {
        imgDelete1.setTag(object);
    }

    @OnClick({R.id.img_save_as, R.id.ll_back1, R.id.ll_forward1, R.id.ll_input1, R.id.ll_enlarge1, R.id.ll_reduce1, R.id.ll_delete1, R.id.img_show1, R.id.img_hidden1})
    public void onTabClick(View v) {
        boolean sizeTag = false;
        switch (v.getId()) {
            case R.id.img_save_as: {
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(name -> {
                    // Saving under a new name sets isUpdate to false, so the upload is not sent as
                    // an update. The rest mirrors insertCallBack.save().
                    isUpdate = false;
                    templateConfig.setName(name);
                    if (row >= 2) {
                        if (Hawk.get("user_id", 0) == 0) {
                            Toast.makeText(TemplateEditActivity.this, getString(R.string.wait_login), Toast.LENGTH_LONG).show();
                            return;
                        }
                        showLoading();
                        setCurrent();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }, 500);
                    } else {
                        extractedSave();
                    }
                });
                dialog.show();
                break;
            }
            case R.id.ll_back1:
                mTemplatePageView.goBack();
                break;
            case R.id.ll_forward1:
                mTemplatePageView.goForward();
                break;
            case R.id.ll_input1:
                refreshAttributeFragment();
                break;
            case R.id.ll_enlarge1:
                BaseControlView view = mTemplatePageView.hasSelectedElement().getControlView();
                // Enlarging is refused for a barcode when ChangTextSizeEvent reports size changes
                // as not allowed. Otherwise the static type is set to 0 before the size grows.
                if (!ChangTextSizeEvent.getISChangSize() && view instanceof XlabelBarCodeView) {
                    XlabelToastUtil.show();
                    return;
                }
                ChangTextSizeEvent.setType(0);
                mTemplatePageView.addTextSize();
                break;
            case R.id.ll_reduce1:
                mTemplatePageView.subTextSize();
                break;
            case R.id.ll_delete1:
                // Deletion only happens when the tag set by refreshDeleteBtnStatus is true. The
                // delete callback then refreshes the buttons in every case.
                if (imgDelete1.getTag() != null) {
                    sizeTag = (boolean) imgDelete1.getTag();
                }
                if (sizeTag) {
                    mTemplatePageView.deleteSelectedElement();
                }

                insertCallBack.delete();
                break;
            case R.id.img_show1:
                llTabel.setVisibility(View.VISIBLE);
                break;
            case R.id.img_hidden1:
                EventBus.getDefault().post(new SingleModeEvent());
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Refuses to print when disconnected by sending failure code 1, which opens the connect
     * screen. In device mode 1, when UseZipUtil reports noCheck, it asks the printer port about
     * compression support. The preview opens 50 ms later.
     */
    private void doPrint() {


        if (!XlabelPrintUtil.getInstance().isConnected()) {
            isJump = true;
            printFailure(1, null);
            return;
        }
        if (Hawk.get("device_print_mode", 2) == 1 && UseZipUtil.getInstance().noCheck()) {
            acceptZip();
        }

        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                goPreView();
            }
        }, 50);
    }

    /**
     * Moves editing back to row 0 before saving or printing and resets the print counter. A stored
     * user_id of 0 shows the login toast and returns before any switch. If the pager is already on
     * item 0, nothing is rebound.
     */
    private void setCurrent() {
        total = 0;
        if (Hawk.get("user_id", 0) == 0) {
            Toast.makeText(this, getString(R.string.wait_login), Toast.LENGTH_LONG).show();
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            return;
        }
        viewPager.setCurrentItem(0);
        mTemplatePageView = templatePageViewList.get(0);

        // Shared mode only restores its fixed indicator text. Otherwise collaborators are rebound
        // to page 0 and the indicator shows "1/labelNum" with the back arrow grey.
        if (templateConfig.getMultiLabelType() == 1) {
            tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), row + ""));
        } else {
            changeItemToDo();

            tvMultiRowNum.setText("1/" + templateConfig.getLabelNum());
            ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
            ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));

        }

    }

    /**
     * Index i holds the page for row i + 1, matching pager position i.
     */
    private List<TemplatePageView> templatePageViewList;

    /**
     * Renders the current page with MultiUtil and appends it to the list kept across calls.
     */
    private List<Bitmap> getItemBitMap() {
        Bitmap bitmap = MultiUtil.createBitmap(mTemplatePageView);
        bitmapList.add(bitmap);
        return bitmapList;
    }

    /**
     * Shows each page in turn so MultiUtil can render it, then joins the first two renders side by
     * side. That needs at least two pages. Afterwards the pager and current page go back to where
     * they started.
     */
    private void getMultiBitMap() {
        // multiRowNum holds the zero-based pager index during the loop and is converted back to
        // one-based at the end.
        multiRowNum = viewPager.getCurrentItem();
        for (int i = 0; i < templatePageViewList.size(); i++) {
            viewPager.setCurrentItem(i);
            mTemplatePageView = templatePageViewList.get(i);
            changeItemToDo();
            cuttersBitmapList = getItemBitMap();
        }
        Bitmap total = MultiUtil.add2Bitmap_port(cuttersBitmapList.get(0), cuttersBitmapList.get(1));
        MultiUtil.setMultiAllBitmap(total);
        viewPager.setCurrentItem(multiRowNum);
        mTemplatePageView = templatePageViewList.get(multiRowNum);
        changeItemToDo();
        multiRowNum += 1;

    }


    /**
     * Fills multiJsonArray with each row's element data at the row's index. In shared mode only
     * row 0 contributes, and the other slots get an empty array; for three rows that gives [data0,
     * [], []]. Page 0 is current afterwards, without rebinding collaborators.
     */
    private void multiExtracteSave() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < templatePageViewList.size(); i++) {

            mTemplatePageView = templatePageViewList.get(i);
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAllLock();
            mTemplatePageView.deSelectAll();
            try {
                if (templateConfig.getMultiLabelType() == 1) {
                    if (i == 0) {
                        multiJsonArray.put(i, mTemplatePageView.getElementData());
                    } else {
                        multiJsonArray.put(i, jsonArray);
                    }
                } else {
                    multiJsonArray.put(i, mTemplatePageView.getElementData());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                XlabelToastUtil.loge("3777", "CHUCUO=" + e);
            }
        }
        XlabelToastUtil.loge("3777", "\u591a\u6392\u6570\u636e=" + multiJsonArray);
        mTemplatePageView = templatePageViewList.get(0);

    }

    /**
     * Single-row save: checks the login, clears selections and, 10 ms later, asks for storage
     * permission 60000, which continues in doStoragePermissionS.
     */
    private void extractedSave() {
        if (Hawk.get("user_id", 0) == 0) {
            Toast.makeText(this, getString(R.string.wait_login), Toast.LENGTH_LONG).show();
            return;
        }
        mTemplatePageView.abs();
        mTemplatePageView.deSelectAllLock();
        mTemplatePageView.deSelectAll();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }, 10);
    }

    /**
     * Formats the zoom to one decimal. For example, 1.26 becomes "1.3" and 0.96 becomes "1.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        if (event.getType() == 2) {
            String format = decimalFormat.format(event.getScale());
            txtScale.setText(format + "x");
            if (format.equals("1.0")) {
                ConvertUtil.setType(1);
            } else {
                ConvertUtil.setType(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteBmt(WriteBitmapEvent event) {
        saveCover(event.getBitmap(), event.getName());
    }

    /**
     * Saves a PNG to external files "xlabel/label/<name>", creating the folder and file when
     * missing, then recycles the bitmap. The caller must not use the bitmap afterwards. Errors are
     * only logged, and a failure before the recycle call leaves the bitmap unrecycled.
     */
    public void saveCover(Bitmap bitmap, String name) {

        try {
            String labelPath = getExternalFilesDir("xlabel") + "/label/";
            File labelDir = new File(labelPath);
            if (!labelDir.exists()) labelDir.mkdir();
            File coverFile = new File(labelPath, name);
            if (!coverFile.exists()) coverFile.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(coverFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            bitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.xlabel.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);

    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        dismissLoading();
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);

    }

    @RequestPermissionFail(requestCode = 60010)
    public void doEXcelPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);

    }

    @RequestPermissionSuccess(requestCode = 60010)
    public void doEXcelPermissionS() {
        boolean excelSuccess = mTemplatePageView.setExcelPath(excelNeedPath);
        if (excelSuccess) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.addAll(mTemplatePageView.getNewPostions());
            mTemplatePageView.showExcelAttribute(true);
        } else {
            XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        mTemplatePageView.getChildCount();
        if (mTemplatePageView.getChildCount() <= 5) {
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            return;
        }
        showLoading();
        mTemplatePageView.resetScale();
        mTemplatePageView.deSelectAllLock();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (row >= 2) {
                    // multiExtracteSave must run first: it fills multiJsonArray and leaves page 0
                    // current, so the cover and image scan below use row 0.
                    multiExtracteSave();
                    mTemplatePageView.saveCoverMulti(new SaveCoverListener() {
                        @Override
                        public void onComplate(final String bmpPath) {
                            // upload the cover image, then the template pictures and data
                            OssUtil.getInstance().upLoadImg(bmpPath
                                    , new OssTaskCallBack() {
                                        @Override
                                        public void onSuccess(String url) {
                                            // cache remote images used by picture elements
                                            for (int i = 0; i < mTemplatePageView.getElementData().length(); i++) {
                                                try {
                                                    // Only elements whose elementType is "5" or "6" are
                                                    // checked, and only plain "http:" content is
                                                    // downloaded. The download is skipped when offline
                                                    // or when "<splitIMG(url)>.png" already exists in
                                                    // the label folder.
                                                    if (mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("6") || mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("5")) {
                                                        String image_url = mTemplatePageView.getElementData().getJSONObject(i).optString("content");
                                                        if (image_url.startsWith("http:")) {
                                                            String menu = getExternalFilesDir("xlabel") + "/label/";
                                                            if (ImgUtil.isNetworkAvailable(mContext) && !ImgUtil.fileIsExists(menu + ImgUtil.splitIMG(image_url) + ".png")) {
                                                                new MyAsyncTask(mContext, image_url).execute(image_url);
                                                            }
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                }
                                            }
                                            // The template data is uploaded only from the complete
                                            // callback, after uploadAllPic has handled the page's
                                            // pictures. The cover URL from OssUtil goes along with
                                            // multiJsonArray.
                                            templateUploadWorker.uploadAllPic(
                                                    mTemplatePageView,
                                                    TemplateEditActivity.this,
                                                    new UploadAllPictureListener() {
                                                        @Override
                                                        public void complete() {
                                                            templateUploadWorker.upload(templateConfig, url, multiJsonArray, isUpdate);
                                                        }
                                                    }
                                            );
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            // A failed cover upload or cover render records a
                                            // failed save, shows a toast and hides loading; no
                                            // template data is sent.
                                            templateDataBurialPointHelp.saveTemplate(false, "OSS\u7684\u9519\u8bef");
                                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                            dismissLoading();
                                        }
                                    });
                        }

                        @Override
                        public void onError() {
                            templateDataBurialPointHelp.saveTemplate(false, "\u751f\u6210\u5c01\u9762\u5931\u8d25");
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                            dismissLoading();
                        }
                    });
                } else {
                    // Single-row save follows the same order: cover, picture caching,
                    // uploadAllPic, then upload with this page's element data.
                    mTemplatePageView.saveCover(new SaveCoverListener() {
                        @Override
                        public void onComplate(final String bmpPath) {
                            OssUtil.getInstance().upLoadImg(bmpPath
                                    , new OssTaskCallBack() {
                                        @Override
                                        public void onSuccess(String url) {
                                            for (int i = 0; i < mTemplatePageView.getElementData().length(); i++) {
                                                try {
                                                    if (mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("6") || mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("5")) {
                                                        String image_url = mTemplatePageView.getElementData().getJSONObject(i).optString("content");
                                                        if (image_url.startsWith("http:")) {
                                                            String menu = getExternalFilesDir("xlabel") + "/label/";
                                                            if (ImgUtil.isNetworkAvailable(mContext) && !ImgUtil.fileIsExists(menu + ImgUtil.splitIMG(image_url) + ".png")) {
                                                                new MyAsyncTask(mContext, image_url).execute(image_url);
                                                            }

                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    LogUtil.e("====", "e==" + e);
                                                }
                                            }
                                            templateUploadWorker.uploadAllPic(
                                                    mTemplatePageView,
                                                    TemplateEditActivity.this,
                                                    new UploadAllPictureListener() {
                                                        @Override
                                                        public void complete() {
                                                            templateUploadWorker.upload(templateConfig, url, mTemplatePageView.getElementData(), isUpdate);
                                                        }
                                                    }
                                            );
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            templateDataBurialPointHelp.saveTemplate(false, "OSS\u7684\u9519\u8bef");
                                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                            dismissLoading();
                                        }
                                    });
                        }

                        @Override
                        public void onError() {
                            templateDataBurialPointHelp.saveTemplate(false, "\u751f\u6210\u5c01\u9762\u5931\u8d25");
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                            dismissLoading();
                        }
                    });
                }


            }
        }, 20);
    }

    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        UMDataBurialPointUtil.editRecognition("\u6761\u7801\u8bc6\u522b");
        MNScanManager.startScan(this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == 0) {
                    String stringExtra = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", stringExtra);
                    gotoActivityForResult(6, ScanResultActivity.class, bundle);
                } else if (resultCode == 1) {
                    Toaster.show(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));

                }
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {
        UMDataBurialPointUtil.editRecognition("\u56fe\u6587\u8bc6\u522b");
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 8);
    }

    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @Override
    public void uploadSuccess() {
        templateDataBurialPointHelp.saveTemplate(true, "");
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication
           .getReactContext()
           .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
           .emit("save_success", "");
        dismissLoading();
        finish();
    }

    /**
     * Renders the label into BitmapCacheUtil, not into the intent, then opens the preview with
     * request code 177. Several rows are composed by drawLabel2BitmapMulti with per-label
     * rotation. One row is rotated as a whole by printDirection degrees.
     */
    private void goPreView() {
        Bitmap show = null;

        boolean showExcel = false;
        if (row >= 2) {
            total = 0;
            show = drawLabel2BitmapMulti(templateConfig.getPrintDirection());
            BitmapCacheUtil.setBitmapShow(show);
        } else {
            show = mTemplatePageView.getPrintBitmap(true);
            int printDirection = templateConfig.getPrintDirection();
            if (printDirection != 0) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.setRotate(printDirection);
                // A rotation of 90 turns a 400 × 300 render into 300 × 400. The unrotated source
                // is recycled once the rotated copy exists.
                Bitmap drawable = Bitmap.createBitmap(show, 0, 0, show.getWidth(), show.getHeight(), matrix, true);
                show.recycle();
                BitmapCacheUtil.setBitmapShow(drawable);
            } else {
                BitmapCacheUtil.setBitmapShow(show);

            }
        }

        Intent intent = new Intent(this, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();
        XlabelBgView labelBackground = mTemplatePageView.getLabelBackground();
        bundle.putInt("speed", labelBackground.getPrintSpeed());
        bundle.putInt("density", labelBackground.getPrintDensity());
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        bundle.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        // The preview offers Excel options only when at least one Excel row position is recorded.
        showExcel = postions != null && postions.size() > 0;
        bundle.putBoolean("showExcel", showExcel);
        bundle.putInt("excelMax", mTemplatePageView.getExcelMax());
        bundle.putString("originatorClassName", TemplateEditActivity.class.getSimpleName());
        intent.putExtras(bundle);
        startActivityForResult(intent, 177);
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }


    @Override
    public void uploadFailure(int code, String msg) {
        dismissLoading();
        if (code == 5001) {
            CloudDuplicationTipsDialog dialog = new CloudDuplicationTipsDialog(this);
            dialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                @Override

                public void onRename() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_template_config", templateConfig);
                    gotoActivityForResult(4, TemplateConfigEditActivity.class, bundle);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            XlabelToastUtil.show(R.string.FailToUpload);
        }
        templateDataBurialPointHelp.saveTemplate(false, TextUtils.isEmpty(msg) ? "\u7f51\u7edc\u9519\u8bef" : msg);
    }

    private List<String> keyNames;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request 188 only reopens the preview from the cached render.
        if (requestCode == 188) {
            goPreView();
        } else {

            if (requestCode == 4) {
                if (resultCode == RESULT_OK) {
                    TemplateConfigBean templateConfigBean = (TemplateConfigBean) data.getSerializableExtra("data_template_config");
                    // Settings changes apply only when the returned config differs. Pages are
                    // resized only when width or height changed, device mode 4 resizes just the
                    // current page, and the pager's current page is made current again afterwards.
                    if (templateConfigBean != null && this.templateConfig.unequals(templateConfigBean)) {
                        // resize the pages only when the label size changed
                        if (templateConfig.getHeight() != templateConfigBean.getHeight() || templateConfig.getWidth() != templateConfigBean.getWidth()) {
                            int width = templateConfigBean.getWidth();
                            if (templateConfigBean.getPaperType() == 1) {
                                width = width + 0;
                            }
                            int deviceType = Hawk.get("device_print_mode", 2);
                            if (deviceType == 4) {
                                mTemplatePageView.changeLabelSize((int) (width * 3.54), (int) (templateConfigBean.getHeight() * 2.36));
                            } else {
                                int templatePageViewLength = row;
                                for (int i = 0; i < templatePageViewLength; i++) {
                                    mTemplatePageView = templatePageViewList.get(i);
                                    mTemplatePageView.changeLabelSize(ConvertUtil.mm2px(width),
                                            ConvertUtil.mm2px(templateConfigBean.getHeight()));
                                }
                                mTemplatePageView = templatePageViewList.get(viewPager.getCurrentItem());
                            }
                        }
                        // The new settings are copied into the existing object, since fragments
                        // and dialogs hold this same instance. The page is then marked as edited,
                        // so leaving asks to save.
                        templateConfig.setAttribute(templateConfigBean);
                        mTemplatePageView.setHasEditTemplate();
                    }
                }
            } else if (requestCode == 3) {
                if (resultCode == RESULT_OK) {
                    String logoPath = data.getStringExtra("data_logo_address");
                    mTemplatePageView.addElementView(new XlabelLogoView(logoPath, mTemplatePageView, mTemplatePageView.getScale()));
                }
            } else if (requestCode == 177) {
                // When the template's machine type does not match the print mode, the preview
                // result is dropped before any connection test.
                if (!PrinterPortUtils.printModeMatchingInspect(templateConfig.getMachineType())) {
                    return;
                }
                showLoading();
                XlabelPrintUtil.getInstance().testConnected(this, new XlabelTestConnectListener() {

                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new PrintStartEvent());
                        // Missing extras default to count 0, start 1 and end -1, meaning no end.
                        // The offsets go into templateConfig before printing.
                        int count = data.getIntExtra("count", 0);
                        int density = data.getIntExtra("density", 0);
                        int speed = data.getIntExtra("speed", 0);
                        int start = data.getIntExtra("start", 1);
                        int end = data.getIntExtra("end", -1);
                        int offsetV = data.getIntExtra("offsetV", 0);
                        int offsetH = data.getIntExtra("offsetH", 0);
                        templateConfig.sethOffset(offsetH);
                        templateConfig.setvOffset(offsetV);
                        if (row > 1 && templateConfig.getMultiLabelType() == 1) {
                            // The raw count, start and end are kept in fields for shared-row
                            // rendering. The local values passed on become numbers of rows.
                            TemplateEditActivity.this.count = count;
                            TemplateEditActivity.this.start = start;
                            TemplateEditActivity.this.end = end;
                            // round up to whole rows of labels
                            if (end != -1) {
                                // For example, with three labels per row, start 1 and end 7, the
                                // range is 7 / 3 = 2.33, so end becomes 3. A count of 6 becomes
                                // exactly 2, and a count of 7 becomes 3.
                                float rows = (float) (end + 1 - start) / templateConfig.getLabelNum();
                                int wholeRows = (int) rows;
                                end = wholeRows == rows ? wholeRows : (int) (rows + 1);
                            } else {
                                float rows = (float) count / templateConfig.getLabelNum();
                                int wholeRows = (int) rows;
                                count = wholeRows == rows ? wholeRows : (int) (rows + 1);
                            }
                        }
                        mTemplatePageView.setExcelEnd(end);
                        mTemplatePageView.setExcelStart(start);
                        PrintConfigBean printConfigBean = new PrintConfigBean(count, speed, density);
                        templatePrintWorker.print(TemplateEditActivity.this, templateConfig, printConfigBean, mTemplatePageView);
                    }

                    @Override
                    public void onFailure() {
                        // Connection failure restores the page index, resets the print utility and
                        // reports code 2, which shows the print error toast.
                        mTemplatePageView.recoverIndex();
                        XlabelPrintUtil.getInstance().resetStatus();
                        printFailure(2, null);
                    }
                });
            } else if (requestCode == 9) {
                // Excel import result: paging is shown first. Choosing a different file than the
                // one bound unbinds the old Excel elements with a toast.
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());

                keyNames = data.getStringArrayListExtra("key");
                String execFile = data.getStringExtra("path");
                if (mTemplatePageView.getExeclFile() != null) {
                    if (!mTemplatePageView.getExeclFile().equals(execFile)) {
                        mTemplatePageView.unbindExcelElements();
                        Toaster.show(getString(R.string.excel_change));

                    }
                }
                mTemplatePageView.setExeclFile(data.getStringExtra("path"));
                // keyNames and the returned positions are matched by index, so each text element
                // gets the column position at the same index.
                ArrayList<Integer> postions = data.getIntegerArrayListExtra("postions");
                showKeyName = data.getBooleanExtra("showkey", false);
                int machineType = templateConfig.getMachineType();
                // Machine types 1 and 2 and any other value each pick a different label for the
                // import analytics, sent with the seconds spent in the editor and whether key
                // names are shown.
                UMDataBurialPointUtil.excelContentImport(machineType == 1 ? "\u6807\u7b7e" : machineType == 2 ? "\u7968\u636e" : "76\u9488\u6253",
                   String.valueOf(getUseTime()), showKeyName ? "\u662f" : "\u5426");
                // add one text element per selected excel column
                for (int i = 0; i < keyNames.size(); i++) {
                    XlabelTextView xlabelTextView = new XlabelTextView(mTemplatePageView, "", keyNames.get(i), showKeyName, postions.get(i), mTemplatePageView.getScale());
                    mTemplatePageView.addElementView(xlabelTextView);
                }
                // Imported positions are appended to the activity's list, which marks Excel data
                // as present for the preview.
                if (this.postions == null) {
                    this.postions = new ArrayList<>();
                }
                this.postions.addAll(postions);


            } else if (requestCode == 10020) {
                // The list returns a zero-based index, default 1. Both the page index and select
                // become one higher: picking index 4 gives 5.
                int pointer = data.getIntExtra("index", 1);
                mTemplatePageView.setExcelIndex(pointer + 1);
                select = pointer + 1;

            } else if (requestCode == 6) {
                if (resultCode == RESULT_OK) {
                    String resultString = data.getStringExtra("scan_code_result");
                    int type = data.getIntExtra("scan_code_result_type", 0);
                    // Result type 1 adds one text element per item in "list", placed with a step
                    // of i × 100, or one element from the result string when there is no list.
                    // Type 2 adds a barcode only when ImgUtil.isCodeState() allows it, and type 3
                    // adds a QR code.
                    switch (type) {
                        case 1: {
                            UMDataBurialPointUtil.editImageRecognitionResult("\u6587\u672c");
                            checkList = new ArrayList<>();
                            checkList = data.getStringArrayListExtra("list");
                            if (checkList != null) {
                                for (int i = 0; i < checkList.size(); i++) {
                                    XlabelTextView xlabelTextView = new XlabelTextView(mTemplatePageView, checkList.get(i), mTemplatePageView.getScale());
                                    mTemplatePageView.addElementViewList(xlabelTextView, i * 100);
                                }
                            } else {
                                mTemplatePageView.addElementView(new XlabelTextView(mTemplatePageView, resultString, mTemplatePageView.getScale()));
                            }
                            break;
                        }
                        case 2: {
                            UMDataBurialPointUtil.editImageRecognitionResult("\u4e00\u7ef4\u7801");
                            if (ImgUtil.isCodeState())
                                mTemplatePageView.addElementView(new XlabelBarCodeView(mTemplatePageView, resultString, mTemplatePageView.getScale()));
                            break;
                        }
                        case 3: {
                            UMDataBurialPointUtil.editImageRecognitionResult("\u4e8c\u7ef4\u7801");
                            mTemplatePageView.addElementView(new XlabelQrCodeView(mTemplatePageView, resultString, mTemplatePageView.getScale()));

                            break;
                        }
                        default:
                            break;
                    }
                }
            } else if (requestCode == 8) {
                if (resultCode == RESULT_OK) {
                    // The recognised text is opened in TextRecResultActivity with request code 6,
                    // so it comes back through the type handling above. Recognition errors are
                    // only logged.
                    RecognizeService.recGeneralBasic(this, FileUtil.getSaveFile(this).getAbsolutePath(),
                            new RecognizeService.ServiceListener() {

                                @Override
                                public void onResult(String result) {
                                    LogUtil.e(TAG, "Result=" + result);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("scan_code_result", result);
                                    gotoActivityForResult(6, TextRecResultActivity.class, bundle);

                                }

                                @Override
                                public void onError(String error) {
                                    LogUtil.e(TAG, "Error=" + error);

                                }
                            });
                }
            } else if (requestCode == 2) {

                if (resultCode == RESULT_OK) {
                    // Only the first selected Uri is used; the picker was limited to one image.
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    Uri uri = mSelected.get(0);
                    mTemplatePageView.addElementView(new XlabelPictureView(uri.toString(), mTemplatePageView, mTemplatePageView.getScale()));
                    LogUtil.d("Matisse", "mSelected: " + mSelected);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteEvent(WriteEvent event) {
        // Writes the event text to "show.txt" in the label folder, using the same folder as
        // saveCover.
        String path = getExternalFilesDir("xlabel") + "/label/";
        FileUtil.writeTxtToFile(event.getContent(), path, "show.txt");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideEvent(HideAttributeEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {

        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            // Undo looks enabled when editPos is within [0, listSize) and redo when editPos + 1
            // is. For example, position 2 of 3 shows undo black and redo grey. Tinting is skipped
            // below API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }

        if (event.getEditPos() + 1 >= 0 && event.getEditPos() + 1 < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= 21) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }


    }

    /**
     * Bottom tab-bar views; setSizeTag and setDeleteTag store button state as their tags.
     */
    @BindView(R.id.img_back1)
    ImageView ImgBack;
    @BindView(R.id.img_delete1)
    ImageView imgDelete1;
    @BindView(R.id.img_forward1)
    ImageView imgForward;
    @BindView(R.id.img_reduce1)
    ImageView imgReduce1;
    @BindView(R.id.img_save_as)
    ImageView imgSaveAs;
    @BindView(R.id.img_enlarge1)
    ImageView imgEnlarge1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the recognition dialog and any loading shown by save or print when the
        // activity is destroyed.
        recognitionChooseDialog.dismiss();
        dismissLoading();
    }

    /**
     * Local-template flag from the intent; it defaults to true and is passed to print analytics.
     */
    public boolean isLocal;
    /**
     * Selected Excel row positions. A non-empty list makes the preview show Excel options and
     * shifts rendering to Excel indexes.
     */
    private ArrayList<Integer> postions;

    /**
     * Captures a view through the drawing cache and copies the result. Caching is turned off only
     * when a bitmap was produced, and any exception gives null.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            bitmap = view.getDrawingCache();
            if (bitmap != null) {
                bitmap = Bitmap.createBitmap(bitmap);
                view.setDrawingCacheEnabled(false);
            }

        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * An ImageView with a BitmapDrawable returns the drawable's own bitmap, not a copy. Any other
     * view is drawn onto a new ARGB_8888 bitmap of the given size, filled with the bg_choose
     * colour. An exception returns null.
     */
    public Bitmap createBitmapFromView(View v, int width, int heigh) {
        try {

            if (v instanceof ImageView) {
                Drawable d = ((ImageView) v).getDrawable();
                if (d instanceof BitmapDrawable) {
                    return ((BitmapDrawable) d).getBitmap();
                }
            }
            v.clearFocus();
            Bitmap bitmap = Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.bg_choose));
                v.draw(canvas);
                canvas.setBitmap(null);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return null;
    }


    /**
     * Draws every row side by side onto one white canvas, then crops and scales it to row × label
     * width plus gaps. show true renders a preview; false advances the print counters. In shared
     * mode page 0 is drawn once per row with a different index. Exceptions return null.
     */
    public Bitmap drawLabel2BitmapMulti(boolean checkTakePrint, boolean show) {
        Bitmap bitmap = null;
        boolean defaultMultiLabelType = templateConfig.getMultiLabelType() == 1;
        Paint paint = new Paint();
        try {
            int mOffsetSizeFirst[] = templatePageViewList.get(0).getLabelBackground().getRootLocation();
            int labelSizeFirst[] = templatePageViewList.get(0).getLabelBackground().getRootHeighAndWidth();
            // Total gap width is the mm gap in pixels times (row - 1); for three rows with a 2 mm
            // gap, two gaps are added.
            float addVerticalSpacePx = ConvertUtil.mm2px(templateConfig.getLabelGap()) * (row - 1);
            bitmap = Bitmap.createBitmap((int) ((Math.abs(mOffsetSizeFirst[0]) + labelSizeFirst[0]) * row + addVerticalSpacePx),
                    labelSizeFirst[1] + Math.abs(mOffsetSizeFirst[1]), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            View sv = new View(TemplateEditActivity.this);
            sv.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtil.mm2px(templateConfig.getLabelGap()), labelSizeFirst[1]));
            // The spacer bitmap is drawn only in preview mode, at the background's left position
            // for each row after the first.
            Bitmap spaceBit = createBitmapFromView(sv, ConvertUtil.mm2px(templateConfig.getLabelGap() * 3), labelSizeFirst[1] + Math.abs(mOffsetSizeFirst[1]));
            int w = labelSizeFirst[0];
            int left = 0;
            for (int p = 0; p < templatePageViewList.size(); p++) {
                TemplatePageView templatePageView = null;
                if (defaultMultiLabelType) {
                    // all rows are drawn from the first page with a moving index
                    templatePageView = templatePageViewList.get(0);
                    if (show) {
                        try {
                            templatePageView.setIndex(p);
                            if (postions != null && postions.size() > 0) {
                                templatePageView.setExcelIndex(select + p);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the page's line-feed flag is 1, start is reloaded from the page's
                        // Excel start minus one and the flag cleared. With an end set, total also
                        // steps back by one.
                        if (templatePageView.getLineFedd() == 1) {
                            start = templatePageView.getExcelStart() - 1;
                            templatePageView.setLineFedd(-1);
                            if (end != -1) {
                                total--;
                            }
                        }
                        try {
                            int current = total;
                            // For example, with count 2, end -1 and three rows: row 0 keeps index
                            // 0, row 1 moves total to 1, and row 2 moves it to 2. The third slot
                            // is then left blank by the check below, because total >= count and
                            // start > -1.
                            if (!(current >= count && start > end)) {
                                if (current != 0 || p != 0) {
                                    total = current + 1;
                                    start++;
                                }
                                if (end != -1) {
                                    templatePageView.setExcelIndex(start);
                                }
                                templatePageView.setIndex(total);
                                templatePageView.setTotal(total);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    templatePageView = templatePageViewList.get(p);
                    if (!show) {
                        try {
                            templatePageView.setIndex(total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                templatePageView.deSelectAllLock();
                templatePageView.deSelectAll();
                int childCount = templatePageView.getChildCount();
                // Without a background element, the spacer position falls back to one label width
                // per row.
                left = w * p;

                for (int i = 0; i < childCount; i++) {
                    BaseControlView baseControlView = templatePageView.getControlView(i);

                    if (defaultMultiLabelType && !show && total >= count && start > end) {
                        // nothing left to print: only track the background position
                        if (baseControlView != null && baseControlView instanceof XlabelBgView) {
                            left = baseControlView.getParams().leftMargin + w * p;
                        }
                        continue;
                    }

                    if (baseControlView != null && !(baseControlView instanceof XlabelBgView)) {
                        RelativeLayout.LayoutParams layoutParams = baseControlView.getParams();
                        // Elements are shifted by one label width plus one gap per row, so on row
                        // 2 the offset is 2 × (w + gap px).
                        int drawLeft = layoutParams.leftMargin + (w + ConvertUtil.mm2px(templateConfig.getLabelGap())) * p;
                        canvas.drawBitmap(getCacheBitmapFromView(baseControlView), drawLeft, layoutParams.topMargin, paint);
                    } else if (baseControlView != null && baseControlView instanceof XlabelBgView) {
                        left = baseControlView.getParams().leftMargin + w * p;
                    }
                }
                if (show) {
                    if (p > 0)
                        canvas.drawBitmap(spaceBit, left, 0, paint);
                }
            }

            // Outside shared mode, a print render advances the label counter once per call, not
            // once per row.
            if (!show && !defaultMultiLabelType) {
                total += 1;
            }
            // A preview must not move the shared page's index, so it is restored. The Excel index
            // is also put back when select equals start.
            if (defaultMultiLabelType && show) {
                try {
                    templatePageViewList.get(0).recoverIndex();
                    if (select == start) {
                        templatePageViewList.get(0).setExcelIndex(select);
                    }
                } catch (Exception e) {
                }
            }

            // The crop starts at the first background's root offset, less the page's location, and
            // is label width × row plus gaps wide. It is then scaled to the page's label width ×
            // row plus gaps by label height.
            return Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap,
                    mOffsetSizeFirst[0], mOffsetSizeFirst[1] - templatePageViewList.get(0).getLocation(),
                    (int) (labelSizeFirst[0] * row + addVerticalSpacePx), labelSizeFirst[1]),
                    (int) (templatePageViewList.get(0).getLabelWidth() * row + addVerticalSpacePx),
                    templatePageViewList.get(0).getLabelHeight(),
                    true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception====", e.toString());
        } finally {
            Log.e("Exception", "finally");

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return null;
    }

    /**
     * Renders each row with getCanvasBitmap, rotates every render by rotation degrees, then places
     * them left to right on a transparent canvas with one gap between each. In shared mode page 0
     * is rendered per row with an Excel index of select + row, then restored. Any render error
     * returns null.
     */
    public Bitmap drawLabel2BitmapMulti(int rotation) {
        Bitmap bitmap = null;
        try {
            boolean defaultMultiLabelType = false;
            try {
                defaultMultiLabelType = templateConfig.getMultiLabelType() == 1;
                float addVerticalSpacePx = ConvertUtil.mm2px(templateConfig.getLabelGap()) * (row - 1);
                float gapParsePx = ConvertUtil.mm2px(templateConfig.getLabelGap());
                List<Bitmap> allCanvasBitmap = new ArrayList<>();
                for (int p = 0; p < templatePageViewList.size(); p++) {
                    TemplatePageView templatePageView = null;
                    if (defaultMultiLabelType) {
                        templatePageView = templatePageViewList.get(0);
                        try {
                            templatePageView.setIndex(p);
                            if (postions != null && postions.size() > 0) {
                                templatePageView.setExcelIndex(select + p);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        templatePageView = templatePageViewList.get(p);
                    }
                    getCanvasBitmap(templatePageView, allCanvasBitmap, 0, 0);
                }
                // Rotating by 90 swaps each render's width and height, so the width sum below uses
                // the rotated sizes.
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.setRotate(rotation);
                    for (int i = 0; i < allCanvasBitmap.size(); i++) {
                        Bitmap bmp = allCanvasBitmap.get(i);
                        Bitmap drawable = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                        bmp.recycle();
                        allCanvasBitmap.set(i, drawable);
                    }
                }

                // Width is the sum of render widths plus all gaps, and height comes from the first
                // render. For three 400 px labels and a 16 px gap, that is 1232 px, with labels at
                // x = 0, 416 and 832.
                int width = allCanvasBitmap.stream().mapToInt(value -> value.getWidth()).sum() + (int) addVerticalSpacePx;
                bitmap = Bitmap.createBitmap(width, allCanvasBitmap.get(0).getHeight(), Bitmap.Config.ARGB_8888);
                Canvas toCanvas = new Canvas(bitmap);
                toCanvas.drawColor(getColor(R.color.transparent));
                // place the labels side by side, separated by the label gap
                for (int i = 0; i < allCanvasBitmap.size(); i++) {
                    Bitmap labelSourceBitmap = allCanvasBitmap.get(i);
                    toCanvas.save();
                    toCanvas.drawBitmap(labelSourceBitmap, labelSourceBitmap.getWidth() * i + gapParsePx * i, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
                    toCanvas.restore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception====", e.toString());
                return null;
            }
            if (defaultMultiLabelType) {
                try {
                    templatePageViewList.get(0).recoverIndex();
                    if (select == start) {
                        templatePageViewList.get(0).setExcelIndex(select);
                    }
                } catch (Exception e) {
                }
            }
            return bitmap;
        } finally {
            Log.e("Exception", "finally");
        }
    }

    /**
     * Renders one page into a new white bitmap of the page's label size and appends it to the list
     * before drawing. Each element is placed relative to the background's top-left, rotated about
     * its centre and scaled from screen to label pixels.
     */
    private void getCanvasBitmap(TemplatePageView templatePageView, List<Bitmap> allCanvasBitmap, int leftSpaceP, int topSpaceP) {
        templatePageView.deSelectAllLock();
        templatePageView.deSelectAll();
        // ratio undoes the screen zoom. At scale 2, a view at left 300 with the background at 100
        // lands at (300 - 100) × 0.5 = 100.
        float ratio = 1.0F / ConvertUtil.getScale();
        int pageWidth = templatePageView.getLabelWidth();
        int pageHeight = templatePageView.getLabelHeight();
        int gX = templatePageView.getLabelBackground().getLeft();
        int gY = templatePageView.getLabelBackground().getTop();
        Bitmap cacheBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        allCanvasBitmap.add(cacheBitmap);
        Canvas tempCanvas = new Canvas(cacheBitmap);
        tempCanvas.drawColor(Color.WHITE);
        for (int i = 0; i < templatePageView.getChildCount(); i++) {
            BaseControlView view = templatePageView.getControlView(i);
            if (view == null) continue;
            float rawX = (view.getLeft() - gX) * ratio;
            float rawY = (view.getTop() - gY) * ratio;
            tempCanvas.save();
            float rotationAngle = view.getRotationAngle();
            float tempSpaceX = rawX + leftSpaceP;
            // getWidth() / 2 is integer division, so a width of 101 gives 50, and 25.0 at ratio
            // 0.5.
            float centerX = tempSpaceX + view.getWidth() / 2 * ratio;
            float tempSpaceY = rawY + topSpaceP;
            float centerY = tempSpaceY + view.getHeight() / 2 * ratio;
            // rotate around the element center, then draw it unscaled at its label position
            tempCanvas.rotate(rotationAngle, centerX, centerY);
            tempCanvas.translate(tempSpaceX, tempSpaceY);
            tempCanvas.scale(ratio, ratio);
            view.draw(tempCanvas);
            tempCanvas.restore();
        }
    }

    /**
     * Asks the printer port for compressed-printing support; doPrint calls it only in device mode
     * 1 when UseZipUtil reports noCheck.
     */
    public void acceptZip() {
        PrinterPortUtils.getCompressedPrintingSupportsInfo();
    }


    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


}
