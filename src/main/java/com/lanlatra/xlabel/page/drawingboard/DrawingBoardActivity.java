/*
 * Runs the label-template editor screen. It reads the template config and content from the
 * launching intent, then builds three ViewPager2 pagers: one drawing-board fragment per label, the
 * add-label lists, and a property-input page. Toolbar, action-bar and alignment-panel clicks
 * become LiveData events on the shared DrawingBoardViewModel for the fragments to act on.
 * Observers on that view model carry fragment state back into the toolbar: the selected label,
 * undo/redo availability, Excel page, lock, select-all and mode. Saving, printing, picture, logo,
 * scan, Excel and text-recognition imports go through permission request codes and activity
 * results, and each import ends as a new label on the visible board.
 */
package com.lanlatra.xlabel.page.drawingboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ali.onepass.AppUtils;
import com.alibaba.fastjson.JSON;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.zxing.client.android.MNScanManager;
import com.hjq.toast.Toaster;
import com.jalvemex.base.Ktx;
import com.jalvemex.base.ext.util.CommonExtKt;
import com.leaf.library.StatusBarUtil;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.BaseActivityVM;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.LabelHelp;
import com.lanlatra.xlabel.databinding.ActivityDrawingBoardBinding;
import com.lanlatra.xlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.xlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.xlabel.dialog.SaveTipsDialog;
import com.lanlatra.xlabel.function.ExcelListActivity;
import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.listenner.XlabelTestConnectListener;
import com.lanlatra.xlabel.page.add.LogoManagerActivity;
import com.lanlatra.xlabel.page.add.PrintPreviewActivity;
import com.lanlatra.xlabel.page.add.ScanResultActivity;
import com.lanlatra.xlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.xlabel.page.add.TextRecResultActivity;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.popup.ConfirmPopup;
import com.lanlatra.xlabel.popup.ConfirmPopupBuilder;
import com.lanlatra.xlabel.popup.DrawingBoardMorePopup;
import com.lanlatra.xlabel.popup.ShareCodePopup;
import com.lanlatra.xlabel.popup.callback.DrawingBoardMoreImpl;
import com.lanlatra.xlabel.util.BitmapCacheUtil;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.DeepCopyUtil;
import com.lanlatra.xlabel.util.DisplayUtil;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.RecognizeService;
import com.lanlatra.xlabel.util.ThirdPartyShareUtil;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.drawingboard.ClickUtil;
import com.lanlatra.xlabel.util.drawingboard.MyDrawingBoardActivityHandler;
import com.lanlatra.xlabel.util.drawingboard.MyDrawingBoardFragmentHandler;
import com.lanlatra.xlabel.util.drawingboard.TemplateBitmapUtil;
import com.lanlatra.xlabel.util.drawingboard.TemplateDataParsingHelp;
import com.lanlatra.xlabel.util.drawingboard.TemplateMaterialThread;
import com.lanlatra.xlabel.util.drawingboard.TemplatePrinterThread;
import com.lanlatra.xlabel.util.drawingboard.TemplateThreadPoolManager;
import com.lanlatra.xlabel.util.drawingboard.TemplateUtil;
import com.lanlatra.xlabel.util.port.BluetoothDataUtil;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.util.um.buriedpoint.TemplateDataBurialPointHelp;
import com.lanlatra.xlabel.vm.ChildDrawingBoardViewModel;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.widget.drawingboard.ControlLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import kotlin.Pair;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @describe 添加标签主界面
 */
public class DrawingBoardActivity extends BaseActivityVM<DrawingBoardViewModel, ActivityDrawingBoardBinding> {

    /**
     * Request code for the all-files-access settings screen opened by doExcelPermissionS.
     * onActivityResult checks this code before the null-data check, because that settings screen
     * can return without data.
     */
    private static final int REQUEST_CODE = 1024;
    //模板配置
    public TemplateConfigBean templateConfig = null;
    //进入画板的方式
    public int type = 0;
    //创建时间
    public long creationTime;
    //等待操作的标签
    public LabelAttributeBean waitOperationLabelAttributeBean;
    //当前正在操作的标签
    public LabelAttributeBean currentOperationLabelAttributeBean;
    //是否需要更新模板
    public boolean isUpdate;
    //是否需要判断为本地模板
    public boolean isLocal;

