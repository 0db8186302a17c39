/*
 * Acts as the shared state and event hub of the drawing board screen and its fragments. Its many
 * XLabelLiveData fields carry commands such as add, delete, zoom, align, layer, select, and back
 * and forward operations, along with state notices between views. A few plain fields track the
 * current page index, panel visibility and the chosen share method. Its one method,
 * materialPreparation, runs the save pipeline on the template thread pool and reports progress
 * through hideLoadingPopup and messages to the activity's handler.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.toast.Toaster;
import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ShareMethodEnum;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.listenner.SaveCoverListener;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.xlabel.util.FileUtil;
import com.lanlatra.xlabel.util.OssUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.MyDrawingBoardActivityHandler;
import com.lanlatra.xlabel.util.drawingboard.TemplateBitmapUtil;
import com.lanlatra.xlabel.util.drawingboard.TemplateMaterialThread;
import com.lanlatra.xlabel.util.drawingboard.TemplateThreadPoolManager;
import com.lanlatra.xlabel.util.um.buriedpoint.TemplateDataBurialPointHelp;
import com.lanlatra.xlabel.widget.drawingboard.livedata.XLabelLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

/**
 * None of the event fields are read inside this class, so what each posted value means is defined
 * by the code that posts it and the code that observes it.
 */
public class DrawingBoardViewModel extends BaseViewModel {

    /**
     * 当前显示的 DrawingBoardFragment 的下标
     */
    public int currentDrawingBoardPosition = 0;
    /**
     * 标签方向 LiveData
     */
    public XLabelLiveData<Integer> labelDirectionLivedData = new XLabelLiveData<>();
    /**
     * 标签旋转 LiveData
     */
    public XLabelLiveData<LabelAttributeBean> labelRotationLivedData = new XLabelLiveData<>();
    /**
     * 标签复制 LiveData
     */
    public XLabelLiveData labelCopyLivedData = new XLabelLiveData<>();
    /**
     * 标签锁定 LiveData
     */
    public XLabelLiveData<Boolean> labelLockingLiveData = new XLabelLiveData<>();
    /**
     * 标签多选 LiveData
     */
    public XLabelLiveData<Boolean> labelMultipleChoiceLiveData = new XLabelLiveData<>();
    /**
     * 标签全选 LiveData
     */
    public XLabelLiveData<Boolean> labelSelectAllLiveData = new XLabelLiveData<>();

    //标签属性变更监听
    public XLabelLiveData<LabelAttributeBean> labelAttributeUpdateLiveData = new XLabelLiveData<>();
    //标签编辑状态监听
    public XLabelLiveData<Boolean> labelLockingStateUpdateLiveData = new XLabelLiveData<>();
    //标签全选监听
    public XLabelLiveData<Boolean> labelSelectAllStateUpdateLiveData = new XLabelLiveData<>();
    //标签编辑淡模态框呼出
    public XLabelLiveData<LabelAttributeBean> labelEditLiveData = new XLabelLiveData<>();
    //标签字体大小变化
    public XLabelLiveData<Float> labelTextSizeChangeLiveData = new XLabelLiveData<>();
    //Excel 绑定参数变化 通知下游设置
    public XLabelLiveData<ExcelBindChangeEvent> excelBindParameterChange = new XLabelLiveData<>();
    //Excel 数据变化 文本同步 通知下游设置
    public XLabelLiveData<ExcelBindChangeEvent> excelDataSynchronous = new XLabelLiveData<>();
    //隐藏标签操作界面
    public XLabelLiveData hideLabelOperationPanel = new XLabelLiveData<>();
    //标签双击事件
    public XLabelLiveData labelDoubleClickEvent = new XLabelLiveData<>();
    //标签单击事件
    public XLabelLiveData labelSingleClickEvent = new XLabelLiveData<>();
    //画板全局缩放比
    public XLabelLiveData<Float> zoomScale = new XLabelLiveData<>();
    //画板缩放倍率重置
    public XLabelLiveData zoomResetScale = new XLabelLiveData<>();
    //待操作的标签属性
    public XLabelLiveData<LabelAttributeBean> waitOperationLabelAttribute = new XLabelLiveData<>();
    //当前操作的标签属性
    public XLabelLiveData<LabelAttributeBean> currentOperationLabelAttribute = new XLabelLiveData<>();
    //标签下方操作面板 显隐控制位
    public boolean llOperationPanelVisibility = false;
    //标签对齐事件方式
    public XLabelLiveData<Integer> alignmentEvent = new XLabelLiveData<>();
    //添加子元素 LiveData
    public XLabelLiveData<Integer> addViewEvent = new XLabelLiveData<>();
    //添加 OP 元素 LiveData
    public XLabelLiveData<String> addViewOpEvent = new XLabelLiveData<>();
    //删除子孩子元素
    public XLabelLiveData delChildViewEvent = new XLabelLiveData<>();
    //缩小当前选择的孩子 LiveData
    public XLabelLiveData narrowChildViewEvent = new XLabelLiveData<>();
    //放大当前选择的孩子 LiveData
    public XLabelLiveData enlargeChildViewEvent = new XLabelLiveData<>();
    //执行退操作 LiveData
    public XLabelLiveData performRetrogressiveOperationEvent = new XLabelLiveData<>();
    //执行进操作 LiveData
    public XLabelLiveData performForwardOperationEvent = new XLabelLiveData<>();
    //退操作栈是否有效
    public XLabelLiveData<Boolean> retrogressiveStackValidEvent = new XLabelLiveData<>();
    //进操作栈是否有效
    public XLabelLiveData<Boolean> forwardStackValidEvent = new XLabelLiveData<>();
    //多选模式 事件
    public XLabelLiveData<Boolean> multipleSelectionModeEvent = new XLabelLiveData<>();
    //excel 数据页 标题显示
    public XLabelLiveData<String> excelDataPageTitle = new XLabelLiveData<>();
    //标签 选中数量提醒
    public XLabelLiveData<Integer> labelSelectCountNotice = new XLabelLiveData<>();
    //标签 数量变化提醒
    public XLabelLiveData<Integer> labelCountChangeNotice = new XLabelLiveData<>();
    //标签 清空画布事件
    public XLabelLiveData clearAllEvent = new XLabelLiveData<>();
    //标签 标签图层调整事件
    public XLabelLiveData<Integer> labelLayerEvent = new XLabelLiveData<>();

