/*
 * Runs the label template editor: a TemplatePageViewImpact canvas inside a zoom layout, a tabbed
 * work area whose fragments edit the selected element, and footer toolbars for inserting, undo,
 * redo, delete, font size and save-as. The canvas and its fragments report changes through
 * EventBus events handled on the main thread, and those handlers keep tabs, button tints, panels
 * and the Excel paginator in step with the selection. Saving goes through a login check, a storage
 * permission, cover rendering, an OSS image upload, a picture upload and a template upload, in
 * that order, with uploadSuccess and uploadFailure handling the outcome. Printing opens a preview
 * screen whose result, after a connection test, is handed to the print worker, and printSuccess or
 * printFailure handle the outcome. templateConfig and the postions list of Excel-bound positions
 * are shared state that many of these paths read and write.
 */
package com.lanlatra.xlabel.page.impact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lanlatra.xlabel.bean.ElementSelectedResult;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.xlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.xlabel.dialog.SaveAsDialog;
import com.lanlatra.xlabel.dialog.SaveTipsDialog;
import com.lanlatra.xlabel.event.BackForwardEvent;
import com.lanlatra.xlabel.event.CurrentEditViewEvent;
import com.lanlatra.xlabel.event.DeleteEditViewEvent;
import com.lanlatra.xlabel.event.DeselectEvent;
import com.lanlatra.xlabel.event.EditContentEvent;
import com.lanlatra.xlabel.event.EditTemplateConfigEvent;
import com.lanlatra.xlabel.event.ExcelEvent;
import com.lanlatra.xlabel.event.LockEvent;
import com.lanlatra.xlabel.event.MoveEvent;
import com.lanlatra.xlabel.event.PrintStartEvent;
import com.lanlatra.xlabel.event.WriteBitmapEvent;
import com.lanlatra.xlabel.event.WriteEvent;
import com.lanlatra.xlabel.event.ZoomingImpactEvent;
import com.lanlatra.xlabel.function.ExcelListActivity;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.listenner.SaveCoverListener;
import com.lanlatra.xlabel.listenner.UploadAllPictureListener;
import com.lanlatra.xlabel.listenner.XlabelTestConnectListener;
import com.lanlatra.xlabel.page.add.AttributeMultipleModuleFragment;
import com.lanlatra.xlabel.page.add.EditTemplateImpactModuleFragment;
import com.lanlatra.xlabel.page.add.LogoManagerActivity;
import com.lanlatra.xlabel.page.add.PrintPreviewActivity;
import com.lanlatra.xlabel.page.add.ScanResultActivity;
import com.lanlatra.xlabel.page.add.TextRecResultActivity;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.util.BitmapCacheUtil;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.OssUtil;
import com.lanlatra.xlabel.util.RecognizeService;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.Template76DataBurialPointHelp;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil;
import com.lanlatra.xlabel.widget.ControlIdUtil;
import com.lanlatra.xlabel.worker.template.TemplateSaveWorker;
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
import java.util.stream.Stream;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view callback for both the print worker and the upload worker, and as an AutoSize
 * CustomAdapt screen.
 */
public class TemplateEditImpactActivity extends XlabelActivity implements CustomAdapt, TemplatePrintV2PImpact.XView, TemplateUploadV2PImpact.XView {

    /**
     * Returns whole seconds since creationTime, which initData sets. Integer division truncates,
     * so 90,900 ms gives 90. Only the Excel import analytics in onActivityResult uses this value.
     */
    public long getUseTime() {
        long currentTime = System.currentTimeMillis();
        long timeUsed = Math.abs(currentTime - creationTime) / 1000;
        return timeUsed;
    }

    /**
     * Insert toolbar. Most handlers below show either this view or llTabel and hide the other, so
     * the footer swaps between inserting and editing.
     */
    @BindView(R.id.inset_view_impact)
    InsertViewImpact insertView;

    /**
     * Canvas holding the label elements. Nearly every action here reads selection, undo history,
     * text size or Excel data from it.
     */
    @BindView(R.id.base_template_page_view)
    TemplatePageViewImpact mTemplatePageView;
    @BindView(R.id.zoom_layout)
    ZoomScrollLayoutImpact zoomScrollLayout;
    /**
     * Zoom label. It is written as the scale with one decimal followed by x, and the reset button
     * sets it back to 1.0x.
     */
    @BindView(R.id.txt_scale)
    TextView txtScale;
    /**
     * Footer edit panel. It replaces insertView while an element is being edited.
     */
    @BindView(R.id.ll_tabel)
    LinearLayout llTabel;
    /**
     * Text lines returned by the text-recognition result screen. Each line becomes a separate text
     * element.
     */
    private ArrayList<String> checkList;
    /**
     * Undo button. onBackForwardEvent tints it black when an undo step exists and grey when none
     * does.
     */
    @BindView(R.id.img_back1)
    ImageView ImgBack;

    @BindView(R.id.img_forward1)
    ImageView imgForward;

    private Context mContext;

    /**
     * Label size, paper and machine settings. The same object is handed to printConfigDialog and
     * editTemplateModuleFragment. Because of this, edited configs are copied into it with
     * setAttribute instead of replacing the reference.
     */
    public TemplateConfigBean templateConfig = null;
    /**
     * Serialized elements passed by the caller. When this is non-empty, initComponent hands it to
     * the canvas before the delayed load runs.
     */
    private String templateContent = null;

    //模版页面操作
    private EditTemplateModuleFragmentImpact editTemplateModuleFragment = null;
    private AttributeMultipleModuleFragment attributeMultipleModuleFragment = null;
    /**
     * Fragment shown on the first tab, and also while several elements are edited together in
     * multiple mode.
     */
    private EditTemplateImpactModuleFragment editTemplateImpactModuleFragment = null;

    /**
     * Second tab. Its close callback hides the edit panel through cancelEdit.
     */
    private OperateModuleFragmentImpact operateModuleFragment = null;