    /**
     * Filled from the intent's "checkList" extra, then replaced by the "list" extra of a text
     * recognition result. In that result, a non-null list yields one text label per entry instead
     * of a single label.
     */
    private ArrayList<String> checkList;
    //HarmonyOS字体
    public static Typeface harmonyOSTypeface = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), "HarmonyOS.ttf");
    //打印密度
    private int printDensity = 8;

    //当前操作系统
    public static final String DRAWING_BOARD_OS = "android";
    //画板版本
    public static final int DRAWING_BOARD_VERSION_CODE = 0;

    //模板内容
    private String templateContent = null;

    //封面地址
    public String coverUrl;

    //快速打印时图片下载结果计数
    public int downloadedImagesSuccess = 0;
    /**
     * Paired with downloadedImagesSuccess. checkQuickPrinting resets both to zero before
     * downloading and prints once their sum equals the number of image URLs, so a failed download
     * still counts toward completion.
     */
    public int downloadedImagesFail = 0;

    //识别方式选择弹窗
    private RecognitionChooseDialog recognitionChooseDialog;
    /**
     * Built lazily in controlActionBarScrollViewClickableUI, once binding has supplied the view
     * ids. Each pair maps an ImageView id to the icon restored when no label awaits an action,
     * which undoes pressed icons such as icon_layout_press.
     */
    private List<Pair<Integer, Integer>> noActionLabelActionImageIcon;
    /**
     * Ids of the action-bar groups (back, forward, select all, mode) that the greying pass skips.
     * Undo/redo and select-all keep the enablement set by their own view model observers, and mode
     * stays usable.
     */
    private List<Integer> actionBarFilterView;

    /**
     * Static and evaluated once at class load from the application instance, so MainApplication
     * must exist before this class is first used; the value ends with a path separator for
     * appending file names.
     */
    public static String materialPath = MainApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator;

    /**
     * Created in onCreate with this activity. It records the print-button click and
     * exit-without-save, and saveTemplate passes it into materialPreparation.
     */
    public TemplateDataBurialPointHelp templateDataBurialPointHelp;

    /**
     * Created in onCreate and cleared in onDestroy; after that, sendMessageToHandler drops
     * messages instead of posting them.
     */
    public MyDrawingBoardActivityHandler handler;

    /**
     * The order here matters: creationTime is stamped first for getUseTime, and initIntentData
     * runs before initView because initView reads templateConfig and type to size and configure
     * the pagers. initObserver runs last, after the views it updates are configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_drawing_board);


        // getUseTime measures from this stamp; the Excel import branch of onActivityResult reports
        // that elapsed time.
        creationTime = System.currentTimeMillis();

        StatusBarUtil.setGradientColor(this, bindingView.statusBar);

        showContentView();

        // Must run before initView. initView dereferences templateConfig, which falls back to a
        // default config when the intent carries none.
        initIntentData();

        handler = new MyDrawingBoardActivityHandler(this);

        // Registers the thread pool manager on this activity's lifecycle; the print, preview and
        // save tasks are submitted to that same manager.
        getLifecycle().addObserver(TemplateThreadPoolManager.INSTANCE);

        templateDataBurialPointHelp = new TemplateDataBurialPointHelp(this);

        initView();

        initObserver();
    }

    private void initObserver() {

        //当前操作的标签
        viewModel.currentOperationLabelAttribute.observe(this, labelAttributeBean -> currentOperationLabelAttributeBean = labelAttributeBean);

        //等待操作的标签
        viewModel.waitOperationLabelAttribute.observe(this, labelAttributeBean -> {

            // Every change to the waiting label passes through this observer. Null means nothing
            // is selected, and the rest of the UI state below follows from that single value.
            XLabelLogUtil.d("waitOperationLabelAttribute -> " + JSON.toJSONString(labelAttributeBean));

            waitOperationLabelAttributeBean = labelAttributeBean;
            // isArrive is true when no label awaits an action. In that case the property entry
            // stops taking clicks, its icon dims to 0.55 alpha (the disabled look used throughout
            // this class), and the action bar is greyed.
            boolean isArrive = (labelAttributeBean == null);
            bindingView.llInput.setClickable(!isArrive);
            bindingView.imgInput.setAlpha(isArrive ? 0.55f : 1f);

            //没有待操作的标签时,将actionBar上的按钮置灰
            controlActionBarScrollViewClickableUI(isArrive);

            // With nothing selected, any open alignment or property panel closes outright (easy =
            // true). The selection count resets to 0, and the alignment control receives that
            // value through labelSelectCountNotice.
            if (isArrive) {
                hideLabelOperationPanel(true);
                viewModel.labelSelectCountNotice.setValue(0);
            }
        });

        //点击空内容区域,隐藏标签操作面板
        viewModel.hideLabelOperationPanel.observe(this,o -> hideLabelOperationPanel(true));

        //非(单击+双击)事件,单击事件
        viewModel.labelSingleClickEvent.observe(this,o -> bindingView.llInput.performClick());

        //收到模板缩放倍数改变事件
        viewModel.zoomScale.observe(this,ratio -> bindingView.tvScale.setText(ratio == null ? "1.0x" : ratio + "x"));

        //收到可回退栈事件
        viewModel.retrogressiveStackValidEvent.observe(this,valid -> {
            // Undo is enabled only while the board reports a usable back stack; a disabled button
            // is both dimmed and unclickable, so onActionBarClick never posts the event then.
            bindingView.actionBarScroll.llBack.setAlpha(valid ? 1f : 0.55f);
            bindingView.actionBarScroll.llBack.setClickable(valid);
        });

        //收到可前进栈事件
        viewModel.forwardStackValidEvent.observe(this,valid -> {
            // Mirrors the undo handling for the redo button, driven by the forward-stack event.
            bindingView.actionBarScroll.llForward.setAlpha(valid ? 1f : 0.55f);
            bindingView.actionBarScroll.llForward.setClickable(valid);
        });

        //收到excel数据绑定参数改变事件
        viewModel.excelBindParameterChange.observe(this,parameter -> {
            bindingView.layoutExcelPaginate.setVisibility(View.VISIBLE);
            bindingView.tvTitle.setVisibility(View.GONE);
            // Shows the one-based row over the total, e.g. selected position 0 of 12 rows reads
            // "1/12". The parameter then goes only to the fragment on the current pager page.
            bindingView.tvPage.setText((parameter.getCurrentExcelDataSelectPosition() + 1) + "/" + parameter.getDataMaxLineCount());
            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (null != currentVisibleDrawingBoardFragment){
                currentVisibleDrawingBoardFragment.excelBindChange(parameter);
            }
        });

        //收到excel页码标题事件
        viewModel.excelDataPageTitle.observe(this,pageTitle -> {
            // An empty or null title means no Excel paging, so the plain title returns and the
            // paginator hides. Otherwise the text shows as given, e.g. "3/10" posted from the
            // print-result branch.
            if (TextUtils.isEmpty(pageTitle)){
                bindingView.tvTitle.setVisibility(View.VISIBLE);
                bindingView.layoutExcelPaginate.setVisibility(View.GONE);
            } else {
                bindingView.tvTitle.setVisibility(View.GONE);
                bindingView.layoutExcelPaginate.setVisibility(View.VISIBLE);
                bindingView.tvPage.setText(pageTitle);
            }
        });

        //标签选中数量变化
        viewModel.labelSelectCountNotice.observe(this,selectCount -> bindingView.controlLayout.labelSelectCount(selectCount));

        //收到添加View事件
        viewModel.addViewOpEvent.observe(this,viewType -> {
            // Dispatches add-label requests that need another screen. "picture" asks permission
            // 60009 and then opens the image picker (result 2). "logo" opens LogoManagerActivity
            // (result 3). "scan" shows the recognition choice dialog. "excel" opens the folder
            // browser (result 9). Any other type is ignored here.
            switch (viewType) {
                case "picture":
                    needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    break;
                case "logo":
                    startActivityForResult(new Intent(this, LogoManagerActivity.class), 3);
                    break;
                case "scan":
                    showRecognitionChooseDialog();
                    break;
                case "excel":
                    Intent intent = new Intent(this, XlabelFolderActivity.class);
                    Bundle bundle = new Bundle();
                    // The folder screen receives these two extras; its selection comes back
                    // through request code 9 and is imported into the visible board.
                    bundle.putInt("fileClickEventType", 1);
                    bundle.putString("drawingBoardVersion","2.0");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 9);
                    break;
                default:
                    break;
            }
        });

        //标签锁定状态更新
        viewModel.labelLockingStateUpdateLiveData.observe(this,isLock -> {
            // The tag holds the current lock state as a Boolean; the ll_lock branch of
            // onActionBarClick reads it back to decide which state to toggle to.
            bindingView.actionBarScroll.imgLock.setImageDrawable(ContextCompat.getDrawable(this,isLock ? R.drawable.icon_not_unlocked : R.drawable.icon_lock));
            bindingView.actionBarScroll.llLock.setTag(isLock);
        });

        //标签全选状态更新
        viewModel.labelSelectAllStateUpdateLiveData.observe(this,isAllChoice -> {
            // The tag holds the select-all state; the ll_select_all branch reads it to toggle, and
            // a page change in the drawing-board pager resets it to false.
            bindingView.actionBarScroll.imgSelectAll.setImageDrawable(ContextCompat.getDrawable(this,isAllChoice ? R.drawable.icon_select_all : R.drawable.icon_not_all_selected));
            bindingView.actionBarScroll.llSelectAll.setTag(isAllChoice);
        });

        //收到多选状态恢复事件 -> 让图片显示单选
        viewModel.multipleSelectionModeEvent.observe(this,isMultiMode -> {
            // The icon, text and Boolean tag all follow the mode; the ll_mode branch reads the tag
            // back, and page navigation posts false here to restore single choice.
            bindingView.actionBarScroll.imgMode.setImageDrawable(ContextCompat.getDrawable(this,isMultiMode ? R.drawable.icon_multiple_choice : R.drawable.icon_single_choice));
            bindingView.actionBarScroll.tvMode.setText(isMultiMode ? R.string.module_btn_multiple_choice : R.string.module_btn_single_choice);
            bindingView.actionBarScroll.llMode.setTag(isMultiMode);
        });

        //标签个数变化通知
        viewModel.labelCountChangeNotice.observe(this,labelCount -> {
            // Select-all works only while the board has at least one label; with 0 labels it is
            // dimmed and unclickable.
            bindingView.actionBarScroll.llSelectAll.setClickable(labelCount > 0);
            bindingView.actionBarScroll.llSelectAll.setAlpha(labelCount > 0 ? 1f : 0.55f);
        });
    }

    //控制actionBar按钮功能可用性
    private void controlActionBarScrollViewClickableUI(boolean isArrive){
        // The two lists are created on first call rather than as field initializers, because
        // bindingView ids are only available after the layout is bound.
        if (null == noActionLabelActionImageIcon){
            noActionLabelActionImageIcon = Arrays.asList(
                    new Pair<>(bindingView.actionBarScroll.imgLayout.getId(),R.drawable.icon_layout),
                    new Pair<>(bindingView.actionBarScroll.imgLock.getId(),R.drawable.icon_lock)
            );
        }

        if (null == actionBarFilterView){
            actionBarFilterView = Arrays.asList(
              bindingView.actionBarScroll.llBack.getId(),
              bindingView.actionBarScroll.llForward.getId(),
              bindingView.actionBarScroll.llSelectAll.getId(),
              bindingView.actionBarScroll.llMode.getId()
            );
        }

        LinearLayout scrollLlRoot = bindingView.actionBarScroll.scrollLlRoot;
        // The clickability and alpha updates sit in peek, so they apply in both states. The later
        // filter on isArrive only gates the icon restoring. Because forEach is the terminal
        // operation, peek runs for every group that passes the first filter.
        IntStream.range(0,scrollLlRoot.getChildCount())
            .filter(childIndex -> {
                View view = scrollLlRoot.getChildAt(childIndex);
                return (view instanceof ViewGroup) && (!actionBarFilterView.contains(view.getId()));
            })
            .mapToObj(childIndex -> ((ViewGroup)scrollLlRoot.getChildAt(childIndex)))
            .peek(parentView -> {
                parentView.setClickable(!isArrive);
                parentView.setAlpha(isArrive ? 0.55f : 1f);
            })
            .filter(parentView -> isArrive)
            .flatMap(parentView -> IntStream.range(0,parentView.getChildCount()).mapToObj(parentView::getChildAt).filter(child -> child instanceof ImageView).map(child -> (ImageView) child))
            .forEach(imageView -> {
                // Finds the default icon for this ImageView by id. ImageViews without an entry
                // keep whatever icon they currently show.
                Pair<Integer,Integer> iconPair = noActionLabelActionImageIcon.stream().filter(pair -> (pair.getFirst() == imageView.getId())).findAny().orElse(null);
                if (null != iconPair){
                    imageView.setImageResource(iconPair.getSecond());
                }
            });
    }

    /**
     * 初始化视图
     */

    private void initView() {
        // For type 3, the root gets setIntercept(true), a loading dialog shows, the screen is kept
        // on, and the window is made fully transparent (alpha 0 plus a transparent background).
        // The boards are still built, so checkQuickPrinting can read their content.
        bindingView.rlRoot.setIntercept(type == 3);
        if (type == 3) {
            showLoadingDialog();
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0;
            getWindow().setAttributes(lp);
        }

        // The add-label pager has exactly two pages. Each page holds a LabelListFragment for
        // LabelHelp.getAddLabelList(position), and the two indicator dots below mirror the
        // selected page.
        bindingView.vp2AddLabel.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return LabelListFragment.newInstance(LabelHelp.getAddLabelList(position));
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        bindingView.vp2AddLabel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Colours the dot for the selected page with the primary colour and the other dot
                // grey; only positions 0 and 1 are possible.
                bindingView.indicator1.getShapeDrawableBuilder()
                        .setSolidColor(getColor(position == 0 ? R.color.colorPrimary : R.color.color_929292))
                        .intoBackground();
                bindingView.indicator2.getShapeDrawableBuilder()
                        .setSolidColor(getColor(position == 1 ? R.color.colorPrimary : R.color.color_929292))
                        .intoBackground();
            }
        });
        // The property pager holds a single LabelInputFragment with swiping disabled; ll_input
        // shows or hides its panel rather than changing pages.
        bindingView.vp2OperationInfo.setUserInputEnabled(false);
        bindingView.vp2OperationInfo.setOffscreenPageLimit(5);
        FragmentStateAdapter labelInputFragmentStateAdapter = new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return new LabelInputFragment();
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        bindingView.vp2OperationInfo.setAdapter(labelInputFragmentStateAdapter);

        // Space between the title and the operation area: screen height minus 300dp, minus 90dp
        // for multi-label templates or 50dp otherwise. For example, if dip2px gives 900 for 300dp
        // and 150 for 50dp on a 2400px screen with one label, the result is 2400 − 900 − 150 =
        // 1350. Every board fragment receives this value.
        int heightBoundary = AppUtils.getPhoneHeightPixels(MainApplication.getInstance()) - DisplayUtil.dip2px(MainApplication.getInstance(), 300) - DisplayUtil.dip2px(MainApplication.getInstance(), templateConfig.getLabelNum() > 1 ? 90 : 50);
        XLabelLogUtil.d("标题栏到操作栏的可见空间 --" + heightBoundary);
        // Swiping is disabled so pages change only through the multi-row back/next buttons. The
        // offscreen limit of 5 keeps neighbouring boards attached, which matters because save,
        // print and count methods only see fragments the fragment manager currently holds.
        bindingView.vp2DrawingBoard.setUserInputEnabled(false);
        bindingView.vp2DrawingBoard.setOffscreenPageLimit(5);
        bindingView.vp2DrawingBoard.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets the slice of templateContent for its position, taken from the
                // same templateConfig.
                String childDrawingBoardData = TemplateDataParsingHelp.parsingDrawingBoardData(templateConfig,templateContent,position);
                //画板页脚高度
                int footerHeight = DisplayUtil.dip2px(MainApplication.getInstance(), 51);
                if (bindingView.rlMultiRow.getVisibility() == View.VISIBLE) {
                    footerHeight += DisplayUtil.dip2px(MainApplication.getInstance(), 40);
                }
                // The "drawing_board_" + position name passed here is what
                // getCurrentVisibleDrawingBoardFragment compares against the fragment's "tag"
                // argument, so the two formats must stay identical.
                return DrawingBoardFragment.newInstance("drawing_board_" + position, position, templateConfig, childDrawingBoardData, heightBoundary, type, footerHeight);
            }

            @Override
            public int getItemCount() {
                // One board page per label in the template; the back/next buttons clamp navigation
                // to this count.
                return templateConfig.getLabelNum();
            }
        });

        // Moving to another board resets the lock and select-all toolbar state to off, since those
        // states belong to the board that was showing.
        bindingView.vp2DrawingBoard.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换选择页,则将标签锁定状态和全选状态置为未锁定未全选
                viewModel.labelLockingStateUpdateLiveData.setValue(false);
                viewModel.labelSelectAllStateUpdateLiveData.setValue(false);
            }
        });

        // Multi-label templates show the multi-row bar starting at "1/N". With multiLabelType 1, a
        // formatted row-count string replaces that text and both arrows are hidden, so the pager
        // stays on page 0.
        if (templateConfig.getLabelNum() > 1) {
            bindingView.rlMultiRow.setVisibility(View.VISIBLE);
            bindingView.tvMultiRowNum.setText("1/" + templateConfig.getLabelNum());
            if (templateConfig.getMultiLabelType() == 1) {
                bindingView.tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), templateConfig.getLabelNum() + ""));
                bindingView.ivMultiRowNext.setVisibility(View.GONE);
                bindingView.ivMultiRowBack.setVisibility(View.GONE);
            }
        }

        //控制添加标签模块点击事件
        bindingView.llInput.setClickable(false);
        //控制action_bar显示效果和点击事件
        controlActionBarScrollViewClickableUI(true);

        //下方阴影区域
        bindingView.shadowSavePrint.setShadowHidden(false);
        // Shadow starts visible here; setShadowSavePrintVisibility later toggles it together with
        // its top-edge shadow.
        bindingView.shadowSavePrint.setVisibility(View.VISIBLE);

        //对齐布局操作类
        bindingView.controlLayout.setCallback(new ControlLayout.OnControlLayoutCallback() {
            @Override
            public void onTranslate(int direction) {
                // Nudge direction goes straight to the board through labelDirectionLivedData.
                viewModel.labelDirectionLivedData.setValue(direction);
            }

            @Override
            public void onAlign(int method) {
                // The alignment event is posted before the tracking lookup, so every method value
                // reaches the board. Only 0 to 7 map to an action name; any other value gets no
                // tracking, through the early return below.
                viewModel.alignmentEvent.setValue(method);

                String action = null;
                switch (method){
                    case 0:
                        action = "顶部对齐";
                        break;
                    case 1:
                        action = "底部对齐";
                        break;
                    case 2:
                        action = "左对齐";
                        break;
                    case 3:
                        action = "右对齐";
                        break;
                    case 4:
                        action = "水平对齐";
                        break;
                    case 5:
                        action = "垂直对齐";
                        break;
                    case 6:
                        action = "垂直等距";
                        break;
                    case 7:
                        action = "水平等距";
                        break;
                }

                // An unmapped method leaves action null; the event was already posted above, so
                // only tracking is skipped.
                if (null == action){
                    return;
                }

                UMDataBurialPointUtil.editTemplateAlignmentToolbarAction(action);
            }

            @Override
            public void onLayer(int op) {
                // Layer operations are forwarded unchanged to the board through labelLayerEvent.
                viewModel.labelLayerEvent.setValue(op);
            }
        });
    }

    /**
     * The dialog is created once and reused, with a listener that requests camera, network and
     * storage permissions: 60005 for barcode, 60004 for graphic. The annotated methods with those
     * codes handle the outcome, and onDestroy dismisses the dialog and clears its listener.
     */
    private void showRecognitionChooseDialog() {
        if (recognitionChooseDialog == null) {
            recognitionChooseDialog = new RecognitionChooseDialog(this);
            recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
                @Override
                public void onBarcode() {
                    needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                @Override
                public void onGraphic() {
                    needPermission(60004, Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
        }
        recognitionChooseDialog.show();
    }

    /**
     * 初始化意图数据
     */
    private void initIntentData() {
        // Fills the fields initView and the save and print paths depend on. When
        // "data_template_config" is absent, a default config built from fixed values is used, so
        // templateConfig is non-null afterwards.
        Bundle bundle = getIntent().getExtras();
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 50, 40, 0, 0, 1, 1, 0f, 0f);
        }
        // isUpdate defaults to false and isLocal to true; the back and save clicks later re-read
        // isUpdate from this same intent.
        isUpdate = bundle.getBoolean("isUpdate", false);
        isLocal = bundle.getBoolean("isLocal", true);
        // type 0 sets the add-label title. Every type except 2 and 3 sets the shared print-source
        // tracking value.
        type = bundle.getInt("type");
        if (type == 0) {
            bindingView.tvTitle.setText(getString(R.string.title_add_label));
        }

        if (type != 2 && type != 3) {
            UMDataBurialPointUtil.PRINT_FROM = "模板编辑";
        }

        templateContent = bundle.getString("data_template_content", null);

        checkList = (ArrayList<String>) bundle.getSerializable("checkList");

        //读取目前的打印模式
        int savePrinterMode = Hawk.get("device_print_mode", 2);
        setPrintDensity(templateConfig.getMachineType(),savePrinterMode);

        //兼容处理
        checkPaperCompatibility(templateConfig);

        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));
        XLabelLogUtil.d("templateContent -> " + templateContent);
        XLabelLogUtil.d("checkList -> " + JSON.toJSONString(checkList));
        XLabelLogUtil.d("isUpdate -> " + isUpdate);
        XLabelLogUtil.d("type -> " + type);
    }

    /**
     * 设置打印密度
     * @param machineType 机器类型
     * @param savePrinterMode 模式
     */
    private void setPrintDensity(int machineType,int savePrinterMode){
        if (machineType == 2){
            printDensity = 4;
            return;
        }

        if (savePrinterMode == 2){
            printDensity = 8;
        } else {
            printDensity = 16;
        }
    }

    /**
     * The height limit depends on paper type: 1 allows 400, 2 allows 1000, anything else 200.
     * Width is limited to 200 for every paper type. For example, paper type 0 with height 250
     * exceeds 200 and shows the long toast.
     */
    private void checkPaperCompatibility(TemplateConfigBean templateConfig) {

        int vRange;
        switch (templateConfig.getPaperType()) {
            case 1:
                vRange = 400;
                break;
            case 2:
                vRange = 1000;
                break;
            default:
                vRange = 200;
                break;
        }


        if (templateConfig.getWidth() > 200 || templateConfig.getHeight() > vRange) {
            Toaster.showLong(getString(R.string.template_compatibility_prompt));
        }
    }

    //快速打印检查
    public void checkQuickPrinting() {
        // Quick print runs only when the printer connection test passes. On success with type 3,
        // it gathers material URLs from every attached board, downloads each, and prints once all
        // have finished. On success with any other type, nothing happens. On failure, it resets
        // the print util, posts PRINTER_FAILED to the handler and closes the screen.
        XlabelPrintUtil.getInstance().testConnected(this, new XlabelTestConnectListener() {
            @Override
            public void onSuccess() {
                if (type == 3) {
                    List<String> imagesUrls = new ArrayList<>();

                    List<Fragment> fragments = getSupportFragmentManager().getFragments();

                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DrawingBoardFragment){
                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            List<String> materialUrlList = drawingBoardFragment.getMaterialUrl();
                            imagesUrls.addAll(materialUrlList);
                        }
                    }

                    // Final so the download callbacks can compare against it. With zero URLs the
                    // downloads are skipped and printing starts at once.
                    final int totalImages = imagesUrls.size();

                    //无图片直接打印
                    if (totalImages == 0) {
                        quickPrinting();
                    } else {
                        // Reset before starting the downloads, because the fields persist across
                        // calls and stale counts would end the completion check early.
                        downloadedImagesSuccess = 0;
                        downloadedImagesFail = 0;
                        for (String imageUrl : imagesUrls) {
                            TemplateMaterialThread.downloadImage(DrawingBoardActivity.this, imageUrl, new TemplateMaterialThread.OnImageDownloadListener() {
                                @Override
                                public void onDownloadSuccess(String imageFilePath) {
                                    downloadedImagesSuccess++;
                                    // Both callbacks run the same completion check, so a failure
                                    // still lets printing start. For example, 3 URLs with 2
                                    // successes and 1 failure reach a sum of 3 and call
                                    // quickPrinting once.
                                    if (downloadedImagesSuccess + downloadedImagesFail == totalImages) {
                                        XLabelLogUtil.d("所有图片下载完成！");
                                        quickPrinting();
                                    }
                                }

                                @Override
                                public void onDownloadFailed(String imageUrl) {
                                    downloadedImagesFail++;
                                    XLabelLogUtil.e("部分图片下载失败！" + " -> " + imageUrl);

                                    if (downloadedImagesSuccess + downloadedImagesFail == totalImages) {
                                        XLabelLogUtil.d("所有图片下载完成！");
                                        quickPrinting();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                XlabelPrintUtil.getInstance().resetStatus();
                Message message = Message.obtain();
                message.what = MyDrawingBoardActivityHandler.PRINTER_FAILED;
                sendMessageToHandler(message);
                finish();
            }
        });
    }

    //快速打印
    private void quickPrinting() {

        // Scans every attached board. existSerialNumberInput becomes true once any board reports
        // serial-number input and is not re-checked after that. maxStringSerialNumber keeps the
        // largest serial-number sequence value across boards.
        int maxStringSerialNumber = 0;
        boolean existSerialNumberInput = false;

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DrawingBoardFragment){
                DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                if (!existSerialNumberInput){
                    existSerialNumberInput = drawingBoardFragment.checkLabelExistSerialNumberInput();
                }

                //取所有画板中序列号标签的最大值
                maxStringSerialNumber = Math.max(drawingBoardFragment.getLayoutDrawingBoard().hasSerialNumberSequenceLabel(), maxStringSerialNumber);
            }
        }

        // Fixed parameters for quick printing: one copy, direction 0, start page 0, end page -1,
        // zero offsets and zoom 0. The preview-result branch reads the same values from the
        // preview screen instead.
        int count = 1;
        int direction = 0;
        int startPage = 0;
        int endPage = -1;
        int offsetV = 0;
        int offsetH = 0;
        float zoom = 0;

        XLabelLogUtil.d("快速打印返回 count -> " + count);
        XLabelLogUtil.d("快速打印返回 density -> " + printDensity);
        XLabelLogUtil.d("快速打印返回 start -> " + startPage);
        XLabelLogUtil.d("快速打印返回 end -> " + endPage);
        XLabelLogUtil.d("快速打印返回 offsetV -> " + offsetV);
        XLabelLogUtil.d("快速打印返回 offsetH -> " + offsetH);

        // Writes the offsets into the shared templateConfig, replacing any offsets left by an
        // earlier preview print.
        templateConfig.sethOffset(offsetH);
        templateConfig.setvOffset(offsetV);
        PrintConfigBean printConfigBean = new PrintConfigBean(count, direction, printDensity, count, 1);

        // Printing runs on the template thread pool, with density taken from printDensity as set
        // when the intent was read or by a config-edit result.
        TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplatePrinterThread(startPage, endPage, startPage, templateConfig, printConfigBean, this, existSerialNumberInput, maxStringSerialNumber,1, zoom));
    }

    /**
     * Handles clicks on the title bar, save/print, multi-row navigation, Excel paging, zoom reset,
     * template settings, the more-menu and the clear button. ClickUtil.isFastClick drops rapid
     * repeat clicks before any branch runs.
     */
    public void onClick(View view) {

        if (ClickUtil.isFastClick()) {
            return;
        }

        boolean existStackRecord = false;

        int viewId = view.getId();
        if (viewId == R.id.iv_back) {

            // isUpdate is re-read from the intent, discarding the value set by
            // showCloudDuplicationTipsDialog. The save-tips dialog shows if any attached board
            // reports an undo record; otherwise the screen closes without asking.
            isUpdate = getIntent().getExtras().getBoolean("isUpdate", false);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof DrawingBoardFragment){
                    DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                    existStackRecord = drawingBoardFragment.existStackRecord();
                    if (existStackRecord){
                        break;
                    }
                }
            }

            if (existStackRecord) {
                showSaveTipsDialog();
            } else {
                finish();
            }

        } else if (viewId == R.id.txt_save) {

            //取消全选
            viewModel.labelSelectAllLiveData.setValue(false);

            // Saving requires a stored user id other than 0, Hawk's default. With one, storage
            // permission 60000 is requested, and on success doStoragePermissionS calls
            // saveTemplate(0).
            int userId = Hawk.get("user_id", 0);
            if (userId == 0) {
                Toast.makeText(this, getString(R.string.wait_login), Toast.LENGTH_LONG).show();
                return;
            }

            isUpdate = getIntent().getExtras().getBoolean("isUpdate", false);
            needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (viewId == R.id.txt_print) {

            //取消全选
            viewModel.labelSelectAllLiveData.setValue(false);

            // A null intent means some board has no labels; goPreviewPrinterIntent has already
            // shown the toast. With no printer connected, the device-connect screen opens instead
            // of the preview.
            Intent intent = goPreviewPrinterIntent();
            if (intent == null) {
                return;
            }

            if (!XlabelPrintUtil.getInstance().isConnected()) {
                RNActivity.Companion.start(this, "DeviceConnectScreen");
                return;
            }

            // Shows loading, syncs device template parameters and records the click, then works on
            // the pool thread. If UseZipUtil.noCheck() is true, compressed-print support is
            // queried: always for mode 1, for mode 2 only when "tsc_compression_enabled" (default
            // true) is set, and not for other modes. Finally the preview opens with request code
            // 177.
            showLoadingDialog();
            //同步设备模板参数
            BluetoothDataUtil.INSTANCE.forceTemplateParameters(
                    templateConfig,
                    XlabelPrintUtil.getInstance().getBluetoothTemplateParameterFilteringBean()
            );

            templateDataBurialPointHelp.clickPrintButton();
            TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> {

                //提前获取压缩打印支持信息
                if (UseZipUtil.getInstance().noCheck()){
                    //读取目前的打印模式
                    int savePrinterMode = Hawk.get("device_print_mode", 2);

                    switch (savePrinterMode){
                        case 1:
                            PrinterPortUtils.getCompressedPrintingSupportsInfo();
                            break;
                        case 2:
                            if (Hawk.get("tsc_compression_enabled",true)) {
                                PrinterPortUtils.getCompressedPrintingSupportsInfo();
                            }
                            break;
                    }
                }

                // The preview bitmap goes into BitmapCacheUtil before the preview screen starts,
                // so that screen reads an image that is already rendered.
                BitmapCacheUtil.setBitmapShow(
                        TemplateBitmapUtil.getPreViewBitmap(this, null, templateConfig)
                );

                startActivityForResult(intent, 177);
                runOnUiThread(()->{
                    hiddenLoadingDialog();
                });
            });
        } else if (viewId == R.id.iv_multi_row_back) {
            // Moves to the previous board only when the index stays at 0 or above. The move clears
            // select-all, updates "n/N" and restores single-choice mode. The arrow tints and
            // enabled states then follow the resulting index: at index 0, back is greyed and
            // disabled.
            int currentItem = bindingView.vp2DrawingBoard.getCurrentItem() - 1;
            if (currentItem >= 0) {
                viewModel.labelSelectAllLiveData.setValue(false);
                bindingView.tvMultiRowNum.setText((currentItem + 1) + "/" + templateConfig.getLabelNum());
                bindingView.vp2DrawingBoard.setCurrentItem(currentItem);
                viewModel.multipleSelectionModeEvent.setValue(false);
            }
            if (bindingView.vp2DrawingBoard.getCurrentItem() <= 0) {
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.color_909090)));
                bindingView.ivMultiRowNext.setEnabled(true);
                bindingView.ivMultiRowBack.setEnabled(false);
            } else {
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowNext.setEnabled(true);
                bindingView.ivMultiRowBack.setEnabled(true);
            }
            viewModel.currentDrawingBoardPosition = bindingView.vp2DrawingBoard.getCurrentItem();
        } else if (viewId == R.id.iv_multi_row_next) {

            // Next works the same way against labelNum. For example, with 3 boards on index 1,
            // next moves to index 2, shows "3/3", then greys and disables the next arrow because 2
            // ≥ 3 − 1.
            int currentItem = bindingView.vp2DrawingBoard.getCurrentItem() + 1;
            if (currentItem < templateConfig.getLabelNum()) {
                viewModel.labelSelectAllLiveData.setValue(false);
                bindingView.tvMultiRowNum.setText((currentItem + 1) + "/" + templateConfig.getLabelNum());
                bindingView.vp2DrawingBoard.setCurrentItem(currentItem);
                viewModel.multipleSelectionModeEvent.setValue(false);
            }
            if (bindingView.vp2DrawingBoard.getCurrentItem() >= templateConfig.getLabelNum() - 1) {
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.color_909090)));
                bindingView.ivMultiRowNext.setEnabled(false);
                bindingView.ivMultiRowBack.setEnabled(true);
            } else {
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowNext.setEnabled(true);
                bindingView.ivMultiRowBack.setEnabled(true);
            }
            viewModel.currentDrawingBoardPosition = bindingView.vp2DrawingBoard.getCurrentItem();
        } else if (viewId == R.id.layout_excel_paginate) {

            // Opens the Excel row list for the visible board, passing its data, bound key
            // positions and current row; the chosen index returns through request code 10020.
            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (currentVisibleDrawingBoardFragment != null) {
                ChildDrawingBoardViewModel childViewModel = currentVisibleDrawingBoardFragment.viewModel;
                Intent intent = new Intent(this, ExcelListActivity.class);
                intent.putExtra("data", (Serializable) childViewModel.excelData);
                intent.putIntegerArrayListExtra("postions", currentVisibleDrawingBoardFragment.getExcelKeyBindPositionList());
                intent.putExtra("currentPos", childViewModel.currentExcelDataSelectPosition);
                startActivityForResult(intent, 10020);
            }

        } else if (viewId == R.id.rl_reset_scale) {
            //重置缩放倍数操作
            viewModel.zoomResetScale.setValue(null);
        }else if (viewId == R.id.btn_set_template_config){

            TemplateConfigEditActivity.start(
                    this,
                    templateConfig,
                    DrawingBoardActivity.class.getSimpleName()
            );

        }else if (viewId == R.id.iv_more){

            // The more-menu gets the current isUpdate value and is anchored to ivMore, shifted
            // 7.5dp left and up.
            DrawingBoardMorePopup drawingBoardMorePopup = new DrawingBoardMorePopup(
                    this,
                    isUpdate,
                    new DrawingBoardMoreImpl(this,viewModel)
            );

            new XPopup.Builder(this)
                    .atView(bindingView.ivMore)
                    .offsetX(-AutoSizeUtils.dp2px(Ktx.app,7.5f))
                    .offsetY(-AutoSizeUtils.dp2px(Ktx.app,7.5f))
                    .asCustom(drawingBoardMorePopup)
                    .show();
        }else if (viewId == R.id.iv_clean){

            //执行清空所有标签事件
            viewModel.clearAllEvent.setValue(null);
            // After the clear event, both the waiting and current labels are nulled. The
            // waiting-label observer then greys the action bar and resets the selection count.
            hideLabelOperationPanel(true);

            viewModel.waitOperationLabelAttribute.setValue(null);
            viewModel.currentOperationLabelAttribute.setValue(null);
        }
    }

    //跳转预览打印界面
    private Intent goPreviewPrinterIntent() {

        // Scans attached boards and stops at the first with zero labels, returning null after a
        // toast. Speed comes from each board's canvas print speed, so the last board scanned wins,
        // and an empty value gives 0. excelMax is the smallest row count among boards with an
        // Excel path, e.g. 20 and 15 give 15.
        boolean canPrint = true;
        int speed = 0;
        int excelMax = 0;
        boolean showExcel = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof DrawingBoardFragment)){
                continue;
            }

            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;

            if (drawingBoardFragment.getDrawingBoardLabelCount() == 0) {
                canPrint = false;
                break;
            }
            if (TextUtils.isEmpty(drawingBoardFragment.canvasBgBean.getPrintSpeed())) {
                speed = 0;
            } else {
                speed = Integer.valueOf(drawingBoardFragment.canvasBgBean.getPrintSpeed());
            }
            ChildDrawingBoardViewModel childViewModel = drawingBoardFragment.viewModel;
            if (!TextUtils.isEmpty(childViewModel.path)) {
                if (excelMax == 0) {
                    excelMax = childViewModel.dataMaxLineCount;
                } else {
                    excelMax = Math.min(excelMax, childViewModel.dataMaxLineCount);
                }
                showExcel = true;
            }
        }
        if (!canPrint) {
            Toaster.show(R.string.ThePrintTemplateCannotBeEmpty);
            return null;
        }

        // These extras configure the preview screen; size joins width and height with "*", e.g. 50
        // by 40 gives "50*40".
        Intent intent = new Intent(this, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("speed", speed);
        bundle.putInt("density", printDensity);
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        bundle.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        bundle.putBoolean("showExcel", showExcel);
        bundle.putInt("excelMax", excelMax);
        bundle.putString("originatorClassName", DrawingBoardActivity.class.getSimpleName());
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Handles the action-bar buttons. Most branches record a tracking action and post a no-value
     * or Boolean event that the boards observe; only the panel toggles change layout here.
     */
    public void onActionBarClick(View view) {
        int viewId = view.getId();

        boolean letItClose = false;

        if (viewId == R.id.img_show_or_hidden) {
            // Rotation 0 means the lower area is open, so this click closes it. If the alignment
            // or property panel is showing, only that panel closes and the arrow keeps its
            // rotation. Otherwise the arrow flips between 0 and 180, and the add-label list and
            // shadow toggle together.
            letItClose = bindingView.imgShowOrHidden.getRotation() == 0;

            if (letItClose) {
                if (bindingView.controlLayout.getVisibility() == View.VISIBLE || bindingView.llOperationPanel.getVisibility() == View.VISIBLE) {
                    hideLabelOperationPanel(false);
                    return;
                }
            }

            bindingView.imgShowOrHidden.setRotation(letItClose ? 180 : 0);
            setAddLabelLayoutVisibility(letItClose ? View.GONE : View.VISIBLE);
            setShadowSavePrintVisibility(letItClose ? View.GONE : View.VISIBLE);
        } else if (viewId == R.id.ll_layout) {
            //对齐操作

            UMDataBurialPointUtil.editTemplateToolbarAction("对齐");

            // Toggles the alignment panel. Opening it closes the property panel (clearing its view
            // model flag too), hides the add-label list, shows the shadow and resets the arrow.
            // Closing it restores the add-label list and hides the shadow.
            if (bindingView.controlLayout.getVisibility() == View.VISIBLE) {
                bindingView.controlLayout.setVisibility(View.GONE);
                bindingView.actionBarScroll.imgLayout.setImageResource(R.drawable.icon_layout);

                setAddLabelLayoutVisibility(View.VISIBLE);
                setShadowSavePrintVisibility(View.GONE);

            } else {
                bindingView.actionBarScroll.imgLayout.setImageResource(R.drawable.icon_layout_press);
                bindingView.controlLayout.setVisibility(View.VISIBLE);
                viewModel.llOperationPanelVisibility = false;
                bindingView.llOperationPanel.setVisibility(View.GONE);

                setAddLabelLayoutVisibility(View.GONE);
                setShadowSavePrintVisibility(View.VISIBLE);

                bindingView.imgShowOrHidden.setRotation(0);
            }
        } else if (viewId == R.id.ll_back) {
            //撤销操作
            UMDataBurialPointUtil.editTemplateToolbarAction("撤销");
            //执行可回退操作
            viewModel.performRetrogressiveOperationEvent.setValue(null);
        } else if (viewId == R.id.ll_forward) {
            //恢复操作
            UMDataBurialPointUtil.editTemplateToolbarAction("恢复");
            //执行可前进操作
            viewModel.performForwardOperationEvent.setValue(null);
        } else if (viewId == R.id.ll_input) {
            //属性操作
            if (waitOperationLabelAttributeBean == null) {
                // Properties need a selected label; the entry is normally unclickable then, but
                // this guards direct calls.
                Toaster.show(getString(R.string.choose_one));
                return;
            }

            // The current label is a deep copy of the waiting label, taken when none exists yet or
            // the operation ids differ. Re-opening the same label keeps its in-progress copy
            // rather than copying again.
            if (currentOperationLabelAttributeBean == null) {
                XLabelLogUtil.d("input currentOperationLabelAttributeBean == null deepCopy");
                currentOperationLabelAttributeBean = DeepCopyUtil.deepCopy(waitOperationLabelAttributeBean);
                viewModel.currentOperationLabelAttribute.setValue(currentOperationLabelAttributeBean);
            } else if (currentOperationLabelAttributeBean.getOperationId() != waitOperationLabelAttributeBean.getOperationId()) {
                XLabelLogUtil.d("input 不是相同的标签 deepCopy");
                currentOperationLabelAttributeBean = DeepCopyUtil.deepCopy(waitOperationLabelAttributeBean);
                viewModel.currentOperationLabelAttribute.setValue(currentOperationLabelAttributeBean);
            }

            // Label type 10 carries a TableLabelAttributeBean. When it has cells, one must be
            // selected. For example, cells [false, false] reach i = 1 as the last index, toast and
            // return, while [false, true] breaks at i = 1. Empty or null cells skip the check.
            if (currentOperationLabelAttributeBean.getLabelType() == 10) {
                TableLabelAttributeBean tableLabelAttributeBean = (TableLabelAttributeBean) currentOperationLabelAttributeBean.getExt();
                List<TableTextViewAttributeBean> cells = tableLabelAttributeBean.getCells();
                if (cells != null && !cells.isEmpty()) {
                    //表格内容编辑前,用户需要选中单元格
                    for (int i = 0; i < cells.size(); i++) {
                        if (cells.get(i).isSelect()) {
                            break;
                        }
                        if (i == cells.size() - 1) {
                            Toaster.show(getString(R.string.please_select_the_cells_you_want_to_edit));
                            return;
                        }
                    }

                }
            }

            XLabelLogUtil.d("当前操作的ID -》 " + currentOperationLabelAttributeBean.getOperationId());
            UMDataBurialPointUtil.editTemplateToolbarAction("展示属性");

            // The edit event is posted before the visibility check, so an already open property
            // panel still switches to the newly selected label.
            viewModel.labelEditLiveData.setValue(currentOperationLabelAttributeBean);

            // The property panel is already showing with the add-label list hidden, so no layout
            // change is needed.
            if (bindingView.llOperationPanel.getVisibility() == View.VISIBLE && bindingView.vp2AddLabel.getVisibility() == View.GONE) {
                XLabelLogUtil.d("正在展示属性面板");
                return;
            }

            hideLabelOperationPanel(false);

            setAddLabelLayoutVisibility(View.GONE);
            setShadowSavePrintVisibility(View.VISIBLE);

            bindingView.llOperationPanel.setVisibility(View.VISIBLE);
            viewModel.llOperationPanelVisibility = true;

            // A height of 0 marks a panel not yet sized; it is switched to wrap content and full
            // width once.
            ViewGroup.LayoutParams layoutParams = bindingView.llOperationPanel.getLayoutParams();
            if (layoutParams.height == 0) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bindingView.llOperationPanel.setLayoutParams(layoutParams);
            }

            bindingView.imgShowOrHidden.setRotation(0);

        } else if (viewId == R.id.ll_delete) {
            //删除操作
            UMDataBurialPointUtil.editTemplateToolbarAction("删除");
            //通知删除选中的标签
            viewModel.delChildViewEvent.setValue(null);
            // After deleting, the panel closes and both labels are nulled, so later edits can't
            // target a removed label.
            hideLabelOperationPanel(true);
            viewModel.waitOperationLabelAttribute.setValue(null);
            viewModel.currentOperationLabelAttribute.setValue(null);
        } else if (viewId == R.id.ll_copy) {
            //复制操作
            UMDataBurialPointUtil.editTemplateOperationAction("复制");
            //通知拷贝选中的标签
            viewModel.labelCopyLivedData.setValue(null);
        } else if (viewId == R.id.ll_rotate) {
            //旋转操作
            UMDataBurialPointUtil.editTemplateOperationAction("旋转");
            //通知旋转选中的标签
            viewModel.labelRotationLivedData.setValue(null);
        } else if (viewId == R.id.ll_enlarge) {
            //放大操作
            UMDataBurialPointUtil.editTemplateToolbarAction("放大");
            //放大选中的标签
            viewModel.enlargeChildViewEvent.setValue(null);
        } else if (viewId == R.id.ll_reduce) {
            //缩小操作
            UMDataBurialPointUtil.editTemplateToolbarAction("缩小");
            //缩小选中的标签
            viewModel.narrowChildViewEvent.setValue(null);
        } else if (viewId == R.id.ll_lock) {
            //锁定操作
            UMDataBurialPointUtil.editTemplateOperationAction("锁定");
            // A null tag counts as unlocked. Both LiveData get the toggled value: one asks the
            // board to lock, the other updates the icon and tag through the observer.
            boolean isLock = view.getTag() != null && (boolean) view.getTag();
            //切换标签锁定
            viewModel.labelLockingLiveData.setValue(!isLock);
            //根据当前锁定状态,设置状态
            viewModel.labelLockingStateUpdateLiveData.setValue(!isLock);
        }else if (viewId == R.id.ll_select_all){
            //全选操作
            boolean isAllChoice = view.getTag() != null && (boolean) view.getTag();
            // Only selecting all is recorded; deselecting posts the same events without tracking.
            if (!isAllChoice){
                UMDataBurialPointUtil.editTemplateOperationAction("全选");
            }

            //修改全选按钮状态
            viewModel.labelSelectAllStateUpdateLiveData.setValue(!isAllChoice);
            //触发所有标签全选
            viewModel.labelSelectAllLiveData.setValue(!isAllChoice);
        }else if (viewId == R.id.ll_mode){
            //多选模式切换恢复

            boolean isMultiMode = view.getTag() != null && (boolean) view.getTag();
            // The tag read here is the previous mode, so the recorded action names the mode being
            // entered.
            UMDataBurialPointUtil.editTemplateOperationAction(!isMultiMode ? "多选" : "单选");

            viewModel.labelMultipleChoiceLiveData.setValue(!isMultiMode);
            viewModel.multipleSelectionModeEvent.setValue(!isMultiMode);

        }
    }


    /**
     * 隐藏标签操作面板
     * @param easy 是否直接隐藏属性面板
     */
    public void hideLabelOperationPanel(boolean easy){
        // Both visibilities are read before any change. Note that alignLayoutVisibility holds
        // llOperationPanel's visibility. A visible controlLayout takes precedence and is the only
        // panel hidden. Otherwise llOperationPanel hides when visible or when easy is true.
        int controlLayoutVisibility = bindingView.controlLayout.getVisibility();
        int alignLayoutVisibility = bindingView.llOperationPanel.getVisibility();

        if (controlLayoutVisibility == View.VISIBLE) {
            //进入隐藏对齐面板逻辑
            bindingView.controlLayout.setVisibility(View.GONE);
            bindingView.actionBarScroll.imgLayout.setImageResource(R.drawable.icon_layout);
        } else if (alignLayoutVisibility == View.VISIBLE || easy) {
            viewModel.llOperationPanelVisibility = false;
            bindingView.llOperationPanel.setVisibility(View.GONE);
        }

        // Runs only if a panel was visible at entry. Visibilities are re-read, and the add-label
        // list and hidden shadow come back only when both panels are gone. For example, with both
        // panels open, controlLayout closes but llOperationPanel stays, so the method returns.
        if ((controlLayoutVisibility == View.VISIBLE) || (alignLayoutVisibility == View.VISIBLE)){
            //更新添加标签的操作状态
            controlLayoutVisibility = bindingView.controlLayout.getVisibility();
            alignLayoutVisibility = bindingView.llOperationPanel.getVisibility();
            //两个面板都已隐藏时,显示出添加标签的面板
            if (controlLayoutVisibility == View.VISIBLE || alignLayoutVisibility == View.VISIBLE){
                return;
            }

            setShadowSavePrintVisibility(View.GONE);
            setAddLabelLayoutVisibility(View.VISIBLE);
        }
    }

    /**
     * The shadow's top edge is hidden exactly when the shadow itself is GONE.
     */
    private void setShadowSavePrintVisibility(int visibility) {
        bindingView.shadowSavePrint.setShadowHiddenTop(visibility == View.GONE);
        bindingView.shadowSavePrint.setVisibility(visibility);
    }

    /**
     * The page-indicator dots always share the add-label pager's visibility.
     */
    private void setAddLabelLayoutVisibility(int visibility) {
        bindingView.vp2AddLabel.setVisibility(visibility);
        bindingView.llIndicator.setVisibility(visibility);
    }

    /**
     * Returns the attached board whose "tag" argument equals "drawing_board_" plus the pager's
     * current index, or null if that page's fragment is not attached. The import branches and
     * Excel paging depend on this lookup.
     */
    private DrawingBoardFragment getCurrentVisibleDrawingBoardFragment() {

        return (DrawingBoardFragment) getSupportFragmentManager().getFragments()
                .stream()
                .filter(fragment -> (fragment instanceof DrawingBoardFragment))
                .map(fragment -> ((DrawingBoardFragment) fragment))
                .filter(fragment -> TextUtils.equals(
                        fragment.getArguments().getString("tag"),
                        "drawing_board_" + bindingView.vp2DrawingBoard.getCurrentItem()))
                .findAny()
                .orElse(null);
    }

    /**
     * Save reuses permission code 60000, so it follows the same path as the save button. Exit
     * records an unsaved-template event and closes the screen.
     */
    private void showSaveTipsDialog() {
        SaveTipsDialog saveTipsDialog = new SaveTipsDialog(this);
        saveTipsDialog.setOnSaveListener(new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onSave() {
                needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onExit() {
                templateDataBurialPointHelp.noSaveTemplate();
                finish();
            }
        });
        saveTipsDialog.show();
    }


    /**
     * Whole seconds since onCreate; integer division truncates, e.g. 125999ms gives 125.
     */
    public long getUseTime() {
        return Math.abs(System.currentTimeMillis() - creationTime) / 1000;
    }

    /**
     * Sums label counts over attached boards, dropping counts of 0 or below; a template with no
     * labels gives 0.
     */
    public int getTotalDrawingBoardLabelCount() {
        return getSupportFragmentManager().getFragments()
                .stream()
                .filter(Objects::nonNull)
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .mapToInt(DrawingBoardFragment::getDrawingBoardLabelCount)
                .filter(labelCount -> labelCount > 0)
                .sum();
    }

    /**
     * Merges each board's type-to-count map, summing duplicate keys and skipping null maps. For
     * example, {1:2, 7:1} and {1:3} give {1:5, 7:1}.
     */
    public Map<Integer, Integer> getTotalDrawingBoardLabelTypeMap() {
        return getSupportFragmentManager().getFragments()
                .stream()
                .filter(Objects::nonNull)
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .map(DrawingBoardFragment::getDrawingBoardLabelTypeMap)
                .filter(Objects::nonNull)
                .flatMap(map -> map.entrySet().stream())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, ((integer, integer2) -> Integer.sum(integer, integer2))));
    }

    public void showSharePlatformPopup(String sharePassword) {

        // The share-code method shows its own popup. Every other method builds a share text from
        // the template name and the password wrapped in "^", shown in a confirm popup whose button
        // performs the chosen share.
        switch (viewModel.currentlySelectedSharingMethod) {
            case SHARE_CODE:
                ShareCodePopup shareCodePopup = new ShareCodePopup(this, () -> Toaster.show("去分享"));
                new XPopup.Builder(this).asCustom(shareCodePopup).show();
                break;
            default:
                String shareContent = "【" + templateConfig.getName() + "】" + getString(R.string.share_tips_1) + "，^" + sharePassword + "^，" + getString(R.string.share_tips_2);
                ConfirmPopup confirmPopup = new ConfirmPopup(this, () -> {
                            switch (viewModel.currentlySelectedSharingMethod) {
                                case QQ:
                                    // When opening the target app fails, a toast says it is not
                                    // installed, but the share call below still runs; the other
                                    // two app cases behave the same way.
                                    if (!CommonExtKt.openQQApp(Ktx.app)) {
                                        Toaster.show(getString(R.string.NoInstallQQ));
                                    }
                                    ThirdPartyShareUtil.qqTextShare(Ktx.app, shareContent);
                                    break;
                                case WECHAT:
                                    if (!CommonExtKt.openWeChatApp(Ktx.app)) {
                                        Toaster.show(getString(R.string.NoInstallWechat));
                                    }
                                    ThirdPartyShareUtil.wechatTextShare(Ktx.app, shareContent);
                                    break;
                                case DING_TALK:
                                    if (!CommonExtKt.openDingTalkApp(Ktx.app)) {
                                        Toaster.show(getString(R.string.NoInstallDingTalk));
                                    }
                                    ThirdPartyShareUtil.dingTalkTextShare(this, shareContent);
                                    break;
                                case LINK:
                                    // The link method copies the share text to the clipboard and
                                    // confirms with a toast, without opening another app.
                                    CommonExtKt.copyToClipboard(Ktx.app, shareContent, "XPrinter");
                                    Toaster.show(getString(R.string.copied_to_clipboard));
                                    break;

                            }
                        },
                        new ConfirmPopupBuilder.Builder()
                                .setRightBtnText(getString(R.string.go_share))
                                .setRightBtnTextSize(14f)
                                .setLeftBtnTextSize(14f)
                                .setContentText(shareContent)
                                .setContentTextSize(13f)
                                .setTitleText(getString(R.string.sharing_password_has_been_generated))
                                .setTitleTextSize(16f)
                                .build()
                );
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;
        }
    }

    /**
     * Rename opens the template config editor. Cancel sets isUpdate to true, which the more-menu
     * receives when next opened; the back and save clicks re-read isUpdate from the intent.
     */
    public void showCloudDuplicationTipsDialog() {
        CloudDuplicationTipsDialog cloudDuplicationTipsDialog = new CloudDuplicationTipsDialog(this);
        cloudDuplicationTipsDialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
            @Override
            public void onRename() {
                TemplateConfigEditActivity.start(
                        DrawingBoardActivity.this,
                        templateConfig,
                        DrawingBoardActivity.class.getSimpleName()
                );
            }

            @Override
            public void onCancel() {
                isUpdate = true;
            }
        });
        cloudDuplicationTipsDialog.show();
    }

    /**
     * On failure the toast shows; for type 2 the print click then runs anyway.
     */
    @RequestPermissionFail(requestCode = 60010)
    public void doExcelPermissionF() {
        Toaster.show(R.string.please_enable_read_and_write_storage_permissions);
        if (type == 2) {
            onClick(bindingView.txtPrint);
        }
    }

    /**
     * On Android 11 and later without all-files access, the settings screen opens with
     * REQUEST_CODE and this method stops; onActivityResult resumes from there. Otherwise every
     * attached board's handler gets ANALYSIS_EXCEL_DATA with argument 0.
     */
    @RequestPermissionSuccess(requestCode = 60010)
    public void doExcelPermissionS() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + MainApplication.getInstance().getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE);
                return;
            }
        }

        getSupportFragmentManager().getFragments()
                .stream()
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .forEach(fragment -> fragment.sendMessageToHandler(MyDrawingBoardFragmentHandler.ANALYSIS_EXCEL_DATA, 0));
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        Toaster.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Code 0 is what every permission-driven save passes to saveTemplate.
        saveTemplate(0);
    }

    public void saveTemplate(int code) {
        // Shows loading, syncs device template parameters and clears coverUrl before any board is
        // inspected.
        showLoadingDialog();
        //同步设备模板参数
        BluetoothDataUtil.INSTANCE.forceTemplateParameters(
                templateConfig,
                XlabelPrintUtil.getInstance().getBluetoothTemplateParameterFilteringBean()
        );

        coverUrl = "";
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // peek resets each Excel-bound board to row 0 and, for the resumed board, sets the page
        // text to "1/N". allMatch stops at the first board with no labels, so peek skips the
        // boards after it. Any empty board aborts with a toast and hides the loading dialog.
        boolean allMatch = fragments
                .stream()
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .peek(fragment -> {
                    if (!TextUtils.isEmpty(fragment.viewModel.path)) {
                        int dataMaxLineCount = fragment.onCurrentExcelDataSelectPositionChangeEvent(0, true);
                        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            bindingView.tvPage.setText("1/" + dataMaxLineCount);
                        }
                    }
                })
                .allMatch(fragment -> fragment.getDrawingBoardLabelCount() != 0);
        if (!allMatch) {
            Toaster.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            hiddenLoadingDialog();
            return;
        }

        //取消全选
        viewModel.labelSelectAllLiveData.setValue(false);
        //材料准备
        viewModel.materialPreparation(this, fragments, templateConfig, templateDataBurialPointHelp, code);
    }

    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {

        // Scanner result code 0 sends the scanned text to ScanResultActivity (result 6); code 1
        // shows the scanner's error text. Other codes are ignored.
        UMDataBurialPointUtil.editRecognition("条码识别");

        MNScanManager.startScan(this, (resultCode, data) -> {
            switch (resultCode) {
                case 0:
                    String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS"); //返回的code
                    Intent intent = new Intent(this, ScanResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 6);
                    break;
                case 1:
                    Toaster.show(data.getStringExtra("INTENT_KEY_RESULT_ERROR")); //返回的错误码
                    break;
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        Toaster.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {

        UMDataBurialPointUtil.editRecognition("图文识别");

        // The camera writes its photo to FileUtil.getSaveFile. The result branch for code 8 reads
        // the same path for recognition, so both must use that helper.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, 8);
    }

    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        Toaster.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        Toaster.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        // The image picker allows one image, enables camera capture through the given file
        // provider authority, and returns through request code 2.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanlatra.xlabel.XlabelProvider", "xlabel")
                )
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }


    /**
     * Dispatches results by request code. REQUEST_CODE is handled first because it may arrive
     * without data. Every other code needs non-null data, so results without data are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        XLabelLogUtil.d("requestCode=" + requestCode + ";resultCode=" + resultCode);
        // On Android 11 and later, returns if access is still not granted; otherwise starts Excel
        // analysis on every attached board. On older versions the branch falls through to the data
        // check.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    return;
                }
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof DrawingBoardFragment) {
                        ((DrawingBoardFragment) fragment).sendMessageToHandler(MyDrawingBoardFragmentHandler.ANALYSIS_EXCEL_DATA, 0);
                    }
                }
                return;
            }
        }
        if (data == null) {
            return;
        }
        if (requestCode == 10020) {
            // The selected row index defaults to -1 when absent. The visible board moves to that
            // row, and the page shows index + 1 over the row count, e.g. index 4 of 30 reads
            // "5/30".
            int index = data.getIntExtra("index", -1);
            XLabelLogUtil.d("excel -> " + index);

            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (currentVisibleDrawingBoardFragment != null) {
                int dataMaxLineCount = currentVisibleDrawingBoardFragment.onCurrentExcelDataSelectPositionChangeEvent(index, true);
                bindingView.tvPage.setText((index + 1) + "/" + dataMaxLineCount);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The logo label is 10mm square in canvas pixels, scaled by the board's width and
            // height ratios. For example, if mm2px(10) gives 80 and both ratios are 0.5, the label
            // is 40 by 40. The picture branch sizes its label the same way.
            String logoPath = data.getStringExtra("data_logo_address");

            //添加LOGO
            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (currentVisibleDrawingBoardFragment != null) {
                LogoLabelAttributeBean logoLabelAttributeBean = new LogoLabelAttributeBean.Builder()
                        .setContent(logoPath)
                        .build();

                LabelAttributeBean labelAttributeBean = new LabelAttributeBean.Builder()
                        .setLabelType(5)
                        .setWidth((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                        .setHeight((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                        .setExt(logoLabelAttributeBean)
                        .setStretchDirection(0)
                        .build();
                currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(labelAttributeBean, true);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The picker allows a single image, so the first URI is the only one.
            List<Uri> mSelected = Matisse.obtainResult(data);
            Uri uri = mSelected.get(0);
            XLabelLogUtil.d("mSelected: " + mSelected);

            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (currentVisibleDrawingBoardFragment != null) {
                PictureLabelAttributeBean pictureLabelAttributeBean = new PictureLabelAttributeBean.Builder()
                        .setContent(uri.toString())
                        .build();

                LabelAttributeBean labelAttributeBean = new LabelAttributeBean.Builder()
                        .setLabelType(6)
                        .setWidth((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                        .setHeight((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                        .setExt(pictureLabelAttributeBean)
                        .setStretchDirection(0)
                        .build();
                currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(labelAttributeBean, true);
            }
        } else if (requestCode == 9) {
            // Excel import extras are passed through unchanged to the visible board. The machine
            // type selects the tracking category: 1, 2, or any other value.
            boolean showkey = data.getBooleanExtra("showkey", false);
            String path = data.getStringExtra("path");
            List excelData = (List) data.getSerializableExtra("excelData");
            ArrayList excelKeyData = data.getParcelableArrayListExtra("excelKeyData");
            int dataMaxLineCount = data.getIntExtra("dataMaxLineCount", -1);
            ArrayList<String> key = data.getStringArrayListExtra("key");
            ArrayList<Integer> postions = data.getIntegerArrayListExtra("postions");
            String excelName = data.getStringExtra("excelName");

            int machineType = templateConfig.getMachineType();
            String type;
            if (machineType == 1){
                type = "标签";
            } else if (machineType == 2){
                type = "票据";
            } else {
                type = "76针打";
            }
            UMDataBurialPointUtil.excelContentImport(type,String.valueOf(getUseTime()),showkey ? "是" : "否");

            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (currentVisibleDrawingBoardFragment != null) {
                currentVisibleDrawingBoardFragment.excelImportLabel(path, excelData, excelKeyData, dataMaxLineCount, showkey, key, postions,excelName);
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // Recognition reads the photo written by CameraActivity, and its text goes to
            // TextRecResultActivity, which answers through request code 6. Errors are only logged.
            RecognizeService.recGeneralBasic(this, FileUtil.getSaveFile(this).getAbsolutePath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    XLabelLogUtil.d("Result=" + result);
                    Intent intent = new Intent(DrawingBoardActivity.this, TextRecResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 6);
                }

                @Override
                public void onError(String error) {
                    XLabelLogUtil.e("Error=" + error);
                }
            });
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // The result type picks the label: 1 makes text, 3 a QR code, 2 a barcode; any other
            // type adds nothing. Here the flag passed to addViewBornTagAttributeEvent is false,
            // where the logo and picture branches pass true.
            String result = data.getStringExtra("scan_code_result");
            int type = data.getIntExtra("scan_code_result_type", 0);
            DrawingBoardFragment currentVisibleDrawingBoardFragment;
            TextLabelAttributeBean textLabelAttributeBean;
            LabelAttributeBean labelAttributeBean;
            switch (type) {
                case 1:
                    UMDataBurialPointUtil.editImageRecognitionResult("文本");
                    // checkList is replaced by the result's list. A null list gives one text label
                    // from result, skipped if result is empty. A non-null list gives one text
                    // label per entry, added in a single call.
                    checkList = data.getStringArrayListExtra("list");
                    if (checkList == null) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                        if (currentVisibleDrawingBoardFragment != null) {

                            textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                                    .setText(result)
                                    .setInputDataType(1)
                                    .build();
                            labelAttributeBean = new LabelAttributeBean.Builder()
                                    .setLabelType(1)
                                    .setWidth(-2)
                                    .setHeight(-2)
                                    .setExt(textLabelAttributeBean)
                                    .setStretchDirection(1)
                                    .build();
                            currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(labelAttributeBean, false);
                        }
                    } else {
                        List<LabelAttributeBean> textList = new ArrayList<>();
                        for (int i = 0; i < checkList.size(); i++) {
                            textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                                    .setText(checkList.get(i))
                                    .setInputDataType(1)
                                    .build();
                            labelAttributeBean = new LabelAttributeBean.Builder()
                                    .setLabelType(1)
                                    .setWidth(-2)
                                    .setHeight(-2)
                                    .setExt(textLabelAttributeBean)
                                    .setStretchDirection(1)
                                    .build();
                            textList.add(labelAttributeBean);
                        }
                        currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                        if (currentVisibleDrawingBoardFragment != null && !textList.isEmpty()) {
                            currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(textList);
                        }
                    }
                    break;
                case 3:
                    UMDataBurialPointUtil.editImageRecognitionResult("二维码");
                    currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                    if (currentVisibleDrawingBoardFragment != null) {

                        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = new QRCodeLabelAttributeBean.Builder()
                                .setContent(result)
                                .setInputDataType(1)
                                .build();

                        LabelAttributeBean labelAttribute = new LabelAttributeBean.Builder()
                                .setLabelType(7)
                                .setExt(qrCodeLabelAttributeBean)
                                .setWidth((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                                .setHeight((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                                .setStretchDirection(0)
                                .build();
                        currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(labelAttribute, false);
                    }
                    break;
                case 2:

                    UMDataBurialPointUtil.editImageRecognitionResult("一维码");

                    // Barcode labels are added only when ImgUtil.isCodeState() is true. Their size
                    // is 15mm by 10mm, scaled by the board's ratios.
                    if (!ImgUtil.isCodeState()) {
                        return;
                    }
                    currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                    if (currentVisibleDrawingBoardFragment != null) {
                        BarCodeLabelAttributeBean barCodeLabelAttributeBean = new BarCodeLabelAttributeBean.Builder()
                                .setContent(result)
                                .setInputDataType(1)
                                .build();

                        LabelAttributeBean labelAttribute = new LabelAttributeBean.Builder()
                                .setLabelType(2)
                                .setExt(barCodeLabelAttributeBean)
                                .setWidth((int) (ConvertUtil.mm2px(15) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                                .setHeight((int) (ConvertUtil.mm2px(10) * currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                                .setStretchDirection(0)
                                .build();
                        currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(labelAttribute, false);
                    }
                    break;
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Request code 4 carries an edited config and the print mode in use before the edit
            // (default 2). Density is recomputed only when the machine type or the saved print
            // mode has changed.
            TemplateConfigBean resultTemplateConfig = (TemplateConfigBean) data.getSerializableExtra("data_template_config");

            int oldPrintMode = data.getIntExtra("oldPrintMode",2);

            XLabelLogUtil.d("resultTemplateConfig -> " + JSON.toJSONString(resultTemplateConfig));
            XLabelLogUtil.d("oldPrintMode -> " + oldPrintMode);

            //更新密度
            int machineType = templateConfig.getMachineType();
            int newPrinterMode = Hawk.get("device_print_mode", 2);

            //检测机器类型或打印模式是否发生改变
            if (resultTemplateConfig != null && (machineType != resultTemplateConfig.getMachineType() || oldPrintMode != newPrinterMode)){
                setPrintDensity(resultTemplateConfig.getMachineType(),newPrinterMode);
            }

            if (resultTemplateConfig != null) {

                // When the configs differ, boards are refreshed in one of two ways. A change in
                // width, height or background refreshes each attached board's full config, which
                // takes priority. Otherwise a cable-label difference refreshes only that part.
                boolean updateTemplate = templateConfig.unequals(resultTemplateConfig);

                if (updateTemplate) {
                    //尺寸或背景变化时需要刷新画板的模板配置
                    boolean clearCanvas = templateConfig.getHeight() != resultTemplateConfig.getHeight() || templateConfig.getWidth() != resultTemplateConfig.getWidth() || !TextUtils.equals(templateConfig.getLabelBackground(), resultTemplateConfig.getLabelBackground());
                    //检测线缆标差异化参数
                    boolean cableLabelDiff = templateConfig.cableLabelConfigUnequals(resultTemplateConfig);

                    if (clearCanvas || cableLabelDiff){
                        // A single deep copy of the result is shared by all attached boards, kept
                        // separate from templateConfig.
                        TemplateConfigBean templateConfigBean = DeepCopyUtil.deepCopy(resultTemplateConfig);

                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (!(fragment instanceof DrawingBoardFragment)){
                                continue;
                            }

                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            if (clearCanvas){
                                drawingBoardFragment.refreshTemplateConfig(templateConfigBean);
                                continue;
                            }

                            if (cableLabelDiff){
                                //刷新差异化配置
                                drawingBoardFragment.refreshCableLabelConfig(templateConfigBean);
                            }
                        }
                    }

                    // Updates templateConfig in place, so every holder of this instance sees the
                    // new attributes.
                    templateConfig.setAttribute(resultTemplateConfig);
                }
            }
        }else if (requestCode == 177){
            //预览打印返回
            showLoadingDialog();
            // After the preview screen returns, the connection is tested again before printing.
            // Start arrives one-based and becomes zero-based: 1 gives 0, 5 gives 4, 0 stays 0. End
            // stays -1, or is raised to at least start, e.g. start 4 with end 2 gives 4.
            XlabelPrintUtil.getInstance().testConnected(DrawingBoardActivity.this, new XlabelTestConnectListener() {
                @Override
                public void onSuccess() {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    int count = data.getIntExtra("count", 0);
                    // The density chosen in the preview replaces printDensity, so later quick or
                    // preview prints start from it; a missing extra gives 0.
                    printDensity = data.getIntExtra("density", 0);
                    float printSpeed = data.getFloatExtra("printSpeed", 0);
                    int start = data.getIntExtra("start", 0);
                    int offsetV = data.getIntExtra("offsetV", 0);
                    int offsetH = data.getIntExtra("offsetH", 0);
                    start = (start >= 1) ? start - 1 : start;
                    int end = data.getIntExtra("end", -1);
                    end = end != -1 ? Math.max(start, end) : end;

                    XLabelLogUtil.d("预览打印返回 count -> " + count);
                    XLabelLogUtil.d("预览打印返回 printDensity -> " + printDensity);
                    XLabelLogUtil.d("预览打印返回 printSpeed -> " + printSpeed);
                    XLabelLogUtil.d("预览打印返回 start -> " + start);
                    XLabelLogUtil.d("预览打印返回 end -> " + end);
                    XLabelLogUtil.d("预览打印返回 offsetV -> " + offsetV);
                    XLabelLogUtil.d("预览打印返回 offsetH -> " + offsetH);

                    templateConfig.sethOffset(offsetH);
                    templateConfig.setvOffset(offsetV);

                    int maxStringSerialNumber = 0;
                    boolean existSerialNumberInput = false;

                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DrawingBoardFragment){
                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            ChildDrawingBoardViewModel childViewModel = drawingBoardFragment.viewModel;
                            // When end is above 0, each Excel-bound board jumps to row start if
                            // that row exists, and the page title updates. For example, start 4
                            // with 10 rows shows "5/10".
                            if (end > 0) {
                                if (childViewModel.excelData != null && !childViewModel.excelData.isEmpty()) {
                                    if (start < childViewModel.dataMaxLineCount) {
                                        drawingBoardFragment.onCurrentExcelDataSelectPositionChangeEvent(start, false);
                                        viewModel.excelDataPageTitle.setValue(((start + 1) + "/" + childViewModel.dataMaxLineCount));
                                    }
                                }
                            }
                            if (!existSerialNumberInput){
                                existSerialNumberInput = drawingBoardFragment.checkLabelExistSerialNumberInput();
                            }

                            //取所有画板中序列号标签的最大值
                            maxStringSerialNumber = Math.max(drawingBoardFragment.getLayoutDrawingBoard().hasSerialNumberSequenceLabel(), maxStringSerialNumber);
                        }
                    }


                    // Both the copy count and the number of copies per page come from the
                    // preview's count.
                    PrintConfigBean printConfigBean = new PrintConfigBean(count, 0, printDensity, count, 0);

                    // The preview's printSpeed fills the last argument, where quick printing
                    // passes zoom 0.
                    TemplatePrinterThread printerThread = new TemplatePrinterThread(start, end, start, templateConfig, printConfigBean, DrawingBoardActivity.this, existSerialNumberInput, maxStringSerialNumber,1,printSpeed);
                    TemplateThreadPoolManager.INSTANCE.executeRunnable(printerThread);

                }

                @Override
                public void onFailure() {
                    // Unlike the quick-print failure, the screen stays open after reporting
                    // PRINTER_FAILED.
                    XLabelLogUtil.e("打印失败");
                    XlabelPrintUtil.getInstance().resetStatus();
                    Message message = Message.obtain();
                    message.what = MyDrawingBoardActivityHandler.PRINTER_FAILED;
                    sendMessageToHandler(message);
                }
            });


        }
    }
    //发送消息给主线程handler
    public void sendMessageToHandler(Message message) {
        // Messages sent after onDestroy are dropped because handler is null by then.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and its listener cleared, so a reused instance can't call back
        // into this destroyed activity.
        if (recognitionChooseDialog != null) {
            recognitionChooseDialog.dismiss();
            recognitionChooseDialog.setOnChooseListener(null);
            recognitionChooseDialog = null;
        }
        if (handler != null) {
            // Pending messages are removed before the reference is dropped, so none reach the
            // handler after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        //当标签编辑页面完全销毁的时候,也应该将标签的唯一id重置
        TemplateUtil.resetLabelID();

        //释放toast
        Toaster.cancel();
        // The label id counter and pending toasts are cleared before the base destroy runs.
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // The display ratio is recomputed on every resume, including after returning from another
        // screen or the background.
        super.onResume();
        //切到后台再回来的时候,重新再检测一次显示比例
        ConvertUtil.refreshRatio();
    }
}