    //当前选中的分享方式
    public ShareMethodEnum currentlySelectedSharingMethod = ShareMethodEnum.LINK;

    public DrawingBoardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 素材保存 处理
     *
     * @param op 保存成功后操作码
     */
    public void materialPreparation(DrawingBoardActivity activity, List<Fragment> fragments,
                                    TemplateConfigBean templateConfig,
                                    TemplateDataBurialPointHelp templateDataBurialPointHelp,
                                    int op) {
        // Runs on the template thread pool. First renders and saves the cover bitmap and uploads
        // it. It then sets activity.coverUrl and downloads every network material image. Last, it
        // sends a DOWNLOAD_IMAGE_RESULT message to the activity handler with Pair(op, {successes,
        // failures}). A failure before the download step shows a toast and hides the loading popup
        // instead.
        TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> {
            //等待 0.5 秒
            try {
                // The half-second pause runs on the pool thread before the cover is rendered. An
                // interrupt is only printed, and the pipeline carries on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //生成封面图片
            Bitmap bitmap = TemplateBitmapUtil.getPreViewBitmap(activity, 0,
                    templateConfig);

            // With no preview bitmap the pipeline stops here with a retry toast. No handler
            // message is sent, so the save flow ends with only the popup hidden.
            if (bitmap == null) {
                Toaster.show(Ktx.app.getString(R.string.operation_failed_please_try_again));
                //隐藏 加载框
                hideLoadingPopup.postValue(true);
                return;
            }

            //保存封面
            FileUtil.saveBitmap(bitmap, DrawingBoardActivity.materialPath,
                    null, new SaveCoverListener() {
                        // path is the saved cover file. Only a successful upload of it continues
                        // to the material downloads.
                        @Override
                        public void onComplate(String path) {
                            OssUtil.getInstance().upLoadImg(path, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    //走对应的保存逻辑
                                    activity.coverUrl = url;

                                    // Collects material URLs from every page, skipping any
                                    // fragment that is not a DrawingBoardFragment and flattening
                                    // each page's list. Duplicates are kept, so pages listing [a,
                                    // b] and [a] give size 3 and start three downloads.
                                    List<String> materialUrls =
                                            fragments.stream()
                                                    .filter(fragment -> fragment instanceof DrawingBoardFragment)
                                                    .map(fragment -> (DrawingBoardFragment) fragment)
                                                    .map(DrawingBoardFragment::getMaterialUrl).flatMap(Collection::stream)
                                                    .collect(ArrayList::new, List::add, List::addAll);
                                    int size = materialUrls.size();

                                    //没有网络素材
                                    //直接走保存逻辑
                                    if (size == 0) {
                                        // Even with no materials the handler receives
                                        // DOWNLOAD_IMAGE_RESULT, here with counts {0, 0}. The op
                                        // value therefore reaches the handler the same way as
                                        // after a download round.
                                        Message message = Message.obtain();
                                        message.what = MyDrawingBoardActivityHandler.DOWNLOAD_IMAGE_RESULT;
                                        message.obj = new Pair<>(op, new int[]{0, 0});
                                        activity.sendMessageToHandler(message);
                                        return;
                                    }

                                    //下载所有素材图片 全部结束后通知保存
                                    activity.downloadedImagesSuccess = 0;
                                    // The counters live on the activity and are reset before any
                                    // download starts, so totals from an earlier save cannot count
                                    // toward this round's completion check.
                                    activity.downloadedImagesFail = 0;
                                    materialUrls.stream().forEach(imageUrl -> {
                                        // One download starts per URL. Completion is found by
                                        // counting callbacks, not by waiting: whichever callback
                                        // brings success plus fail up to size sends the message.
                                        // For size 3 with two successes and one failure, the last
                                        // callback sees 2 + 1 == 3 and sends Pair(op, {2, 1}).
                                        TemplateMaterialThread.downloadImage(activity, imageUrl,
                                                new TemplateMaterialThread.OnImageDownloadListener() {
                                                    @Override
                                                    public void onDownloadSuccess(String path) {
                                                        //本地路径 ---> Uri
                                                        XLabelLogUtil.d("网络素材路径对应的本地 path ->" + path);
                                                        // The Uri is built only for this log line and is not
                                                        // passed on.
                                                        XLabelLogUtil.d("网络素材路径对应的本地 uri ->" + Uri.fromFile(new File(path)).toString());

                                                        activity.downloadedImagesSuccess++;
                                                        // The check follows the increment, so the callback
                                                        // that finishes the last image counts itself before
                                                        // comparing with size.
                                                        if (activity.downloadedImagesSuccess
                                                                + activity.downloadedImagesFail == size) {
                                                            Log.d("hzq", "所有图片下载完成！");

                                                            Message message = Message.obtain();
                                                            message.what = MyDrawingBoardActivityHandler.DOWNLOAD_IMAGE_RESULT;
                                                            message.obj = new Pair<>(op,
                                                                    new int[]{activity.downloadedImagesSuccess,
                                                                            activity.downloadedImagesFail});
                                                            activity.sendMessageToHandler(message);
                                                        }
                                                    }

                                                    @Override
                                                    public void onDownloadFailed(String imageUrl) {
                                                        // A failed image still counts toward size, so the
                                                        // handler is notified even when some downloads fail,
                                                        // with the failures in the second array slot.
                                                        activity.downloadedImagesFail++;
                                                        XLabelLogUtil.d("部分图片下载失败！ -> " + imageUrl);

                                                        if (activity.downloadedImagesSuccess
                                                                + activity.downloadedImagesFail == size) {
                                                            XLabelLogUtil.d("所有图片下载完成！");

                                                            Message message = Message.obtain();
                                                            message.what = MyDrawingBoardActivityHandler.DOWNLOAD_IMAGE_RESULT;
                                                            message.obj = new Pair<>(op,
                                                                    new int[]{activity.downloadedImagesSuccess,
                                                                            activity.downloadedImagesFail});
                                                            activity.sendMessageToHandler(message);
                                                        }
                                                    }
                                                });
                                    });
                                }

                                @Override
                                public void onFail(String error) {
                                    // A failed cover upload records a failed template save with
                                    // the error text, then shows a toast and hides the popup. No
                                    // handler message is sent.
                                    templateDataBurialPointHelp.saveTemplate(false, error);
                                    Toaster.show(
                                            Ktx.app.getString(
                                                    R.string.FailedToSaveLabel
                                            )
                                    );

                                    //隐藏 加载框
                                    hideLoadingPopup.postValue(true);
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            // Saving the cover bitmap failed, so no upload happens. Unlike the
                            // upload failure, nothing is recorded through
                            // templateDataBurialPointHelp.
                            Toaster.show(Ktx.app.getString(R.string.FailedToSaveLabel));

                            //隐藏 加载框
                            hideLoadingPopup.postValue(true);
                        }
                    });
        });
    }
}