    /**
     * Third tab. It exists only while an IDTControlViewImpact is being edited, and
     * refreshAttributeFragment gives it that control view.
     */
    private InputFragmentImpact inputFragment = null;


    /**
     * tab3 is reassigned whenever the input tab is added back, so removeTab(tab3) targets the
     * instance currently in the layout.
     */
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private TabLayout.Tab tab3;

    /**
     * Its tag holds the Boolean set by setDeleteTag. The delete click reads that tag to decide
     * whether to delete the selection.
     */
    @BindView(R.id.img_delete1)
    ImageView imgDelete1;
    /**
     * Font size buttons. Their tag holds the selected control view or null, and a grey tint marks
     * them as disabled for the click handlers.
     */
    @BindView(R.id.img_reduce1)
    ImageView imgReduce1;
    @BindView(R.id.img_enlarge1)
    ImageView imgEnlarge1;

    /**
     * Workers registered as presenters in initData. The print and upload workers receive this
     * activity as their view.
     */
    private TemplatePrintWorkerImpact templatePrintWorker = null;
    private TemplateSaveWorker templateSaveWorker = null;
    private TemplateUploadWorkerImpact templateUploadWorker = null;
    /**
     * Built with this activity's canvas, config and print worker, and then handed to
     * editTemplateModuleFragment.
     */
    private PrintConfigDialogImpact printConfigDialog = null;

    @BindView(R.id.layout_foot)
    LinearLayout mLayoutFoot;
    @BindView(R.id.main)
    LinearLayout mLayoutMain;
    /**
     * Excel page bar. It is shown in place of txtTitle once Excel data is bound, and clicking it
     * opens the Excel row list.
     */
    @BindView(R.id.layout_paginate)//分页
            LinearLayout mLayoutPaginate;
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Current Excel page text, taken from the canvas after each paging change.
     */
    @BindView(R.id.tv_page)
    TextView mTvPage;
    /**
     * Work area tabs: attribute editing, operations and, for IDT controls only, input.
     */
    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;
    //保存
    private SaveTipsDialog saveTipsDialog = null;
    /**
     * Built in initListener and attached to saveTipsDialog. That dialog is shown on back or return
     * when the canvas reports edits.
     */
    private SaveTipsDialog.OnSaveListener onSaveListener = null;

    /**
     * Analytics helper for this screen. It records print clicks, exits without saving and save
     * results.
     */
    private Template76DataBurialPointHelp templateDataBurialPointHelp;

    /**
     * Save-as button. It is made visible only when the caller opens an existing template with
     * isUpdate set.
     */
    @BindView(R.id.img_save_as)
    ImageView imgSaveAs;

    //图文识别选择
    private RecognitionChooseDialog recognitionChooseDialog = null;//识别

    private final int CANVAS_SHRINK = 0;

