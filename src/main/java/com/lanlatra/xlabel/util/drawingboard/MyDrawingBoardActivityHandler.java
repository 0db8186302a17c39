/*
 * Runs on the thread that creates the handler and drives the drawing-board activity's follow-up
 * work from message codes. The save chain runs in order. DOWNLOAD_IMAGE_RESULT hands local image
 * paths to TemplateMaterialThread, or sends UPLOAD_IMAGE_RESULT directly. UPLOAD_IMAGE_RESULT
 * forwards the operation value as UPLOAD_TEMPLATE, and UPLOAD_TEMPLATE sends the canvas JSON
 * through TemplateUploadWorker. Printing loops through PRINTER_START, and each PRINTER_SUCCESS
 * with pages left re-sends PRINTER_START. INIT_DRAW_COMPLETE messages count down the boards still
 * drawing, and the last one starts the type-specific action. Every message is dropped once the
 * weakly held activity has been collected.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.TemplatePrinterResultBean;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.worker.template.TemplateUploadWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONException;

public class MyDrawingBoardActivityHandler extends Handler {
    public static final int DOWNLOAD_IMAGE_RESULT = 0;                                //下载图片结果
    public static final int UPLOAD_IMAGE_RESULT = 1;                                  //上传图片结果
    public static final int REFRESH_MATERIAL_PATH = 2;                                //刷新远程图层本地路径
    public static final int UPLOAD_TEMPLATE = 3;                                      //上传模板
    public static final int INIT_EXCEL_PERMISSION = 4;                                //获取文件读写权限
    public static final int PRINTER_CONNECT_FAIL = 5;                                 //打印机端口链接失败
    public static final int PRINTER_SUCCESS = 6;                                      //打印状态返回  成功
    public static final int PRINTER_FAILED = 7;                                       //打印状态返回  失败
    public static final int PRINTER_START = 8;                                        //开始单页打印
    public static final int INIT_DRAW_COMPLETE = 9;                                   //每个fragment绘制完成
    public static final int PRINT_MODE_MATCHING_INSPECT_FAILED = 10;                  //打印机型号匹配检查提示
    /**
     * Starts at the template's label count and loses one per INIT_DRAW_COMPLETE. It stays 0 if the
     * handler was built with a null activity, so then the first completion already triggers the
     * follow-up.
     */
    public int drawingBoardWaitingDrawingCount=0;//需要绘制fragment个数
    /**
     * A single worker instance is reused for every UPLOAD_TEMPLATE message this handler receives.
     */
    private TemplateUploadWorker templateUploadWorker = new TemplateUploadWorker();//模板上传 Worker

    //持有弱引用DrawingBoardActivity,GC回收时会被回收掉.
    private final WeakReference<DrawingBoardActivity> activityWeakReference;


    /**
     * Only a weak reference is kept, so a queued or delayed message cannot keep a finished
     * activity alive.
     */
    public MyDrawingBoardActivityHandler(@Nullable DrawingBoardActivity activity) {
        activityWeakReference = new WeakReference<DrawingBoardActivity>(activity);
        if (activity!=null){
            drawingBoardWaitingDrawingCount=activity.templateConfig.getLabelNum();
        }
    }
    @Override
    public void handleMessage(@NonNull Message msg) {
        // Resolved once per message. All branches below use this local strong reference, including
        // the upload callbacks and the delayed runnable that capture it.
        DrawingBoardActivity drawingBoardActivity = activityWeakReference.get();
        if (drawingBoardActivity == null) {
            //弱引用是否已经被回收
            return;
        }
        // Codes not listed here fall through without effect.
        switch (msg.what){
            case DOWNLOAD_IMAGE_RESULT:
                //下载后远程图层图片到本地结果回调
                Pair<Integer, int[]> downResultPair = (Pair<Integer, int[]>) msg.obj;
                XLabelLogUtil.d("DOWNLOAD_IMAGE_RESULT op ->"+downResultPair.getFirst());
                XLabelLogUtil.d("DOWNLOAD_IMAGE_RESULT result ->"+JSON.toJSONString(downResultPair.getSecond()));
                // The second array element is the failure indicator: any non-zero value aborts the
                // save, records a failed save, hides the loading dialog and stops the chain. For
                // example, {0, 0} passes and {0, 2} stops.
                int[] downResultInts = downResultPair.getSecond();
                if (downResultInts[1] != 0) {
                    //保存模板埋点---上传失败
                    drawingBoardActivity.templateDataBurialPointHelp.saveTemplate(false,"网络异常");
                    XLabelLogUtil.e("drawingBoardActivity.downloadedImagesFail -> " + downResultInts[1]);
                    Toaster.show(R.string.FailedToSaveLabel);
                    drawingBoardActivity.hiddenLoadingDialog();
                    return;
                }

                // The operation value is carried unchanged through every later step of the chain;
                // UPLOAD_TEMPLATE treats 1 as share and anything else as save.
                int operation = downResultPair.getFirst();

                // Gathers the material paths of every DrawingBoardFragment currently attached, so
                // a multi-board template uploads all boards' images in one batch.
                List<Fragment> getDownResultFragmentList = drawingBoardActivity.getSupportFragmentManager().getFragments();
                List<String> getDownResultAllMaterial = new ArrayList<>();
                // 下载完成需要上传
                for (Fragment fragment : getDownResultFragmentList) {
                    if (fragment instanceof DrawingBoardFragment) {
                        getDownResultAllMaterial.addAll(((DrawingBoardFragment) fragment).getMaterialLocalPath());
                    }
                }
                if (!getDownResultAllMaterial.isEmpty()) {
                    // The path list, this activity's handler and the operation value go to the
                    // shared thread pool, keeping the image work off this thread.
                    TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplateMaterialThread(getDownResultAllMaterial, drawingBoardActivity.handler,operation));
                } else {
                    //没有需要上传的图片，直接发送上传成功结果
                    Message downMessageResult = Message.obtain();
                    downMessageResult.what = UPLOAD_IMAGE_RESULT;
                    // A {0, 0} result passes the failure check in UPLOAD_IMAGE_RESULT, so the
                    // chain goes on to the template upload exactly as if an upload had succeeded.
                    int[] finish = new int[]{0, 0};
                    downMessageResult.obj = new Pair<>(downResultPair.getFirst(), finish);
                    sendMessage(downMessageResult);
                }
                break;
            case UPLOAD_IMAGE_RESULT:
                //上传图层结果回调
                Pair<Integer, int[]> updateResultPair = (Pair<Integer, int[]>) msg.obj;

                XLabelLogUtil.d("UPLOAD_IMAGE_RESULT op ->" + updateResultPair.getFirst());
                XLabelLogUtil.d("UPLOAD_IMAGE_RESULT result ->" + JSON.toJSONString(updateResultPair.getSecond()));
                int[] updateResult = updateResultPair.getSecond();
                // Same failure rule as the download step: a non-zero second element ends the chain
                // with a failure toast.
                if (updateResult[1] != 0) {
                    //上传埋点--失败
                    drawingBoardActivity.templateDataBurialPointHelp.saveTemplate(false,"网络异常");
                    XLabelLogUtil.e("drawingBoardActivity.downloadedImagesFail -> " + updateResult[1]);
                    Toaster.show(R.string.FailedToSaveLabel);
                    drawingBoardActivity.hiddenLoadingDialog();
                    return;
                }
                // Only the operation value is passed on, boxed as an Integer; UPLOAD_TEMPLATE
                // unboxes it with an int cast.
                Message message = Message.obtain();
                message.what = UPLOAD_TEMPLATE;
                message.obj = updateResultPair.getFirst();
                sendMessage(message);
                break;
            case UPLOAD_TEMPLATE:
                //上传模板数据，op为1时走分享流程，否则保存到服务端
                int templateUploadOp = (int) msg.obj;
                XLabelLogUtil.d("UPLOAD_TEMPLATE templateUploadOp -> " + templateUploadOp);
                // Boards are read in the order the fragment manager returns them, and that order
                // becomes the order of the uploaded canvas data.
                List<Fragment> uploadTemplateFragmentList = drawingBoardActivity.getSupportFragmentManager().getFragments();
                List<JSONArray> uploadTemplateDrawingData = new ArrayList<>();
                for (Fragment fragment : uploadTemplateFragmentList) {
                    if (fragment instanceof DrawingBoardFragment) {
                        uploadTemplateDrawingData.add(((DrawingBoardFragment) fragment).getDrawingBoardJson());
                    }
                }
                if (!uploadTemplateDrawingData.isEmpty()) {
                    // One board uploads its own array. With several boards, the list's string form
                    // wraps each board array in an outer array, for example two boards become
                    // [[...],[...]]. The result is reparsed as an org.json array, which is where
                    // JSONException can arise.
                    String canvasDataJson= uploadTemplateDrawingData.size() == 1 ? uploadTemplateDrawingData.get(0).toJSONString(): uploadTemplateDrawingData.toString();
                    XLabelLogUtil.d("画板数据 -> " + canvasDataJson);
                    XLabelLogUtil.d("模板数据 -> " + JSON.toJSONString(drawingBoardActivity.templateConfig));
                    try {
                        // Sharing hides the dialog and opens the share popup with the returned
                        // string; its failure only shows a generic toast and records no burial
                        // point.
                        if (templateUploadOp == 1) {
                            //如果是分享标签到服务器--走这条流程
                            templateUploadWorker.shareTemplate(drawingBoardActivity.templateConfig, drawingBoardActivity.coverUrl, new org.json.JSONArray(canvasDataJson), new TemplateUploadWorker.OnUploadListener<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    drawingBoardActivity.hiddenLoadingDialog();
                                    drawingBoardActivity.showSharePlatformPopup(data);
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    drawingBoardActivity.hiddenLoadingDialog();
                                    Toaster.show(R.string.operation_failed_please_try_again);
                                }
                            });
                        } else {
                            // The activity's isUpdate flag is passed to the worker so it can tell
                            // an update of an existing template from a new one.
                            templateUploadWorker.upload(drawingBoardActivity.templateConfig, drawingBoardActivity.coverUrl, new org.json.JSONArray(canvasDataJson), drawingBoardActivity.isUpdate, new TemplateUploadWorker.OnUploadListener<DefaultResult>() {
                                @Override
                                public void onSuccess(DefaultResult data) {
                                    //保存模板埋点---上传成功
                                    drawingBoardActivity.templateDataBurialPointHelp.saveTemplate(true,"");
                                    // After a 500 ms delay the handler hides the dialog, emits
                                    // "save_success" through React Native's device event emitter
                                    // and closes the activity. Because this is a runnable on this
                                    // handler, the activity is captured strongly until it runs.
                                    postDelayed(()->{
                                        drawingBoardActivity.hiddenLoadingDialog();
                                        Toaster.show(R.string.save_successfully);
                                        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                                .emit("save_success", "");
                                        drawingBoardActivity.finish();
                                    },500);
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    //保存模板埋点---上传失败
                                    drawingBoardActivity.templateDataBurialPointHelp.saveTemplate(false,errorMessage);

                                    drawingBoardActivity.hiddenLoadingDialog();
                                    // Error code "5001" opens the cloud duplication dialog instead
                                    // of the generic upload-failure toast.
                                    if (TextUtils.equals(errorCode,"5001")){
                                        drawingBoardActivity.showCloudDuplicationTipsDialog();
                                    }else {
                                        Toaster.show(R.string.FailToUpload);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        //保存模板埋点---上传模板JSON异常
                        drawingBoardActivity.templateDataBurialPointHelp.saveTemplate(false,"上传模板JSON异常");

                        drawingBoardActivity.hiddenLoadingDialog();
                        e.printStackTrace();
                    }
                }
                break;
            case INIT_EXCEL_PERMISSION:
                XLabelLogUtil.d("INIT_EXCEL_PERMISSION");
                // Asks for read and write storage permission with the activity's request code.
                // MyDrawingBoardFragmentHandler sends this code with a 500 ms delay when Excel
                // parsing lacks access.
                drawingBoardActivity.requestPermission(60010, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case PRINTER_CONNECT_FAIL:
                drawingBoardActivity.hiddenLoadingDialog();
                // Every print-ending branch clears the keep-screen-on flag, so the screen may
                // sleep again once printing stops.
                drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Toaster.show(R.string.ErrorPrinting);
                break;
            case PRINTER_SUCCESS:
                //单页打印成功---下一页开始打印
                String result = (String) msg.obj;
                // The result arrives as a JSON string and is parsed into the bean; its count
                // decides whether more pages remain.
                TemplatePrinterResultBean templateprinterresultbeanSuccess = JSON.parseObject(result, TemplatePrinterResultBean.class);
                //判断有没有后面的页可以开始打印
                if (templateprinterresultbeanSuccess.getCount() <= 0) {
                    drawingBoardActivity.templateDataBurialPointHelp.printComplete(templateprinterresultbeanSuccess);
                    //全部打印完成
                    drawingBoardActivity.hiddenLoadingDialog();
                    drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // A type 3 page closes itself when printing finishes, after the completion
                    // burial point and before the toast.
                    if (drawingBoardActivity.type == 3) {
                        //type为3时打印完成后关闭页面
                        drawingBoardActivity.finish();
                    }
                    Toaster.show(R.string.finished_printing);
                } else {
                    // The same bean is serialized again and sent as PRINTER_START through the
                    // activity, so each page waits for the previous page's result before it
                    // starts.
                    Message printNextMessage = Message.obtain();
                    printNextMessage.obj = JSON.toJSONString(templateprinterresultbeanSuccess);
                    printNextMessage.what = PRINTER_START;
                    drawingBoardActivity.sendMessageToHandler(printNextMessage);
                }
                break;
            case PRINTER_FAILED:
                //打印失败---断开连接---发送异常结果回调
                String printFailedResult = (String) msg.obj;
                TemplatePrinterResultBean templateprinterresultbeanFailed = JSON.parseObject(printFailedResult, TemplatePrinterResultBean.class);

                drawingBoardActivity.templateDataBurialPointHelp.printComplete(templateprinterresultbeanFailed);
                drawingBoardActivity.hiddenLoadingDialog();
                drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                
                Toaster.show(R.string.ErrorPrinting);
                // A failure also drops the current printer port connection before a type 3 page
                // closes.
                XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
                if (drawingBoardActivity.type == 3) {
                    //type为3时打印结束后关闭页面
                    drawingBoardActivity.finish();
                }
                break;
            case PRINTER_START:
                //调用打印处理
                String printResult = (String) msg.obj;
                // Rebuilds the print parameters from the bean: count, seed, density, total count
                // and consumed copies. It then runs TemplatePrinterThread on the shared pool with
                // the Excel range, page position and activity.
                TemplatePrinterResultBean resultBean = JSON.parseObject(printResult, TemplatePrinterResultBean.class);
                //获取打印机配置
                PrintConfigBean printParametersBean = new PrintConfigBean(resultBean.getCount(), resultBean.getPrintSeed(), resultBean.getPrintDensity(), resultBean.getTotalPrintCount(),
                        resultBean.getPrintedCopiesConsumed());
                //执行打印
                TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplatePrinterThread(resultBean.getExcelStart(), resultBean.getExcelEnd(), resultBean.getExcelIndex(), resultBean.getTemplateConfigBean(),
                        printParametersBean, drawingBoardActivity, resultBean.isExistSerialNumberInput(), resultBean.getMaxTransmutationCount(), resultBean.getCurrentPrintPage(), 0.0F));
                break;
            case INIT_DRAW_COMPLETE:
                //每个fragment绘制完成
                int position = (int) msg.obj;
                XLabelLogUtil.d("INIT_DRAW_COMPLETE type -> "+drawingBoardActivity.type);
                XLabelLogUtil.d("第"+position+"块画板绘制完成");
                // 全部画板绘制完成后再根据type执行后续逻辑
                --drawingBoardWaitingDrawingCount;
                // For example, with three boards the first two completions leave 2 and then 1 and
                // return early. The third brings the count to 0 and reaches the type check.
                if (drawingBoardWaitingDrawingCount>0){
                    XLabelLogUtil.d("剩余未绘制完成的画板数量 -> "+drawingBoardWaitingDrawingCount);
                    return;
                }
                // Type 3 runs the quick-print check, while type 2 simulates a tap on the print
                // button; other types do nothing after drawing.
                if (drawingBoardActivity.type==3){
                    //进行快捷打印检查
                    drawingBoardActivity.checkQuickPrinting();
                }else if (drawingBoardActivity.type == 2){
                    //type为2时自动触发打印按钮
                    View button=drawingBoardActivity.findViewById(R.id.txt_print);
                    drawingBoardActivity.onClick(button);
                }
                break;
            case PRINT_MODE_MATCHING_INSPECT_FAILED:
                //type为3时关闭页面
                drawingBoardActivity.hiddenLoadingDialog();
                // A failed printer-model match ends the wait state like a print failure, but it
                // shows no toast and leaves the port connected.
                drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (drawingBoardActivity.type == 3) {
                    drawingBoardActivity.finish();
                }
                
                break;




        }
    }
}
