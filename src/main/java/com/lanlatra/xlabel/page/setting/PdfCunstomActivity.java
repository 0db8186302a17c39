/*
 * Lets the user mark a crop rectangle on a PDF page, preview it in a settings dialog, and print
 * it. initData reads the file path and template config from the intent and restores the last saved
 * crop bounds from Hawk. It loads the PDF once the view has been posted and sizes a preview box
 * with initBg. Dialog callbacks take the current page bitmap from PdfView, scale it with
 * dealScale, and rotate it onto a white background with dealRotateMoveBimap before showing it.
 * Confirming saves the normalized crop bounds and returns them with the config as result 20, while
 * printing passes the template, print config and page range to PdfPrintWorker.
 */
package com.lanlatra.xlabel.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.event.PrintStartEvent;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DisplayUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.pdf.PdfPageListener;
import com.lanlatra.xlabel.widget.pdf.PdfSettingsDialog;
import com.lanlatra.xlabel.widget.pdf.PdfView;
import com.lanlatra.xlabel.worker.pdf.PdfPrintV2P;
import com.lanlatra.xlabel.worker.pdf.PdfPrintWorker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfCunstomActivity extends XlabelActivity
        implements PdfSettingsDialog.PdfPrintSettings, PdfPrintV2P.XView, PdfView.PdfViewCallback {

    /**
     * Request code sent with the storage permission request, so a permission result can be matched
     * to this request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    //申请的权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Built fresh on every onPrint call from the copy count and density the print dialog chooses.
     */
    private PrintConfigBean mPrintConfig;
    /**
     * Starts as the intent's "config" extra, is replaced by onPrintSetting, and gets its offsets
     * changed by onPrint; initBg, the preview rotation and printing all read from it.
     */
    private TemplatePdfConfigBean mTemplateConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 检测写入SD卡的权限
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Any exception from the check or the request is printed and swallowed, so the caller
        // never sees it.
        try {
            // 检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // Only write permission is checked, but if it is missing both read and write are
            // requested together.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @BindView(R.id.pdf_view)
    PdfView pdfView;



    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        // Registration is what lets onPrintStartEvent receive the PrintStartEvent that onPrint
        // posts.
        registerEventBus();
    }

    @BindView(R.id.set)
    ImageView mSettingButton;


    @BindView(R.id.pageIndicator)
    PdfPageListener mPageIndicator;
    private PdfPrintWorker pdfPrintWorker;

    private String filePath;
    /**
     * Size in pixels of the preview box computed by initBg; dealScale enlarges small page bitmaps
     * toward it.
     */
    private int bgWidth;
    private int bgHeight;


    @Override
    protected void initData() {
        super.initData();
        // This activity receives PdfView's state callbacks, and the page indicator widget receives
        // its page changes.
        pdfView.registerCallback(this);
        pdfView.setOnPageListener(mPageIndicator);
        // The worker is kept in a field because onPrint calls it directly, and it is also
        // registered as a presenter of this activity.
        addPresenter(pdfPrintWorker = new PdfPrintWorker());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

        // The caller must supply "path" and a serializable TemplatePdfConfigBean under "config";
        // mTemplateConfig is used unchecked from here on.
        Bundle data = getIntent().getExtras();
        filePath = data.getString("path");
        mTemplateConfig = (TemplatePdfConfigBean) data.getSerializable("config");

        // Each edge defaults to 0 when no crop has been confirmed yet; the values are the ones
        // stored by the txt_ok branch of onClick.
        int left = Hawk.get("PDF_LEFT", 0);
        int top = Hawk.get("PDF_TOP", 0);
        int right = Hawk.get("PDF_RIGHT", 0);
        int bottom = Hawk.get("PDF_BOTTOM", 0);
        Log.e("我的时候","bottom"+bottom+"top"+top);
        // The saved edges are passed in the order top, left, right, bottom, which differs from the
        // order they are read in.
        pdfView.initWidthAndHeigh(top, left, right, bottom);

        // Loading is queued with post so it runs after the current setup pass, once the view has
        // been attached and can be measured.
        pdfView.post(new Runnable() {
            @Override
            public void run() {
                pdfView.load(filePath);


            }
        });
        // Must run after mTemplateConfig is set, because it derives the preview box from the
        // template's width and height.
        initBg();


    }

    /**
     * Scales the template's width and height by a single factor so they fit a box that is 180 px
     * narrower than the screen and 270 dp tall, which keeps the aspect ratio.
     */
    private void initBg() {
        float height = mTemplateConfig.getHeight();
        float width = mTemplateConfig.getWidth();
        DisplayMetrics screen = DisplayUtil.getScreen(this);
        int maxWidth = screen.widthPixels;
        int maxHeight = DisplayUtil.dip2px(this, 270);

        // For example, a 1080 px wide screen gives a usable width of 900 px.
        maxWidth = maxWidth - 180;

        //先考虑横向
        if (width > height) {
            int bgWidth = maxWidth;
            float b = (float) bgWidth / width;
            this.bgWidth = (int) (width * b);
            this.bgHeight = (int) (height * b);
        } else {
            int bgHeight = maxHeight;
            float b = (float) bgHeight / height;
            this.bgWidth = (int) (width * b);
            this.bgHeight = (int) (height * b);
            // If fitting to the height makes the box too wide, the width factor is used instead,
            // and the height is recomputed from it.
            if (this.bgWidth > maxWidth) {
                this.bgWidth = maxWidth;
                this.bgHeight = (int) (height * ((float) maxWidth / width));
            }
        }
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
    protected int layoutId() {
        return R.layout.activity_pdf_custom;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * These are the size handed to clipPreview when back is pressed while the view is in the
     * clipped state.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;

    @Override
    public void onBackPressed() {
        // While a crop is shown, back returns PdfView to its preview instead of closing the
        // activity.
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


    @Override
    public void onStateChange(PdfView.STATE state) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        // The screen stays on while printing, and printSuccess or printFailure clears the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Opens the settings dialog in mode 0 with the PDF path, the crop rectangle's top-left corner
     * and the template. Each dialog callback redraws the preview bitmap with the chosen rotation.
     */
    private void showSettingDialog(TemplatePdfConfigBean config) {

        Bundle bundle = new Bundle();
        Rect rect = pdfView.getMDrawableFloat();
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 0);
        bundle.putString("path", filePath);
        bundle.putInt("left", rect.left);
        bundle.putInt("top", rect.top);
        bundle.putSerializable(PdfSettingsDialog.Companion.getPARAMS_TEMPLATE(), config);
        if (pdfView.getPdfFile() != null)
            bundle.putString(PdfSettingsDialog.Companion.getPARAMS_PDFFILE(), pdfView.getPdfFile());

        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(bundle);
        dialog.setOperatorListenner(new PdfSettingsDialog.OnOperatorListenner() {
            @Override
            public void repaint() {

            }

            // A rotation change reuses the page that is already rendered, so the preview is
            // redrawn at once without a delay.
            @Override
            public void onDegree(int degree) {
                Bitmap bitmap = pdfView.getCurrentViewBitmap();
                if (bitmap != null) {
                    bitmap = dealScale(bitmap);
                    Bitmap show = dealRotateMoveBimap(bitmap, degree);
                    dialog.showBitmap(show);
                }
            }

            @Override
            public void onSize(float width, float heigh, int degree) {
                // The 300 ms delay lets PdfView re-render after the size change before its bitmap
                // is captured; the Handler is created on the UI thread, so the redraw runs there
                // too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = pdfView.getCurrentViewBitmap();
                        if (bitmap != null) {
                            bitmap = dealScale(bitmap);
                            Bitmap show = dealRotateMoveBimap(bitmap, degree);
                            dialog.showBitmap(show);
                        }
                    }
                }, 300);
            }


            @Override
            public void onNext(int degree) {
                // The page is moved first, so the page number the dialog shows and the bitmap
                // captured 300 ms later both match the new page.
                pdfView.nextPage();
                dialog.showPage(pdfView.getCurrentPage());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = pdfView.getCurrentViewBitmap();
                        if (bitmap != null) {
                            bitmap = dealScale(bitmap);
                            Bitmap show = dealRotateMoveBimap(bitmap, degree);
                            dialog.showBitmap(show);
                        }
                    }
                }, 300);
            }

            @Override
            public void onPre(int degree) {
                pdfView.prevPage();
                dialog.showPage(pdfView.getCurrentPage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = pdfView.getCurrentViewBitmap();
                        if (bitmap != null) {
                            bitmap = dealScale(bitmap);
                            Bitmap show = dealRotateMoveBimap(bitmap, degree);
                            dialog.showBitmap(show);
                        }
                    }
                }, 300);
            }

        });
        dialog.show(getSupportFragmentManager(), "Setting");

        // The first preview is also delayed by 300 ms after the dialog is shown. Passing -1 makes
        // dealRotateMoveBimap use the template's print direction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.showPage(pdfView.getCurrentPage(), pdfView.getPageCount());
                Bitmap bitmap = pdfView.getCurrentViewBitmap();
                if (bitmap != null) {
                    bitmap = dealScale(bitmap);
                    Bitmap show = dealRotateMoveBimap(bitmap, -1);
                    dialog.showBitmap(show);
                }
            }
        }, 300);


    }

    /**
     * Only a bitmap that fits inside the preview box in both dimensions is enlarged, filling the
     * box along its tighter side; a larger bitmap is returned unchanged.
     */
    private Bitmap dealScale(Bitmap bitmap) {
        if (bitmap.getWidth() <= this.bgWidth && bitmap.getHeight() <= this.bgHeight) {
            float fa = (float) bitmap.getWidth() / bgWidth;
            float fb = (float) bitmap.getHeight() / bgHeight;
            // When the bitmap is relatively wider (fb < fa), it is scaled to bgWidth. For example,
            // a 900×675 box and a 300×150 bitmap give fa=0.33 and fb=0.22, so the result is
            // 900×450 after integer division.
            if (fb < fa) {
                int w = bgWidth * bitmap.getHeight() / bitmap.getWidth();
                bitmap = Bitmap.createScaledBitmap(bitmap, bgWidth, w, true);
            } else {
                // Otherwise the bitmap is scaled to bgHeight, with the width worked out from its
                // aspect ratio by integer division.
                int h = bgHeight * bitmap.getWidth() / bitmap.getHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, h, bgHeight, true);
            }
        }
        return bitmap;
    }

    private Bitmap dealRotateMoveBimap(Bitmap bitmap, int degree) {
        // -1 is the sentinel for "use the template's print direction", which the first preview in
        // showSettingDialog relies on.
        if (degree == -1) {
            degree = mTemplateConfig.getPrintDirection();
        }


        Matrix matrix = new Matrix();
        matrix.reset();
        // For angles that are not multiples of 90 the rotated bitmap's bounds grow, and the white
        // canvas below takes that grown size.
        matrix.setRotate(degree);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The rotated image is drawn onto an opaque white ARGB_8888 bitmap, so transparent corners
        // left by the rotation show as white.
        Bitmap bmp = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // The rotated bitmap is recycled after it has been drawn; only the white-backed copy is
        // returned.
        bitmap.recycle();

        return bmp;
    }

    /**
     * Opens the same dialog in mode 1, passing only the PDF page count, with no template, path or
     * crop data.
     */
    private void showPrintDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_MODE(), 1);
        bundle.putInt(PdfSettingsDialog.Companion.getPARAMS_PAGECOUNT(), pdfView.getPageCount());

        PdfSettingsDialog dialog = PdfSettingsDialog.Companion.newInstance(bundle);
        dialog.show(getSupportFragmentManager(), "Setting");
    }

    @OnClick({R.id.set, R.id.txt_ok})
    public void onClick(View view) {
        // The rectangle is read before the switch, but only the txt_ok branch uses it.
        Rect rect = pdfView.getMDrawableFloat();
        switch (view.getId()) {
            case R.id.set:
                showSettingDialog(mTemplateConfig);
                break;
            case R.id.txt_ok:
                int top, bottom;
                // The edges are ordered here because the rectangle's edges may be swapped when the
                // crop was dragged in reverse. For example, top 500 and bottom 100 become top 100
                // and bottom 500.
                if (rect.bottom > rect.top) {
                    top = rect.top;

                    bottom = rect.bottom;
                } else {
                    top = rect.bottom;

                    bottom = rect.top;
                }
                int left, right;
                if (rect.right > rect.left) {
                    left = rect.left;
                    right = rect.right;
                } else {
                    left = rect.right;
                    right = rect.left;
                }
                // The ordered bounds are saved so that the next initData starts with this same
                // crop.
                Hawk.put("PDF_TOP", top);
                Hawk.put("PDF_BOTTOM", bottom);
                Hawk.put("PDF_LEFT", left);
                Hawk.put("PDF_RIGHT", right);
                Intent intent = new Intent();
                intent.putExtra("left", left);
                intent.putExtra("right", right);
                intent.putExtra("top", top);
                intent.putExtra("bottom", bottom);
                Bundle bundle = new Bundle();
                bundle.putSerializable("config", mTemplateConfig);
                intent.putExtras(bundle);
                // The caller gets result code 20 with the four bounds and the current template
                // config, including any changes made in the settings dialog.
                setResult(20, intent);
                PdfCunstomActivity.this.finish();


                break;

        }
    }

    @Override
    public void onPrintSetting(String file, TemplatePdfConfigBean config) {
        if (mTemplateConfig.getWidth() != config.getWidth() ||
                mTemplateConfig.getHeight() != config.getHeight()) {
            ConvertUtil.mm2px(config.getWidth());
            ConvertUtil.mm2px(config.getHeight());
        }
        // The new config replaces the old one, and initBg reruns so dealScale uses the new
        // template's proportions.
        mTemplateConfig = config;
        initBg();
    }

    @Override
    public void onPrint(int copy, int startPage, int endPage, int density, int offsetV, int offsetH) {
        LoadingUtil.show();
        // The posted event reaches onPrintStartEvent on the main thread, which keeps the screen on
        // until the print finishes.
        EventBus.getDefault().post(new PrintStartEvent());
        mPrintConfig = new PrintConfigBean(copy, 0, density);
        // The offsets are written into the shared template config, so they stay in place for later
        // prints and for the result returned on confirm.
        mTemplateConfig.sethOffset(offsetH);
        mTemplateConfig.setvOffset(offsetV);
        // The dialog's page numbers start at 1 and the worker's start at 0, so pages 1 to 3 are
        // sent as 0 to 2.
        pdfPrintWorker.print(this, mTemplateConfig, mPrintConfig, pdfView, startPage - 1, endPage - 1);
    }


    @Override
    public void printSuccess() {
        LoadingUtil.hidden();
        // Clears the keep-screen-on flag that onPrintStartEvent set at the start of the print.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int errorCode, String msg) {
        LoadingUtil.hidden();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 1: printer not connected
        if (errorCode == 1) {
            // The connection screen opens on top of this activity, so the user comes back here
            // with the same crop and settings.
            gotoActivityNotClose(DeviceConnectionActivity.class, null);
        } else {
            XlabelToastUtil.show(R.string.ErrorPrinting);
        }
    }
}