    /**
     * Passed to the upload worker. Save-as clears it before saving, so the renamed copy is
     * uploaded with false.
     */
    public boolean isUpdate = false;
    /**
     * Defaults to true when absent from the bundle. It is read only by the print analytics.
     */
    public boolean isLocal;
    /**
     * Launch mode from the bundle. Value 0 shows the add-label title; values 2 and 3 disable the
     * insert toolbar and start printing automatically after loading.
     */
    public int type = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_template_edit_impact;
    }

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        registerEventBus();
    }

    /**
     * Reads the launch bundle. It touches imgSaveAs and txtTitle, so the views must already be
     * bound when this runs.
     */
    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        isUpdate = bundle.getBoolean("isUpdate", false);
        isLocal = bundle.getBoolean("isLocal", true);
        if (isUpdate) {
            imgSaveAs.setVisibility(View.VISIBLE);
        }
        // 默认是新的
        type = bundle.getInt("type");
        // getInt returns 0 when the key is missing. That overwrites the field's initial 1, so a
        // bundle without type gets the add-label title.
        if (type == 0) {
            txtTitle.setText(getString(R.string.title_add_label));
        }

        // Falls back to a fixed default config when the caller passed none. From here on,
        // templateConfig is never null.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 63, 100, 0, 0, 1, 1);
        }
        templateContent = bundle.getString("data_template_content", null);
    }

    /**
     * Creates the workers, fragments and print dialog and wires them to the canvas. initComponent
     * uses these objects, so this must run before it.
     */
    @Override
    protected void initData() {
        super.initData();

        creationTime = System.currentTimeMillis();
        templateDataBurialPointHelp = new Template76DataBurialPointHelp(this);

        mContext = this;
        // Refreshes ConvertUtil's ratio before any label size is converted. onResume repeats this
        // each time the screen comes back.
        ConvertUtil.refreshRatio();
        ControlIdUtil.reset();
        templatePrintWorker = new TemplatePrintWorkerImpact();
        addPresenter(templatePrintWorker);
        templateSaveWorker = new TemplateSaveWorker();
        addPresenter(templateSaveWorker);
        templateUploadWorker = new TemplateUploadWorkerImpact();
        addPresenter(templateUploadWorker);
        editTemplateModuleFragment = new EditTemplateModuleFragmentImpact();
        editTemplateImpactModuleFragment = new EditTemplateImpactModuleFragment();
        operateModuleFragment = new OperateModuleFragmentImpact();
        operateModuleFragment.setAttribute(mTemplatePageView);
        // Lets the operate fragment close the edit panel, which returns the footer to the insert
        // toolbar.
        operateModuleFragment.eventListener = new OperateModuleFragmentImpact.SetEventListener() {
            @Override
            public void close() {
                cancelEdit();
            }
        };
        inputFragment = new InputFragmentImpact();
        inputFragment.setAttribute(mTemplatePageView);
        zoomScrollLayout.setTemplatePageViewImpact(mTemplatePageView);
        printConfigDialog = new PrintConfigDialogImpact(this);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
        // Both font size buttons start grey. The size click handlers treat grey as disabled until
        // onZoomingImpactEventEvent recolors them.
        imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
    }

    @Override
    protected void onResume() {
        super.onResume();

        ConvertUtil.refreshRatio();
    }

    /**
     * Builds the dialogs, sizes the canvas from templateConfig, creates the three tabs, schedules
     * the canvas load and, for launch types 2 and 3, schedules an automatic print.
     */
    @Override
    protected void initComponent() {
        super.initComponent();
        saveTipsDialog = new SaveTipsDialog(this);
        recognitionChooseDialog = new RecognitionChooseDialog(this);
        recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
            @Override
            public void onBarcode() {
                // 60005 matches the requestCode of doScanCodePermissionS and doScanCodePermissionF
                // below; 60004 in onGraphic matches the text-recognition pair.
                needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onGraphic() {
                needPermission(60004, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        if (templateConfig != null) {
            int labelTemplateWidth = templateConfig.getWidth();


            if (templateConfig.getPaperType() == 1) {
                labelTemplateWidth += 0;
            }
            // Print mode is read from Hawk with a default of 2. Mode 4 multiplies width by 3.54
            // and height by 2.36 and truncates, so a width of 50 gives 177. Other modes convert
            // millimetres with mm2px.
            if (Hawk.get("device_print_mode", 2) == 4) {
                mTemplatePageView.setLabelSize((int) (labelTemplateWidth * 3.54), (int) (templateConfig.getHeight() * 2.36));
            } else {
                mTemplatePageView.setLabelSize(ConvertUtil.mm2px(labelTemplateWidth), ConvertUtil.mm2px(templateConfig.getHeight()));
            }
            // Non-empty content is handed to the canvas here, before load runs in the delayed task
            // below.
            if (!StringUtil.isEmpty(templateContent))
                mTemplatePageView.setWantCreateElementsByString(templateContent);
        }


        tab1 = mTabWorkLayout.newTab().setText(R.string.edit_attribute);
        tab2 = mTabWorkLayout.newTab().setText(R.string.operate_title);
        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
        mTabWorkLayout.addTab(tab1);
        mTabWorkLayout.addTab(tab2);
        mTabWorkLayout.addTab(tab3);

        // The insert toolbar's buttons act through insertCallBack, and its recognition button uses
        // recognitionChooseDialog.
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);

        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        editTemplateImpactModuleFragment.setAttribute(mTemplatePageView);
        // Loading stays visible until the delayed load finishes. If load throws, the exception
        // text is shown as a toast instead of crashing the screen.
        showLoading();
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e(TAG, "模板渲染开始");
                    mTemplatePageView.load();
                    dismissLoading();
                    LogUtil.e(TAG, "模板渲染完成");
                } catch (Exception e) {
                    dismissLoading();
                    Toaster.show(e.toString());
                    e.printStackTrace();
                }
            }
        }, 100);
        //立即打印进来
        if (type == 3 || type == 2) {
            // Stays disabled until goPreView or printFailure re-enables it one second later.
            insertView.disableClick();
        }
        // The 1000 ms delay puts the automatic print after the 100 ms load task. Like the manual
        // print path, it clears the selection before printing.
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 3 || type == 2) {
                    try {
                        mTemplatePageView.deSelectAll();
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);

        // Returning true consumes every touch on the footer, so touches there never reach views
        // underneath.
        mLayoutFoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

                int position = tab.getPosition();

                // Position 0 also refreshes to the selected element's attribute fragment. When
                // nothing suitable is selected, that refresh selects tab 1, and this listener then
                // shows the operate fragment.
                switch (position) {
                    case 0:
                        replaceFragment(R.id.work_layout, editTemplateImpactModuleFragment, "editTemplateModuleFragment");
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
                // Five or fewer children count as an empty template and are refused; six or more
                // pass. Request 60000 then leads to doStoragePermissionS, which repeats the same
                // check.
                if (mTemplatePageView.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    //只有标尺
                    return;
                } else {
                    needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onExit() {
                // Logs an exit without saving, then closes the editor and drops the edits.
                templateDataBurialPointHelp.noSaveTemplate();
                finish();
            }
        };
        saveTipsDialog.setOnSaveListener(onSaveListener);
        // Selecting tab 0 once at startup fires the listener above, so the work area has a
        // fragment on first display.
        mTabWorkLayout.getTabAt(0).select();

    }

    /**
     * Keeps delete state and footer panels in step with the selection. With at least one element
     * selected, the Boolean tag allows deletion and the attribute fragment is refreshed. With none
     * selected, the edit panel gives way to the insert toolbar.
     */
    public void refreshDeleteBtnStatus(ElementSelectedResult result) {
        boolean enable = result.getCount() > 0;
        insertView.setDeleteTag(enable);
        setDeleteTag(enable);
        if (enable) {
            refreshAttributeFragment();
        } else {
            llTabel.setVisibility(View.GONE);
            insertView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * On deselection, returns to the insert toolbar and posts ZoomingImpactEvent. With nothing
     * selected, that event turns both font size buttons grey.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {

        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ZoomingImpactEvent());

    }

    public void cancelEdit() {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the work area fragment from the canvas's attribute result. A count of 1 shows that
     * element's own fragment under its fragment id. A count above 1 in multiple mode shows the
     * shared multi-edit fragment. Anything else selects tab 1.
     */
    public void refreshAttributeFragment() {
        //刷新编辑框的可编辑内容（属性）
        AttributeFragmentResultImpact attributeFragment = mTemplatePageView.getAttributeFragment();
        if (attributeFragment.getCount() == 1) {
            replaceFragment(R.id.work_layout, attributeFragment.getAttributeModuleFragment(), attributeFragment.getAttributeModuleFragment().getFragmentId());

            //针对输入组件的特殊处理，需要把当前组件也传给输入组件
            if (attributeFragment.getBaseControlView() instanceof IDTControlViewImpact) {
                inputFragment.setControlView((IDTControlViewImpact) attributeFragment.getBaseControlView());
            }

        } else {

            if (mTemplatePageView.isMultipleMode() && attributeFragment.getCount() > 1) {
                //批量编辑，并且当前活动就有多个布局
                replaceFragment(R.id.work_layout, editTemplateImpactModuleFragment, "editTemplateModuleFragment");
            } else {

                //取消批量编辑，或者当前活动没有元素
                mTabWorkLayout.getTabAt(1).select();
            }
        }
    }

    /**
     * Opens the edit panel for the event's view and refreshes text views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentEvent(EditContentEvent event) {

        llTabel.setVisibility(View.VISIBLE);
        insertView.setVisibility(View.GONE);

        BaseControlViewImpact editViewImpact = event.getEditViewImpact();

        if (editViewImpact instanceof XlabelTextViewImpact) {

            ((XlabelTextViewImpact) editViewImpact).refreshUI();


        }
        // The input tab is added only when two tabs exist and removed only when three exist, so
        // repeated events never add it twice or remove a missing tab.
        if (editViewImpact instanceof IDTControlViewImpact) {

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

    /**
     * Runs when the current edit view changes. The font size buttons get the control view as their
     * tag only when exactly one element is selected and it can adjust its font size; otherwise
     * they get null. The handler then refreshes delete state, returns to tab 0 and posts lock,
     * undo/redo and zoom events so each dependent control updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEditViewEvent(CurrentEditViewEvent event) {
        Log.e("123","onCurrentEditViewEvent");
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        int count = result.getCount();
        boolean enable = count == 1 && result.getControlViewImpact().canAdjustFontSize();
        insertView.setSizeTag(enable ? result.getControlViewImpact() : null);
        setSizeTag(enable ? result.getControlViewImpact() : null);

        refreshDeleteBtnStatus(result);

        mTabWorkLayout.getTabAt(0).select();

        EventBus.getDefault().post(new LockEvent(mTemplatePageView.isSomeLock()) {
        });

        // Carries the current undo position and history size. onBackForwardEvent turns them into
        // button tints.
        EventBus.getDefault().post(new BackForwardEvent(mTemplatePageView.getEditPos(), mTemplatePageView.getLemplateEditslistSize()));
        EventBus.getDefault().post(new ZoomingImpactEvent());
    }

    /**
     * Deletes the selection on request from another component, then refreshes delete state from
     * what remains selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEditViewEvent(DeleteEditViewEvent event) {
        mTemplatePageView.deleteSelectedElement();
        refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
    }

    /**
     * Column keys from the Excel import result. Each key becomes a text element bound to the
     * matching position.
     */
    private List<String> keyNames;
    /**
     * Whether imported Excel text elements display their key names.
     */
    private boolean showKeyName = false;
    /**
     * Set by an ExcelEvent of type 1, and read after permission 60010 is granted.
     */
    private String excelNeedPath = "";
    /**
     * Positions of Excel-bound elements. It is created lazily, so it can be null before any
     * import. The preview reads whether it is non-empty, and the paginator click sends it to
     * ExcelListActivity.
     */
    private ArrayList<Integer> postions;

    /**
     * Dispatches on the event type. Types not listed, for example 2, hide the paginator and show
     * the title again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcelEvent(ExcelEvent event) {
        if (event.getType() == 1) {
            excelNeedPath = event.getPath();
            needPermission(60010, Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (event.getType() == 3) {
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
        } else if (event.getType() == 4) {
            mTemplatePageView.setExcelData(event.getExcelData());
            mTemplatePageView.setExcelKeyData(event.getExcelKeyData());
            mTemplatePageView.setIndex(event.getIndex(), event.getMax());
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());//分页
            // The Excel name is the last path segment, so /a/b/list.xlsx gives list.xlsx. A path
            // without a slash is used whole.
            String[] split = event.getPath().split("/");
            mTemplatePageView.setExcelName(split[split.length - 1]);
            // Cleared only after the canvas has taken the data, index and name from the event.
            event.clear();
        } else if (event.getType() == 5) {
            int excelPostion = event.getExcelPostion();
            // Integer.valueOf makes this remove by value, not by index. With [3, 7] and position
            // 7, the list becomes [3].
            postions.remove(Integer.valueOf(excelPostion));
        } else if (event.getType() == 6) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());//分页
            int excelPostion = event.getExcelPostion();
            // Created on first use, because earlier Excel paths may not have built the list yet.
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
            // Replaces the stored positions with the canvas's current set.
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

    /**
     * The flag is cleared again in printSuccess and printFailure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        //打印时保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Both back paths show the save dialog when the canvas reports edits, and otherwise just
     * finish.
     */
    @Override
    public void onReturnClick(View v) {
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

    /**
     * Ends a successful print: hides loading, drops the keep-screen-on flag and shows the finished
     * toast.
     */
    @Override
    public void printSuccess() {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设备打印成功之后，清除保持屏幕常亮标识
        XlabelToastUtil.show(R.string.finished_printing);

    }

    /**
     * Result 1 comes from doPrint when no printer is connected, and opens the device connect
     * screen. Other results, such as 2 from a failed connection test, show an error toast. Either
     * way, the insert toolbar is re-enabled after one second.
     */
    @Override
    public void printFailure(int result, String error) {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//打印失败之后，清除保持屏幕常亮标识

        if (result != 1) {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        } else {
            RNActivity.Companion.start(this, "DeviceConnectScreen");
        }
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    /**
     * Called with the print figures. It adds the stored print mode, the local flag and the total
     * label count before sending analytics.
     */
    @Override
    public void printDataBurialPoint(int printDensity, int totalPrintCount, int sendDataSize, boolean isSuccess) {
        int currentMode = Hawk.get("device_print_mode", 2);
        TemplateDataBurialPointUtil.print(templateConfig, isLocal, getAllTemplateTotalLabelCount(), currentMode, printDensity, totalPrintCount, sendDataSize, isSuccess);
    }

    /**
     * 获取所有画板的标签总数
     */
    public int getAllTemplateTotalLabelCount() {
        // The stream holds only the one canvas. The result is that canvas's label count when
        // positive, or 0 when the canvas is null or the count is not positive, so -1 gives 0.
        return Stream.of(mTemplatePageView)
                .filter(Objects::nonNull)
                .mapToInt(TemplatePageViewImpact::getTotalLabelCount)
                .filter(i -> i > 0)
                .sum();
    }

    /**
     * 获取所有画板的类型map
     */
    public Map<Integer, Integer> getTotalDrawingBoardLabelTypeMap() {
        // Copies the canvas's label type map into a new map. The merge function adds the values of
        // any key seen twice, and a null canvas or map yields an empty map.
        return Stream.of(mTemplatePageView)
                .filter(Objects::nonNull)
                .map(TemplatePageViewImpact::getLabelTypeMap)
                .filter(Objects::nonNull)
                .flatMap(map -> map.entrySet().stream())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                        (first, second) -> Integer.sum(first, second)));
    }


    @OnClick({R.id.layout_paginate, R.id.btn_reset_scale, R.id.btn_set_template_config, R.id.img_show_operate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_scale:
                // The canvas and the zoom layout each keep their own scale, so both are reset
                // along with the label.
                mTemplatePageView.resetScale();
                zoomScrollLayout.resetScale();
                txtScale.setText("1.0x");
                break;
            case R.id.btn_set_template_config:

                Bundle bundle = new Bundle();
                bundle.putSerializable("data_template_config", templateConfig);
                // Request 4 returns the edited config to onActivityResult, which resizes the
                // canvas only when the size changed.
                gotoActivityForResult(4, TemplateConfigEditImpactActivity.class, bundle);
                break;

            case R.id.img_show_operate:

                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);

                break;
            case R.id.layout_paginate:
                // Request 10020 returns the chosen row index to onActivityResult.
                Intent intent = new Intent(this, ExcelListActivity.class);
                intent.putExtra("data", (Serializable) mTemplatePageView.getExcelData());
                intent.putIntegerArrayListExtra("postions", postions);
                startActivityForResult(intent, 10020);
                break;


        }
    }

    /**
     * Stores the selected control view, or null, on both font size buttons.
     */
    public void setSizeTag(Object object) {
        imgEnlarge1.setTag(object);
        imgReduce1.setTag(object);
    }

    public void setDeleteTag(Object object) {
        imgDelete1.setTag(object);
    }

    @OnClick({R.id.img_show1, R.id.img_hidden1, R.id.ll_input1, R.id.ll_reduce1, R.id.ll_enlarge1, R.id.ll_delete1, R.id.ll_forward1, R.id.ll_back1, R.id.img_save_as})
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.img_show1:
                llTabel.setVisibility(View.VISIBLE);
                break;
            case R.id.img_hidden1:

                llTabel.setVisibility(View.GONE);

                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_back1:

                mTemplatePageView.goBack();
                break;

            case R.id.ll_forward1:
                mTemplatePageView.goForward();
                break;
            case R.id.img_save_as:
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(name -> {
                    // Renames the config and clears isUpdate, then runs the same save path as the
                    // toolbar's save action.
                    isUpdate = false;
                    templateConfig.setName(name);
                    extractedSave();
                });
                dialog.show();
                break;
            case R.id.ll_delete1:
                // A missing tag counts as false. insertCallBack.delete refreshes delete state
                // whether or not anything was deleted.
                boolean enable = imgDelete1.getTag() != null ? (boolean) imgDelete1.getTag() : false;
                if (enable) {
                    mTemplatePageView.deleteSelectedElement();
                }

                insertCallBack.delete();
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;

            case R.id.ll_reduce1:
                // A grey tint means disabled. onZoomingImpactEventEvent paints reduce grey when a
                // single element is already at 8.2 or when nothing is selected.
                if (imgReduce1.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))) {
                    return;
                }

                // 8.2 and 16.0 are the two sizes these buttons switch between.
                // onZoomingImpactEventEvent compares the canvas text size with exactly these
                // values.
                mTemplatePageView.setTextSize(8.2f, false);
                break;
            case R.id.ll_enlarge1:

                if (imgEnlarge1.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))) {
                    return;
                }

                mTemplatePageView.setTextSize(16.0f, true);
                break;
            case R.id.ll_input1:
                refreshAttributeFragment();
                break;
        }
    }

    /**
     * Without a connected printer, reports failure code 1, which printFailure turns into the
     * device connect screen. Otherwise, opens the print preview.
     */
    private void doPrint() {

        if (!XlabelPrintUtil.getInstance().isConnected()) {
            printFailure(1, null);
        } else {
            goPreView();
        }

    }

    /**
     * A stored user id of 0, which is also the default when none is stored, blocks saving with a
     * login toast.
     */
    private void extractedSave() {

        if (Hawk.get("user_id", 0) == 0) {
            Toast di = Toast.makeText(this, getString(R.string.wait_login), Toast.LENGTH_LONG);
            di.show();
            return;
        }
        // Calls abs and clears the selection first. The permission request is posted 10 ms later,
        // so it runs after these changes have been handled.
        mTemplatePageView.abs();
        mTemplatePageView.deSelectAll();
        handler.postDelayed(new Runnable() {
            public void run() {
                needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }, 10);
    }

    /**
     * One decimal place: a scale of 1.5 shows 1.5x, 2 shows 2.0x and 1.234 shows 1.2x.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        // Only move events of type 2 carry a scale to display.
        if (event.getType() == 2) {

            String format = decimalFormat.format(event.getScale());
            txtScale.setText(format + "x");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteBmt(WriteBitmapEvent event) {

        saveCover(event.getBitmap(), event.getName());

    }


    /**
     * Writes the bitmap as a PNG named name into the label folder under the app's xlabel external
     * files directory, creating the folder and file when missing. Exceptions are caught and
     * ignored, with no message to the user.
     */
    public void saveCover(Bitmap bitmap, String name) {
        try {
            String mFile = getExternalFilesDir("xlabel") + "/label/";

            File file = new File(mFile);
            if (!file.exists()) {
                file.mkdir();
            }

            File file2 = new File(mFile, name);
            if (!file2.exists()) {
                file2.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file2)) {
                // PNG is lossless, so the quality value has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            // Recycled after writing, so the sender of WriteBitmapEvent must not draw this bitmap
            // afterwards.
            bitmap.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * With isBaseOnWidth returning true, AutoSize lays this screen out against a design width of
     * 375 dp.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        // Opens the picker for a single portrait image, with camera capture stored through the
        // app's file provider. The selection returns with request code 2.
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
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60010)
    public void doEXcelPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }


    @RequestPermissionSuccess(requestCode = 60010)
    public void doEXcelPermissionS() {

        // Binds the file stored from the type 1 Excel event. A false result only shows a parse
        // error toast.
        boolean excelPath = mTemplatePageView.setExcelPath(excelNeedPath);
        if (excelPath) {

            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            if (postions == null) {
                postions = new ArrayList<>();
            }
            // Appends the canvas's new positions, then shows the Excel attributes, so the
            // paginator and preview know Excel data is bound.
            postions.addAll(mTemplatePageView.getNewPostions());
            mTemplatePageView.showExcelAttribute(true);//显示excel基本属性
            mTemplatePageView.laseForExcel();
        } else {
            XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
        }


    }

    /**
     * Second half of the save chain, reached from extractedSave or the save dialog. It repeats the
     * empty check, shows loading and resets the zoom.
     */
    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {

        mTemplatePageView.getChildCount();

        if (mTemplatePageView.getChildCount() <= 5) {
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            //只有标尺
            return;
        } else {
            showLoading();
            mTemplatePageView.resetScale();
            // Ten ms later the cover is rendered, its path is uploaded to OSS, then all pictures
            // are uploaded, and only then the template with the cover URL and element data. Each
            // failure logs analytics with a reason, shows a toast and hides loading.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTemplatePageView.saveCover(new SaveCoverListener() {
                        @Override
                        public void onComplate(String path) {
                            OssUtil.getInstance().upLoadImg(path, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditImpactActivity.this, new UploadAllPictureListener() {
                                        @Override
                                        public void complete() {
                                            templateUploadWorker.upload(templateConfig, url, mTemplatePageView.getElementData(), isUpdate);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String s) {
                                    templateDataBurialPointHelp.saveTemplate(false, "OSS的错误");
                                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                    dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            templateDataBurialPointHelp.saveTemplate(false, "生成封面失败");
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                            dismissLoading();
                        }
                    });
                }
            }, 10);
        }
    }


    /**
     * Records analytics, then starts scanning. resultCode 0 forwards the text to
     * ScanResultActivity under request 6, 1 shows the error message, and any other code is
     * ignored.
     */
    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        UMDataBurialPointUtil.editRecognition("条码识别");
        MNScanManager.startScan(this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                //resultCode返回码，可能成功，可能失败，可能是异常，具体参考MNScanManager
                switch (resultCode) {
                    case 0:
                        //成功，获取成功信息
                        String resultSuccessMessage = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                        Bundle bundle = new Bundle();
                        bundle.putString("scan_code_result", resultSuccessMessage);
                        bundle.putBoolean("show", false);
                        gotoActivityForResult(6, ScanResultActivity.class, bundle);

                        break;
                    case 1:
                        //失败，获取失败信息
                        String resultErrorMessage = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                        Toaster.show(resultErrorMessage);
                        break;
                    default:
                        break;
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
        UMDataBurialPointUtil.editRecognition("图文识别");
        Intent intent = new Intent(this, CameraActivity.class);
        // The camera writes to FileUtil.getSaveFile, the same path RecognizeService reads when
        // request 8 returns.
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 8);
    }

    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    public InsertViewImpact.InsertCallBack insertCallBack = new InsertViewImpact.InsertCallBack() {
        @Override
        public void delete() {
            ElementSelectedResult result = mTemplatePageView.hasSelectedElement();

            refreshDeleteBtnStatus(result);

        }

        @Override
        public void edit() {
            ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
            int count = result.getCount();
            // Editing needs exactly one selected element, or any selection in multiple mode. For
            // example, two elements selected outside multiple mode show the choose-one toast.
            boolean enable = count == 1 || mTemplatePageView.isMultipleMode() && result.getCount() != 0;

            if (enable) {
                llTabel.setVisibility(View.VISIBLE);
                insertView.setVisibility(View.GONE);

                // Font size stays enabled only when the control view returned for the selection
                // can adjust its font size.
                boolean enable1 = enable && result.getControlViewImpact().canAdjustFontSize();
                insertView.setSizeTag(enable1 ? result.getControlViewImpact() : null);
                setSizeTag(enable1 ? result.getControlViewImpact() : null);
                refreshDeleteBtnStatus(result);
                mTabWorkLayout.getTabAt(0).select();

                // Shows or hides the input tab with the same count checks as onEditContentEvent.
                if (result.getControlViewImpact() instanceof IDTControlViewImpact) {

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
        public void align(int type) {
            //对齐
            switch (type) {

                // Codes 1 to 4 map to left, right, top and bottom. Only left and right are logged
                // for analytics, and any other code does nothing.
                case 1:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("左对齐");
                    mTemplatePageView.alignLeft();
                    break;
                case 3:
                    mTemplatePageView.alignTop();
                    break;
                case 4:
                    mTemplatePageView.alignBottom();
                    break;
                case 2:
                    UMDataBurialPointUtil.editTemplateAlignmentToolbarAction("右对齐");
                    mTemplatePageView.alignRight();
                    break;
            }
        }

        @Override
        public void insertImg() {//选择图片
            // 60009 matches doImagePermissionS and doImagePermissionF.
            needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }

        @Override
        public void insertExcel() {
            Bundle bundle = new Bundle();
            bundle.putInt("fileClickEventType", 1);
            // Opens the folder browser in click mode 1. The chosen file returns under request 9.
            gotoActivityForResult(9, XlabelFolderActivity.class, bundle);


        }

        @Override
        public void save() {
            extractedSave();
        }

        @Override
        public void selectLogo() {//载入LOGO
            gotoActivityForResult(3, LogoManagerActivity.class, null);
        }

        @Override
        public void print() {
            Log.d("两名", "print: 这时候被点击");
            // Runs the same preparation as extractedSave: abs, clear selection, then continue 10
            // ms later. doPrint exceptions are printed and do not reach the user.
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAll();
            templateDataBurialPointHelp.clickPrintButton();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10);
        }
    };

    @Override
    public void uploadSuccess() {
        templateDataBurialPointHelp.saveTemplate(true, "");
        dismissLoading();
        XlabelToastUtil.show(R.string.save_successfully);
        // Notifies the React Native side with a save_success event before closing the editor.
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
        finish();
    }


    private void goPreView() {
        // The print bitmap reaches the preview through BitmapCacheUtil, not the intent. The bundle
        // carries speed, density, direction, paper type, the size as width*height (50 and 30 give
        // 50*30), whether Excel positions exist and the Excel maximum.
        BitmapCacheUtil.setBitmapShow(mTemplatePageView.getPrintBitmap(true));
        Intent intent = new Intent(this, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();
        XlabelBgViewImpact labelBackground = mTemplatePageView.getLabelBackground();
        bundle.putInt("speed", labelBackground.getPrintSpeed());
        bundle.putInt("density", labelBackground.getPrintDensity());
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        bundle.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        bundle.putBoolean("showExcel", postions != null && postions.size() > 0);
        bundle.putInt("excelMax", mTemplatePageView.getExcelMax());

        bundle.putString("originatorClassName", TemplateEditImpactActivity.class.getSimpleName());
        intent.putExtras(bundle);
        startActivityForResult(intent, 177);


        // Re-enables the insert toolbar one second later, after type 2 or 3 launches disabled it.
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);

    }

    @Override
    public void uploadFailure(int result, String error) {
        dismissLoading();
        // Result 5001 opens a dialog whose rename action reopens the config editor under request
        // 4. Any other result shows an upload failure toast.
        if (result == 5001) {
            CloudDuplicationTipsDialog cloudDuplicationTipsDialog = new CloudDuplicationTipsDialog(this);
            cloudDuplicationTipsDialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                @Override
                public void onRename() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_template_config", templateConfig);
                    gotoActivityForResult(4, TemplateConfigEditImpactActivity.class, bundle);
                }

                @Override
                public void onCancel() {

                }
            });
            cloudDuplicationTipsDialog.show();
        } else {
            XlabelToastUtil.show(R.string.FailToUpload);
        }
        // Logs the failure with the error text, or with a fixed network error label when that text
        // is empty.
        templateDataBurialPointHelp.saveTemplate(false, TextUtils.isEmpty(error) ? "网络错误" : error);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Every result without data returns here, so each branch below only handles results that
        // carry an intent.
        if (data == null) {
            return;
        }
        if (requestCode == 188) {
            goPreView();
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Changes apply only when a config came back and differs from the current one. The
            // canvas is resized only when width or height changed: mode 4 uses the same
            // multipliers as initComponent, and other modes call changeLabelSize with mm2px.
            TemplateConfigBean newConfig = (TemplateConfigBean) data.getSerializableExtra("data_template_config");

            //新配置不为空，并且新配置和原配置不同才设置
            if (newConfig != null && templateConfig.unequals(newConfig)) {

                //如果新旧配置的长和宽不同,则重新设置模板大小
                if (templateConfig.getHeight() != newConfig.getHeight() || templateConfig.getWidth() != newConfig.getWidth()) {

                    int newLabelTemplateWidth = newConfig.getWidth();
                    //如果新配置的纸类型是黑标纸，则在标签纸宽度的基础上加黑标宽度
                    if (newConfig.getPaperType() == 1) {
                        newLabelTemplateWidth += 0;
                    }
                    if (Hawk.get("device_print_mode", 2) == 4) {
                        mTemplatePageView.setLabelSize((int) (newLabelTemplateWidth * 3.54), (int) (newConfig.getHeight() * 2.36));
                    } else {
                        mTemplatePageView.changeLabelSize(ConvertUtil.mm2px(newLabelTemplateWidth), ConvertUtil.mm2px(newConfig.getHeight()));
                    }
                }


                // Copying into the existing object keeps the holders of this reference,
                // printConfigDialog and editTemplateModuleFragment, in step with the new settings.
                templateConfig.setAttribute(newConfig);
                mTemplatePageView.setHasEditTemplate();
            }
        } else if (requestCode == 177) {  //打印

            // When the print mode does not match the template's machine type, nothing is printed.
            if (!PrinterPortUtils.printModeMatchingInspect(templateConfig.getMachineType())) {
                return;
            }
            showLoading();
            // Loading stays visible until printSuccess or printFailure hides it.
            XlabelPrintUtil.getInstance().testConnected(this, new XlabelTestConnectListener() {
                @Override
                public void onSuccess() {

                    EventBus.getDefault().post(new PrintStartEvent());

                    //获取打印参数
                    int count = data.getIntExtra("count", 0);//打印份数
                    // Missing extras fall back to count 0, density 0, speed 0, start 1 and end -1.
                    int density = data.getIntExtra("density", 0);//打印浓度
                    int speed = data.getIntExtra("speed", 0);//打印速度
                    int start = data.getIntExtra("start", 1);//起始位置
                    int end = data.getIntExtra("end", -1);//结束位置

                    XlabelBgViewImpact labelBackground = mTemplatePageView.getLabelBackground();
                    // Copies the background's offsets into the config, so the worker prints with
                    // the offsets currently set on the canvas.
                    templateConfig.sethOffset(labelBackground.gethOffset());
                    templateConfig.setvOffset(labelBackground.getvOffset());

                    // Limits which Excel rows print, and stores the chosen density on the
                    // background so its attribute panel shows it.
                    mTemplatePageView.setExcelEnd(end);
                    mTemplatePageView.setExcelStart(start);
                    labelBackground.setPrintDensity(density);

                    //刷新UI
                    labelBackground.getAttributeModuleFragment().refreshAttribute();

                    //设置打印参数
                    PrintConfigBean printConfig = new PrintConfigBean(count, speed, density);
                    //打印
                    templatePrintWorker.print(TemplateEditImpactActivity.this, templateConfig, printConfig, mTemplatePageView);
                }

                @Override
                public void onFailure() {
                    // Restores the canvas's Excel index and resets the printer status before
                    // reporting failure code 2.
                    mTemplatePageView.recoverIndex();
                    XlabelPrintUtil.getInstance().resetStatus();
                    printFailure(2, null);
                }
            });


        } else if (requestCode == 9) {

            //导入excel后显示分页，
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());//分页
            // keyNames and postionst are read as parallel lists: element i uses key i and position
            // i. The positions list therefore needs at least as many entries as there are keys.
            keyNames = data.getStringArrayListExtra("key");
            String stringExtra = data.getStringExtra("path");
            // When a different file than the bound one is chosen, elements bound to the old file
            // are unbound first.
            if (mTemplatePageView.getExeclFile() != null) {

                if (!mTemplatePageView.getExeclFile().equals(stringExtra)) {
                    //两个文件不同
                    mTemplatePageView.unbindExcelElements();
                    Toaster.show(getString(R.string.excel_change));
                }
            }
            mTemplatePageView.setExeclFile(data.getStringExtra("path"));
            ArrayList<Integer> postionst = data.getIntegerArrayListExtra("postions");
            showKeyName = data.getBooleanExtra("showkey", false);

            int machineType = templateConfig.getMachineType();
            // Maps machine type 1, 2 and anything else to three analytics category strings, sent
            // with the seconds spent on this screen.
            UMDataBurialPointUtil.excelContentImport(machineType == 1 ? "标签" :
                    machineType == 2 ? "票据" : "76针打",
                    String.valueOf(getUseTime()), showKeyName ? "是" : "否");
            for (int i = 0; i < keyNames.size(); i++) {
                mTemplatePageView.addElementView(new XlabelTextViewImpact(mTemplatePageView, "", keyNames.get(i), showKeyName, postionst.get(i), mTemplatePageView.getScale()));
            }
            if (postions == null) {
                postions = new ArrayList<>();
            }
            // Appended rather than replaced, so positions from earlier imports stay in the list.
            postions.addAll(postionst);

        } else if (requestCode == 10020) {
            //页面跳转返回
            int intExtra = data.getIntExtra("index", 1);


            // The returned index is passed on plus one: index 0 gives 1, and a missing extra gives
            // 2.
            mTemplatePageView.setExcelIndex(intExtra + 1);

        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            String resultMsg = data.getStringExtra("scan_code_result");
            int resultType = data.getIntExtra("scan_code_result_type", 0);
            // Only result type 1, text, is handled. A list adds one text element per entry, each
            // shifted by 60 times its index (0, 60, 120 and so on). Without a list, the single
            // result string becomes one element.
            if (resultType == 1) {
                //文本
                UMDataBurialPointUtil.editImageRecognitionResult("文本");
                checkList = new ArrayList<>();
                checkList = data.getStringArrayListExtra("list");
                if (checkList != null) {

                    int leftMargin = 60;
                    for (int i = 0; i < checkList.size(); i++) {
                        mTemplatePageView.addElementViewList(new XlabelTextViewImpact(mTemplatePageView, checkList.get(i), mTemplatePageView.getScale()), leftMargin * i);

                    }
                } else {
                    mTemplatePageView.addElementView(new XlabelTextViewImpact(mTemplatePageView, resultMsg, mTemplatePageView.getScale()));

                }
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {

            // Runs general OCR on the captured image. The text goes to TextRecResultActivity under
            // request 6, so it comes back through the text branch above. Errors are only logged.
            RecognizeService.recGeneralBasic(TemplateEditImpactActivity.this, FileUtil.getSaveFile(TemplateEditImpactActivity.this).getAbsolutePath(), new RecognizeService.ServiceListener() {


                @Override
                public void onResult(String result) {
                    LogUtil.e(TAG, "Result=" + result);
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    bundle.putBoolean("show", false);
                    gotoActivityForResult(6, TextRecResultActivity.class, bundle);
                }

                @Override
                public void onError(String error) {
                    LogUtil.e(TAG, "Error=" + error);
                }
            });

        }

    }

    /**
     * Writes the event content to show.txt in the same label folder that saveCover uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteEvent(WriteEvent event) {
        String text = getExternalFilesDir("xlabel") + "/label/";
        FileUtil.writeTxtToFile(event.getContent(), text, "show.txt");
    }

    /**
     * Undo is black while editPos lies in [0, listSize), and redo is black while editPos + 1 does.
     * For example, editPos 2 of 3 gives black undo and grey redo, and editPos -1 of 3 gives grey
     * undo and black redo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {

        //后退按钮设置
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }

        }
        //前进按钮颜色设置
        if ((event.getEditPos() + 1) >= 0 && (event.getEditPos() + 1) < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }

    }

    /**
     * Recolors the font size buttons, and a grey tint makes the click handlers ignore them. One
     * selection at 8.2 allows only enlarging, one at 16.0 only reducing, several in multiple mode
     * allow both, and none allows neither. Other cases keep the current tints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoomingImpactEventEvent(ZoomingImpactEvent event) {
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        //放大缩小按钮设置

        if (result.getCount() == 1 && mTemplatePageView.getTextSize() == 8.2f || (result.getCount() == 1 && mTemplatePageView.getTextSize() == 8.2f)) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        } else if (result.getCount() == 1 && mTemplatePageView.getTextSize() == 16.0f) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (result.getCount() > 1 && mTemplatePageView.isMultipleMode()) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (result.getCount() == 0) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));

        }


    }

    /**
     * Set in initData; getUseTime measures from it.
     */
    public long creationTime;

    /**
     * Dismisses the recognition dialog and the loading indicator as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        recognitionChooseDialog.dismiss();

        dismissLoading();
    }

    /**
     * Created while the activity is constructed on the main thread, so the 10 ms delayed save and
     * print steps run on that thread.
     */
    Handler handler = new Handler();

}
