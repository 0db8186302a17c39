/*
 * Shows a PDF in a PdfView, lets the user crop it to a label size and pick a render mode, then
 * sends a page range to the printer through PdfPrintWorker. The settings dialog hands back a file
 * and template through onPrintSetting, which works out the crop size in pixels and loads the file.
 * The action button then moves the view between preview, clip and clipped states, and in the
 * clipped state opens the same dialog in print mode, whose onPrint starts the job.
 * mTemplateConfig, cropWidth and cropHeight are shared by these callbacks, so clipping and
 * printing need onPrintSetting to have run first. Results come back through printSuccess or
 * printFailure, which clear the keep-screen-on flag set when printing starts.
 */
package com.lanlatra.xlabel.page.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.event.PrintStartEvent;
import com.lanlatra.xlabel.function.utils.fileUriUtils;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.pdf.PdfPageListener;
import com.lanlatra.xlabel.widget.pdf.PdfSettingsDialog;
import com.lanlatra.xlabel.widget.pdf.PdfView;
import com.lanlatra.xlabel.winpop.PDFEditPopWin;
import com.lanlatra.xlabel.worker.pdf.PdfPrintV2P;
import com.lanlatra.xlabel.worker.pdf.PdfPrintWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the dialog's PdfPrintSettings, the worker's XView and PdfView's callback lets all
 * three report straight back into this activity.
 */
