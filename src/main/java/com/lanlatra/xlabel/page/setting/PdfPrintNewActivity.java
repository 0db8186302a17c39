/*
 * Runs a PDF label printing screen: the user picks a label size (three fixed presets or a custom
 * one), sees a scaled and rotated preview of the current PDF page in a box shaped like the label,
 * and starts printing. PdfView renders the pages. Each page bitmap it delivers, or one fetched
 * later by a delayed poll, is fitted to bgWidth/bgHeight by dealScale, rotated onto white by
 * dealRotateMoveBimap and shown in imageShow. mTemplateConfig is the shared label config: presets,
 * the settings dialog, the custom-size screen and onPrint all read or replace it, and initBg must
 * recompute the box from it before the next scaling. The chosen size and margins persist through
 * Hawk, and printing goes through PdfPrintWorker, which answers via printSuccess or printFailure.
 */
package com.lanlatra.xlabel.page.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.library.base.util.LoadingUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.event.PrintStartEvent;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DisplayUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.pdf.PdfChangeListenner;
import com.lanlatra.xlabel.widget.pdf.PdfPageListener;
import com.lanlatra.xlabel.widget.pdf.PdfSettingsDialog;
import com.lanlatra.xlabel.widget.pdf.PdfView;
import com.lanlatra.xlabel.worker.pdf.PdfPrintV2P;
import com.lanlatra.xlabel.worker.pdf.PdfPrintWorker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes settings-dialog callbacks (onPrintSetting, onPrint), print results (printSuccess,
 * printFailure) and PdfView state callbacks. onClick serves the four size tiles, the settings icon
 * and the print text.
 */