public class PdfPrintActivity extends XlabelActivity implements PdfSettingsDialog.PdfPrintSettings,
        PdfPrintV2P.XView, PdfView.PdfViewCallback {

    @BindView(R.id.set)
    ImageView mSettingButton;
    @BindView(R.id.action)
    ImageView mActionButton;
    @BindView(R.id.page_indicator)
    PdfPageListener mPageIndicator;
    @BindView(R.id.pdf_view)
    PdfView pdfView;
    @BindView(R.id.rl_layout)
    RelativeLayout pdfEditLayout;
    private PdfPrintWorker pdfPrintWorker;
    private PrintConfigBean mPrintConfig;
    /**
     * Assigned only in onPrintSetting and null until then, which is why the action button does
     * nothing without it.
     */
    private TemplatePdfConfigBean mTemplateConfig;
    /**
     * Crop size in pixels, worked out from the template's width and height in onPrintSetting; zero
     * until then.
     */
    private int cropWidth = 0, cropHeight = 0;
    private PDFEditPopWin popWin;

    @Override
    protected int layoutId() {
        return R.layout.activity_pdfpreview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path=intent.getStringExtra("params") ;
        // The file is set on pdfView before the dialog opens because showSettingDialog passes the
        // PDF path only when pdfView already holds one. With no "params" extra, the dialog opens
        // with no template and no file.
        if (!TextUtils.isEmpty(path)) {
            pdfView.setPdfFile(path);
            showSettingDialog(mTemplateConfig);
        } else {
            showSettingDialog(null);
        }
    }

    /**
     * Resolves a path only for ACTION_VIEW intents, through fileUriUtils.uriToFileApiQ; any other
     * action, or any exception while resolving, gives an empty string rather than null.
     */
    private String getActionPath(String action, Intent intent) {
        try {
            if (Intent.ACTION_VIEW.equals(action)) {
                String path = fileUriUtils.uriToFileApiQ(this, intent.getData());
                return path;
            } else {
                return "";
            }
        } catch (Exception e) {
            LogUtil.e("====", "e:" + e);
            return "";
        }
    }

    /**
     * Scheme-less and file URIs use their path directly, while content URIs read the MediaStore
     * DATA column of the first row returned; a null URI returns null.
     */
    public static String getRealFilePath(final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals(scheme) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals(scheme) ) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(data) && uri != null) {
            String uriStr = uri.toString();
            String name = uriStr.substring(uriStr.lastIndexOf("/"));
            File extPictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(extPictures, name);
            if (file.exists()) {
                data = file.getAbsolutePath();
            } else {
                File extFiles = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                file = new File(extFiles, name);
                data = file.getAbsolutePath();
            }
        }

        return data;
    }

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        // Registration is what lets onPrintStartEvent receive the PrintStartEvent that onPrint
        // posts.
        registerEventBus();
    }

    @Override
    protected void initData() {
        super.initData();
        // The callback drives onStateChange, which swaps the action icon, and the page indicator
        // follows page changes.
        pdfView.registerCallback(this);
        pdfView.setOnPageListener(mPageIndicator);
        // The worker is added to the base activity as a presenter; print outcomes arrive through
        // this activity's XView methods printSuccess and printFailure.
        pdfPrintWorker = new PdfPrintWorker();
        addPresenter(pdfPrintWorker);

        initFloatingButton();
        popWin = new PDFEditPopWin(this);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 1f;
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // While clipped, Back returns to the crop preview with the stored crop size instead of
        // leaving the activity.
        if (pdfView.getState() == PdfView.STATE.CLIPED) {
            pdfView.clipPreview(true, cropWidth, cropHeight, mTemplateConfig.getPrintDirection());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread; the flag it adds is removed again in printSuccess and printFailure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent printStartEvent) {
        // 添加这一句，保证正在传输时，屏幕不会自动锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Opens the settings dialog in mode 0 with the given template, which may be null, and the
     * loaded PDF path only when the view has one.
     */
    private void showSettingDialog(TemplatePdfConfigBean template) {
        Bundle args = new Bundle();
        args.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 0);
        args.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), template);
        if (pdfView.getPdfFile() != null) {
            args.putString(PdfSettingsDialog.Companion.getPARAMS_PDFFILE(), pdfView.getPdfFile());
        }
        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(args);
        dialog.show(getSupportFragmentManager(), "Setting");
    }

    /**
     * Opens the same dialog in mode 1, passing only the loaded PDF's page count, with no template
     * or file.
     */
    private void showPrintDialog() {
        Bundle args = new Bundle();
        args.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 1);
        args.putInt(PdfSettingsDialog.Companion.getPARAMS_PAGECOUNT(), pdfView.getPageCount());
        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(args);
        dialog.show(getSupportFragmentManager(), "Setting");
    }

    @OnClick({R.id.set, R.id.action, R.id.rl_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap moves one step: clipped opens the print dialog, preview starts clipping,
            // and any other state returns to the crop preview with the stored size.
            case R.id.action:
                if (mTemplateConfig == null) {
                    return;
                }
                if (pdfView.getState() == PdfView.STATE.CLIPED) {
                    showPrintDialog();
                } else if (pdfView.getState() == PdfView.STATE.PREVIEW) {
                    pdfView.clip();
                } else {
                    pdfView.clipPreview(true, cropWidth, cropHeight, mTemplateConfig.getPrintDirection());
                }
                break;
            case R.id.set:
                showSettingDialog(mTemplateConfig);
                break;
            // The edit layout is hidden while the pop-up is open and shown again after any choice.
            // Position 1 picks binarization, 2 dithering, and every other position, 0 and 3
            // included, resets to no render mode.
            case R.id.rl_layout:
                pdfEditLayout.setVisibility(View.INVISIBLE);
                this.popWin.showPopMessage(new PDFEditPopWin.OnThingClickInterface() {
                    @Override
                    public void onClick(int position) {
                        PdfView.RenderMode mode=PdfView.RenderMode.None;
                        if (position == 1) {
                            mode=PdfView.RenderMode.Binarization;
                        }else if (position==2){
                            mode=PdfView.RenderMode.Dithering;
                        }else if (position==3){

                            pdfEditLayout.setVisibility(View.VISIBLE);
                        }

                        pdfView.setRenderMode(mode);
                        pdfEditLayout.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Stores the template for later clipping and printing, turns its width and height into crop
     * pixels, shows the crop preview with them, then loads the file.
     */
    @Override
    public void onPrintSetting(String path, TemplatePdfConfigBean template) {
        mTemplateConfig = template;
        // 计算裁切区域像素点宽度和高度。
        if ((int) Hawk.get("device_print_mode", 2) == 4) {
            int pxWidth = (int) (template.getWidth() * 3.54);
            int pxHeight = (int) (template.getHeight() * 2.36);
            cropWidth = pxWidth;
            cropHeight = pxHeight;
        } else {
            cropWidth = ConvertUtil.mm2px(template.getWidth());
            cropHeight = ConvertUtil.mm2px(template.getHeight());
        }
        pdfView.clipPreview(true, cropWidth, cropHeight, mTemplateConfig.getPrintDirection());
        pdfView.load (path);
    }

    /**
     * mTemplateConfig is non-null here because the print dialog opens only from the action button,
     * which returns early without a template.
     */
    @Override
    public void onPrint(int numCopies, int startPage, int endPage, int density, int vertical, int horizontal) {
        LoadingUtil.show();
        EventBus.getDefault().post(new PrintStartEvent());
        // The copy count and density go into a new PrintConfigBean, while the offsets are written
        // into the shared template, so they stay set for later prints.
        mPrintConfig = new PrintConfigBean(numCopies, 0, density);
        // 设置模板配置的横纵偏移量
        mTemplateConfig.sethOffset(horizontal);
        mTemplateConfig.setvOffset(vertical);
        // Pages come in 1-based and are passed 0-based: pages 1 to 3 become 0 to 2.
        pdfPrintWorker.print(this, mTemplateConfig, mPrintConfig, pdfView, (startPage - 1), (endPage - 1));
    }

    @Override
    public void printSuccess() {
        LoadingUtil.hidden();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil. show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int code, String msg) {
        LoadingUtil.hidden();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 检查设备连接
        if (code == 1) {
            gotoActivityNotClose(DeviceConnectionActivity.class, null);
        } else {
            XlabelToastUtil .show(R.string.ErrorPrinting);
        }
    }

    @Override
    public void onStateChange(PdfView.STATE state) {
        // The icon shows print only in the clipped state, where a tap opens the print dialog, and
        // crop in every other state.
        if (state == PdfView.STATE.CLIPED) {
            mActionButton.setImageResource(R.drawable.ic_print_24);
        } else {
            mActionButton.setImageResource(R.drawable.ic_crop_24);
        }
    }


    /**
     * Built at the end of initFloatingButton; the item listeners call toggleContent on it to close
     * the menu after a choice.
     */
    private RapidFloatingActionHelper rfabHelper;

    private void initFloatingButton() {
        final RapidFloatingActionLayout rfaLayout = findViewById(R.id.activity_main_rfal);
        final RapidFloatingActionButton rfaBtn = findViewById(R.id.activity_main_rfab);
        final RapidFloatingActionContentLabelList rfaContent = new RapidFloatingActionContentLabelList(this);
        // Label and icon taps act the same: position 1 picks binarization, 2 dithering, and any
        // other position no render mode.
        rfaContent.setOnRapidFloatingActionContentLabelListListener(new RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener<RFACLabelItem>() {
            @Override
            public void onRFACItemLabelClick(int position, RFACLabelItem item) {
                PdfView.RenderMode mode=PdfView.RenderMode.None;
                switch(position){
                    case 1:mode=PdfView.RenderMode.Binarization;break;
                    case 2:mode=PdfView.RenderMode.Dithering;break;
                    default:
                        break;
                }
                pdfView.setRenderMode(mode);
                rfabHelper.toggleContent();
            }

            @Override
            public void onRFACItemIconClick(int position, RFACLabelItem item) {
                PdfView.RenderMode mode=PdfView.RenderMode.None;
                switch(position){
                    case 1:mode=PdfView.RenderMode.Binarization;break;
                    case 2:mode=PdfView.RenderMode.Dithering;break;
                    default:
                        break;
                }
                pdfView.setRenderMode(mode);
                rfabHelper.toggleContent();
            }
        });

        // Items are added in the order the listener's positions assume: original at 0, black and
        // white at 1, flat at 2, with each wrapper value repeating its position.
        List<RFACLabelItem> items = new ArrayList<>();
        items.add(new RFACLabelItem<Integer>()
                .setLabel(getString(R.string.color_mode_original))
                .setResId(R.drawable.vector_difference)
                .setWrapper(0)
        );
        items.add(new RFACLabelItem<Integer>()
                .setLabel(getString(R.string.color_mode_black_white))
                .setResId(R.drawable.vector_difference_ab)
                .setWrapper(1)
        );
        items.add(new RFACLabelItem<Integer>()
                .setLabel(getString(R.string.color_mode_flat))
                .setResId(R.drawable.vector_difference_ba)
                .setWrapper(2)
        );

        rfaContent.setItems(items);

        rfabHelper = new RapidFloatingActionHelper(
                this,
                rfaLayout,
                rfaBtn,
                rfaContent
        ).build();
    }
}