public class PdfPrintNewActivity extends XlabelActivity
        implements View.OnClickListener, PdfSettingsDialog.PdfPrintSettings, PdfPrintV2P.XView, PdfView.PdfViewCallback {

    @BindView(R.id.pdf_view)
    PdfView pdfView;
    @BindView(R.id.page_indicator)
    PdfPageListener mPageIndicator;
    @BindView(R.id.set)
    ImageView mSettingButton;
    @BindView(R.id.txt_print)
    TextView txtPrint;
    /**
     * Built anew in onPrint from the copy count and brightness chosen in the print dialog.
     */
    private PrintConfigBean mPrintConfig;
    /**
     * Label width and height in mm, print direction and offsets; replaced whole by configs coming
     * back from the settings dialog or the custom-size screen.
     */
    private TemplatePdfConfigBean mTemplateConfig;
    /**
     * Size tiles in index order 0 to 3, the same index stored under "pdf_init_size";
     * refreshPpdfSize indexes this list directly, so the order must match.
     */
    private List<LinearLayout> lists = new ArrayList<>();
    private PdfPrintWorker pdfPrintWorker;
    private String filePath;
    private int initSize = 0;
    /**
     * The -1 state also makes the first refreshPpdfSize call skip refreshConfig and the
     * un-highlighting of a previous tile.
     */
    private int laseChooseSize = -1;//默认没有选择。记录上个尺寸
    int rW = 0;

    @BindView(R.id.txt_width)
    TextView txtWidth;
    @BindView(R.id.txt_heigh)
    TextView txtHeigh;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_r)
    RelativeLayout llR;
    @BindView(R.id.ll_w)
    LinearLayout llW;
    @BindView(R.id.ll_h)
    LinearLayout llH;
    @BindView(R.id.image_show)
    ImageView imageShow;

    /**
     * Preview box size in pixels, set by initBg; dealScale fits every page bitmap against these
     * two values.
     */
    private int bgWidth;
    private int bgHeight;
    @BindView(R.id.ll_max)
    LinearLayout llMax;

    @Override
    public void onStateChange(PdfView.STATE state) {

    }

    /**
     * Queue for the debounced main-preview refresh; onDestroy nulls it, and the null check in
     * setImgShowPdfBitmap ends any retry loop.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Kept apart from mHandler because each refresh clears its own handler's queue, so dialog
     * refreshes and main-preview refreshes do not cancel each other.
     */
    private Handler mPdfSettingsDialogHandler = new Handler(Looper.myLooper());
    /**
     * Margins returned by the custom-size screen, handed back to it the next time it opens.
     */
    private int top=0;
    private int left=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The path extra names the PDF to load; it is also passed on to the settings dialog and
        // the custom-size screen.
        filePath = getIntent().getStringExtra("path");
        pdfView.registerCallback(this);
        pdfView.setOnPageListener(mPageIndicator);
        // Each page the view renders is fitted to the box, rotated by the template's print
        // direction (-1) and shown; paintLine then resizes the box and rewrites the dimension
        // labels.
        pdfView.setChangeListenner(new PdfChangeListenner() {
            @Override
            public void onPage(int currentPage, Bitmap bitmap) {
                if (bitmap != null) {
                    bitmap =  dealScale(bitmap);
                    imageShow.setImageBitmap(dealRotateMoveBimap(bitmap, -1));
                    paintLine(bitmap);
                }
            }
        });
        // Margins saved under the PDF_* keys (0 when absent) set the page drawing area before the
        // file is loaded.
        int topTemp = Hawk.get("PDF_LEFT", 0);
        int leftTemp = Hawk.get("PDF_TOP", 0);
        int rightTemp = Hawk.get("PDF_RIGHT", 0);
        int bottomTemp = Hawk.get("PDF_BOTTOM", 0);
        //绘制页面；
        pdfView.initWidthAndHeigh(leftTemp,topTemp,rightTemp,bottomTemp);
        // post runs the load after the view has been attached and laid out; setImgShowPdfBitmap
        // then polls until the first page bitmap exists.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.load(filePath);
                setImgShowPdfBitmap(-1);
            }
        });
        //预览初始化一些参数。
        rW = llR.getLayoutParams().width;
        // initBg reads mTemplateConfig, which in this class is first assigned in initComponent, so
        // that must already have run here.
        initBg();
    }

    /**
     * Fits the preview box to the template's aspect ratio and gives the same size to llBg and
     * imageShow, the width to llW and the height to llH, so the two rulers each span one side of
     * the box.
     */
    private void initBg () {
        float height = mTemplateConfig.getHeight();
        float width = mTemplateConfig.getWidth();
        DisplayMetrics screen = DisplayUtil.getScreen(PdfPrintNewActivity.this);
        int screenWidth = screen.widthPixels;
        int maxPreviewHeight = DisplayUtil.dip2px(PdfPrintNewActivity.this, 270);
        // Worked example: a 1080 px wide screen gives maxPreviewWidth 900. A 40x30 landscape
        // template scales by 900/40 = 22.5 to 900x675. A 101.6x152.4 portrait at density 3
        // (maxPreviewHeight = 810) scales by 810/152.4 ≈ 5.31 to about 540x810.
        int maxPreviewWidth = screenWidth - 180;
        // Square templates take the height branch: 101.6x101.6 at density 3 on a 1080 px screen
        // becomes 810x810, under the 900 px width cap.
        if (width > height) {
            float fitScale = (maxPreviewWidth) / width;
            bgWidth = (int) (width * fitScale);
            bgHeight = (int) (height * fitScale);
        } else {
            float fitScale = (maxPreviewHeight) / height;
            bgWidth = (int) (width * fitScale);
            bgHeight = (int) (height * fitScale);
            // If the height-fitted width would exceed maxPreviewWidth, the width is set to
            // maxPreviewWidth and the height follows the template's proportions.
            if (bgWidth > maxPreviewWidth) {
                bgWidth = maxPreviewWidth;
                bgHeight = (int) (height * ((float) maxPreviewWidth / width));
            }
        }
        // Each LayoutParams object is changed and then set again with setLayoutParams so the view
        // requests a fresh layout with the new size.
        ViewGroup.LayoutParams layoutParams = llBg.getLayoutParams();
        layoutParams.width = bgWidth;
        layoutParams.height = bgHeight;

        ViewGroup.LayoutParams imgParams = imageShow.getLayoutParams();
        imgParams.width = bgWidth;
        imgParams.height = bgHeight;

        ViewGroup.LayoutParams wParams = llW.getLayoutParams();
        wParams.width = bgWidth;

        ViewGroup.LayoutParams hParams = llH.getLayoutParams();
        hParams.height = bgHeight;

        llW.setLayoutParams(wParams);
        llH.setLayoutParams(hParams);

        llBg.setLayoutParams(layoutParams);
        imageShow.setLayoutParams(imgParams);
    }

    //画线
    private void paintLine(Bitmap b) {
        // Runs after every preview refresh, so the box and labels follow the current template even
        // when it changed without a tile click.
        initBg();
        //初始值，获取对应值。
        if (XlabelConstant.unit == 1) {
            txtWidth.setText(ConvertUtil.toInch(mTemplateConfig.getWidth()) + "in");
            txtHeigh.setText(ConvertUtil.toInch(mTemplateConfig.getHeight()) + "in");
        } else {
            txtWidth.setText(mTemplateConfig.getWidth() + "mm");
            txtHeigh.setText(mTemplateConfig.getHeight() + "mm");
        }
    }


    @Override
    protected void initData() {
        super.initData();
        //初始化
        Hawk.put("PDF_LEFT", 0);
        Hawk.put("PDF_TOP", 0);
        Hawk.put("PDF_RIGHT", 0);
        Hawk.put("PDF_BOTTOM", 0);
        pdfPrintWorker = new PdfPrintWorker();
        addPresenter(pdfPrintWorker);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Tiles are added in the order 4x4, 4x6, 4x8, others, which matches the indices 0 to 3
        // used by onClick and the saved size index.
        LinearLayout items = findViewById(R.id.ll_44);
        LinearLayout items1 = findViewById(R.id.ll_46);
        LinearLayout items2 = findViewById(R.id.ll_48);
        LinearLayout items3 = findViewById(R.id.ll_others);
        lists.add(items);
        lists.add(items1);
        lists.add(items2);
        lists.add(items3);

        items.setOnClickListener(this);
        items1.setOnClickListener(this);
        items2.setOnClickListener(this);
        txtPrint.setOnClickListener(this);
        items3.setOnClickListener(this);
        mSettingButton.setOnClickListener(this);

        mTemplateConfig = getDefaultConfig();
        initSize = Hawk.get("pdf_init_size", 0);
        // The presets are 4x4, 4x6 and 4x8 inch labels in mm (101.6 mm = 4 in). An index outside 0
        // to 3 matches no case and keeps the 40x30 default.
        switch (initSize) {
            case 0:
                //44
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(101.6f);
                break;
            case 1:
                //46
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(152.4f);
                break;
            case 2:
                //48
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(203.2f);
                break;
            // The custom size is the one onPrint last saved; a missing or zero value falls back to
            // 40 mm wide or 30 mm high.
            case 3:
                float pdf_width = Hawk.get("PDF_WIDTH", 40f);
                float pdf_heigh = Hawk.get("PDF_HEIGH", 30f);
                if (pdf_width == 0) {
                    mTemplateConfig.setWidth(40);
                } else {
                    mTemplateConfig.setWidth(pdf_width);
                }
                if (pdf_heigh == 0) {
                    mTemplateConfig.setHeight(30);
                } else {
                    mTemplateConfig.setHeight(pdf_heigh);
                }
                break;
        }
        // laseChooseSize is still -1, so this first call only highlights the tile and updates the
        // box; the size just set is not overwritten.
        refreshPpdfSize(initSize);
    }
    /**
     * Builds a 40x30 mm config. Paper type comes from "paperType" (default 1), and speed and move
     * modes are fixed at 2.
     */
    public TemplatePdfConfigBean getDefaultConfig() {
        int savedPaperType = Hawk.get("paperType", 1);
        int paperType = savedPaperType;
        int printMode = Hawk.get("device_print_mode", 2);
        //根据设备打印模式确定打印方向
        int pDirection;
        // Device print mode 1 gives direction 2, mode 4 gives 3, and any other mode, including the
        // default 2, gives 1.
        switch (printMode) {
            case 1:
                pDirection = 2;
                break;
            case 4:
                pDirection = 3;
                break;
            default:
                pDirection = 1;
                break;
        }
        int printDirection = pDirection;
        int printSpeedMode = 2;
        int moveMode = 2;
        TemplatePdfConfigBean configBean = new TemplatePdfConfigBean("", 40f, 30f, 2.0F, 0, paperType, printDirection, printSpeedMode, moveMode);
        return configBean;
    }
    /**
     * Does nothing if the same tile is picked again. Otherwise it applies the preset size (except
     * on the first call), saves the index, swaps the background, image and text colour of the new
     * and old tiles' ImageView and TextView children, then resizes the box and rewrites the
     * labels.
     */
    private void refreshPpdfSize(int initSize) {
        if (laseChooseSize == initSize) {
            return;
        }
        if(laseChooseSize != -1){
            refreshConfig(initSize);
        }
        //保存选中的尺寸
        Hawk.put("pdf_init_size", initSize);
        //设置选中项的背景
        LinearLayout nLinearLayout = lists.get(initSize);
        int childCount = nLinearLayout.getChildCount();
        nLinearLayout.setBackgroundResource(R.drawable.bg_border_stroke_press);
        for (int childI = 0; childI < childCount; childI++) {
            View childAt = nLinearLayout.getChildAt(childI);
            if (childAt instanceof ImageView) {
                ImageView imageView = (ImageView) nLinearLayout.getChildAt(childI);
                imageView.setImageResource(R.drawable.pdf1_press);
            } else if (childAt instanceof TextView) {
                TextView textView = (TextView) nLinearLayout.getChildAt(childI);
                textView.setTextColor(getColor(R.color.text_blue_color_3));
            }
        }
        //把上次的取消
        if (laseChooseSize != -1) {
            LinearLayout linearLayout = lists.get(laseChooseSize);
            linearLayout.setBackgroundResource(R.drawable.bg_border_stroke);
            int lastChildCount = linearLayout.getChildCount();
            for (int childI = 0; childI < lastChildCount; childI++) {
                View childAt = linearLayout.getChildAt(childI);
                if (childAt instanceof ImageView) {
                    ImageView imageView = (ImageView) linearLayout.getChildAt(childI);
                    imageView.setImageResource(R.drawable.pdf1);
                } else if (childAt instanceof TextView) {
                    TextView textView = (TextView) linearLayout.getChildAt(childI);
                    textView.setTextColor(getColor(R.color.color_929292));
                }
            }
        }
        // Updated only after the old tile is reset, because that step still needs the previous
        // index.
        laseChooseSize = initSize;
        //刷新长宽
        initBg();
        //初始值，获取对应值。
        if (XlabelConstant.unit == 1) {
            txtWidth.setText(ConvertUtil.toInch(mTemplateConfig.getWidth()) + "in");
            txtHeigh.setText(ConvertUtil.toInch(mTemplateConfig.getHeight()) + "in");
        } else {
            txtWidth.setText(mTemplateConfig.getWidth() + "mm");
            txtHeigh.setText(mTemplateConfig.getHeight() + "mm");
        }
    }

    /**
     * Index 3 keeps the current dimensions, so picking "others" leaves the size unchanged until
     * the custom screen returns; the preview refresh uses the template direction.
     */
    private void refreshConfig(int initSize) {
        switch (initSize) {
            case 0:
                //44
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(101.6f);
                break;
            case 1:
                //46
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(152.4f);
                break;
            case 2:
                //48
                mTemplateConfig.setWidth(101.6f);
                mTemplateConfig.setHeight(203.2f);
                break;
            case 3:
                break;
        }
        initBg();
        //刷新图像
        setImgShowPdfBitmap(-1);
    }

    private PdfSettingsDialog dialog;

    /**
     * Opens the dialog in mode 0 (showPrintDialog uses 1). Page navigation moves pdfView first and
     * then syncs the dialog's page number, so the refreshed dialog bitmap shows the new page.
     */
    private void showSettingDialog(TemplatePdfConfigBean configBean) {
        Bundle bundle = new Bundle();
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 0);
        bundle.putString("path", filePath);
        bundle.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), configBean);
        // The PDF file key is left out of the bundle while the view has no file.
        if (pdfView.getPdfFile() != null) {
            bundle.putString(PdfSettingsDialog.Companion.getPARAMS_PDFFILE(), pdfView.getPdfFile());
        }
        dialog = PdfSettingsDialog.Companion.newInstance(bundle);
        dialog.setOperatorListenner(new PdfSettingsDialog.OnOperatorListenner() {
            @Override
            public void onDegree(int degree) {
                setPdfSettingsDialogBitmap(degree);
            }

            @Override
            public void repaint() {
                setImgShowPdfBitmap(-1);
            }

            // A size change refreshes both the main preview, at the given angle, and the dialog
            // preview, at the template direction.
            @Override
            public void onSize(float width, float heigh, int degreee) {
                setImgShowPdfBitmap(degreee);
                setPdfSettingsDialogBitmap(-1);
            }

            @Override
            public void onNext(int degree) {
                pdfView.nextPage();
                dialog.showPage(pdfView.getCurrentPage());
                setPdfSettingsDialogBitmap(degree);
            }

            @Override
            public void onPre(int degree) {
                pdfView.prevPage();
                dialog.showPage(pdfView.getCurrentPage());
                setPdfSettingsDialogBitmap(degree);
            }
        });

        dialog.show(getSupportFragmentManager(), "Setting");
        // init = true makes the first delayed refresh also send the dialog the current page and
        // page count.
        setPdfSettingsDialogBitmap(-1, true);
    }

    //按角度旋转bitmap，并绘制到白色背景上
    private Bitmap dealRotateMoveBimap(Bitmap b, int degree) {
        //-1 表示使用模板的打印方向
        if (degree == -1) {
            degree = mTemplateConfig.getPrintDirection();
        }
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        //旋转，转向
        b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        //将原Bitmap的颜色填充至新的图片
        Bitmap result = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(result);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(b, 0, 0, null);
        b.recycle();
        return result;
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
    protected void onStop () {
        super.onStop();
    }

    @Override
    protected void onDestroy () {
        // Clearing the queues and nulling the handlers stops pending polls; the null checks in
        // both refresh methods then block any rescheduling.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPdfSettingsDialogHandler != null) {
            mPdfSettingsDialogHandler.removeCallbacksAndMessages(null);
            mPdfSettingsDialogHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_44:
                refreshPpdfSize(0);
                break;
            case R.id.ll_46:
                refreshPpdfSize(1);
                break;
            case R.id.ll_48:
                refreshPpdfSize(2);
                break;
            case R.id.ll_others:
                // Selects tile 3 (size unchanged), then opens the custom screen with the config,
                // path and last margins under request code 10; onActivityResult takes its result.
                refreshPpdfSize(3);
                Intent intent = new Intent(this, PdfCunstomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("config", mTemplateConfig);
                bundle.putString("path", filePath);
                bundle.putInt("top", top);
                bundle.putInt("left", left);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
            break;
            case R.id.set:
                showSettingDialog(mTemplateConfig);
                break;
            case R.id.txt_print:
                showPrintDialog();
                break;
        }
    }

    /**
     * Print dialog mode 1 gets the page count; it later calls onPrint with the chosen 1-based page
     * range.
     */
    private void showPrintDialog() {
        int pageCount = pdfView.getPageCount();

        Bundle bundle = new Bundle();
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 1);
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_PAGECOUNT(), pageCount);
        PdfSettingsDialog newInstance = PdfSettingsDialog.Companion.newInstance(bundle);
        newInstance.show(getSupportFragmentManager(), "Setting");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        // Keeps the screen on while printing; printSuccess and printFailure clear the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void printSuccess() {
        LoadingUtil.hidden();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int code, String error) {
        LoadingUtil.hidden();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Code 1 opens DeviceConnectionActivity while this screen stays open; any other code shows
        // an error toast.
        if (code == 1) {
            gotoActivityNotClose(DeviceConnectionActivity.class, null);
        } else {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        }
    }

    /**
     * Shows loading, posts PrintStartEvent (handled by onPrintStartEvent), and saves the current
     * size as the custom size restored for tile 3 on the next launch.
     */
    @Override
    public void onPrint(int copies, int start, int end, int bright, int offsetV, int offsetH) {
        LoadingUtil.show();
        EventBus.getDefault().post(new PrintStartEvent());
        Hawk.put("PDF_WIDTH", mTemplateConfig.getWidth());
        Hawk.put("PDF_HEIGH", mTemplateConfig.getHeight());
        mPrintConfig = new PrintConfigBean(copies, 0, bright);
        mTemplateConfig.sethOffset(offsetH);
        mTemplateConfig.setvOffset(offsetV);

        float widthRatio = 1;
        float heightRatio = 1;
        Drawable drawable = imageShow.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Rect globalVisibleRect = new Rect();
            imageShow.getGlobalVisibleRect(globalVisibleRect);
            float bW = bitmap.getWidth();
            float bH = bitmap.getHeight();
            // scale is the factor that fits the whole bitmap inside imageShow; the ratios compare
            // that fitted size with the part of imageShow visible on screen.
            float scale = Math.min(imageShow.getWidth() / bW, imageShow.getHeight() / bH);
            int w = globalVisibleRect.right - globalVisibleRect.left;
            int h = globalVisibleRect.bottom - globalVisibleRect.top;
            // The fitted size is truncated to int before dividing. A 540x810 bitmap in a 540x810
            // view gives 1.0 when fully visible; if only 405 px of height are visible, heightRatio
            // is 2.0. If the drawable is not a BitmapDrawable, both ratios stay 1.
            widthRatio = (float) ((int) (bW * scale)) / w;
            heightRatio = (float) ((int) (bH * scale)) / h;
            Log.e("hzq", "widthRatio -> " + widthRatio + ", heightRatio->" + heightRatio);
        }
        // The dialog's 1-based start and end pages are turned into 0-based indices here.
        pdfPrintWorker.print(this, mTemplateConfig, mPrintConfig, pdfView, start - 1, end - 1, widthRatio, heightRatio);

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pdf_print_new;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 20 from the custom screen carries margins and a config. top and left are
        // kept for the next launch, and the box is recomputed only if the size changed.
        if(requestCode==10&&resultCode==20){
            int left = data.getIntExtra("left", 0);
            int right = data.getIntExtra("right", 0);
            int top = data.getIntExtra("top", 0);
            int bottom = data.getIntExtra("bottom", 0);
            this.top =top;
            this.left =left;
            TemplatePdfConfigBean bean = (TemplatePdfConfigBean) data.getExtras().getSerializable("config");
            if(mTemplateConfig.getWidth()==bean.getWidth()&&mTemplateConfig.getHeight()==bean.getHeight()){
            }else{
                mTemplateConfig=bean;
                initBg();
            }
            // The returned config replaces the template in both branches; pdfView then repaints
            // with the new margins before the preview refresh.
            mTemplateConfig=bean;
            Log.e("我的保存","bottom"+bottom+"top"+top);
            pdfView.repaint(left,right,top,bottom);
            setImgShowPdfBitmap(-1);
        }
    }

    /**
     * 计算显示的图片
     * 规则: (1)宽高均不大于背景时按比例缩放到背景大小，否则返回bitmap原图
     * (2)根据ratio > bgRatio 来判断是固定 高还是固定宽
     *
     * @param source
     * @return
     */
    private Bitmap dealScale (Bitmap source) {
        Bitmap bitmap = source;
        if (source.getWidth() <= bgWidth && source.getHeight() <= bgHeight) {
            float ratio = (float)source.getWidth() / bgWidth;
            float rr = (float)source.getHeight() / bgHeight;
            // Example: 300x200 into a 900x675 box gives ratio 0.333 and rr 0.296, so width is
            // fixed and curH = 900*200/300 = 600, giving 900x600. Bitmaps larger than the box on
            // either side come back unchanged.
            if (rr < ratio) {
                //宽大于高,固定宽,按照宽做缩放比
                int curH = bgWidth * source.getHeight() / source.getWidth();
                bitmap = Bitmap.createScaledBitmap(source, bgWidth, curH, true);
            } else {
                //固定高
                int curW = bgHeight * source.getWidth() / source.getHeight();
                bitmap = Bitmap.createScaledBitmap(source, curW, bgHeight, true);
            }
        }
        return bitmap;

    }

    /**
     * Called by the settings dialog. The bean replaces the template either way, the box is
     * recomputed only when the size changed, and the preview uses the bean's print direction
     * instead of -1.
     */
    @Override
    public void onPrintSetting(String pdfPath, TemplatePdfConfigBean bean) {
        //更新长宽
        if (mTemplateConfig.getWidth() == bean.getWidth() && mTemplateConfig.getHeight() == bean.getHeight()) {
            //原长宽未改变。刷新自己显示
            mTemplateConfig = bean;
        } else {
            mTemplateConfig = bean;
            initBg();
        }
        setImgShowPdfBitmap(bean.getPrintDirection());
    }


    /**
     * Debounced: each call drops pending posts and waits 300 ms, so quick repeats collapse into
     * the last one. With no bitmap yet it reschedules itself every 300 ms until one appears or
     * mHandler is nulled.
     */
    private void setImgShowPdfBitmap(int degree) {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            Bitmap currentViewBitmap = pdfView.getCurrentViewBitmap();
            if (currentViewBitmap != null) {
                currentViewBitmap = dealScale(currentViewBitmap);
                imageShow.setImageBitmap(dealRotateMoveBimap(currentViewBitmap, degree));
                paintLine(currentViewBitmap);
            } else {
                setImgShowPdfBitmap(degree);
            }
        }, 300);
    }

    private void setPdfSettingsDialogBitmap(int degree, boolean init) {
        // Has no effect before showSettingDialog sets dialog. An exception while sending page info
        // is printed and the bitmap is still refreshed.
        if (mPdfSettingsDialogHandler != null && dialog != null) {
            mPdfSettingsDialogHandler.removeCallbacksAndMessages(null);
            mPdfSettingsDialogHandler.postDelayed(() -> {
                try {
                    if (init) {
                        dialog.showPage(pdfView.getCurrentPage(), pdfView.getPageCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bitmap currentViewBitmap = pdfView.getCurrentViewBitmap();
                if (currentViewBitmap != null) {
                    currentViewBitmap = dealScale(currentViewBitmap);
                    dialog.showBitmap(dealRotateMoveBimap(currentViewBitmap, degree));
                } else {
                    // The retry goes through the one-argument overload with init false, so page
                    // info is sent only on the first attempt.
                    setPdfSettingsDialogBitmap(degree);
                }
            }, 300);
        }
    }

    /**
     * Refresh without resending page number and count.
     */
    private void setPdfSettingsDialogBitmap(int degree) {
        setPdfSettingsDialogBitmap(degree, false);
    }
}
