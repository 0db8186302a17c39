/*
 * Sends label templates to the server and uploads a page's local images to OSS. upload picks the
 * update or add endpoint from isUpdate, flattening the config bean into separate values with the
 * label JSON as text, and reports the result to an optional listener and then to the view.
 * uploadAllPic walks the page's children one index at a time on a background thread. Each image
 * upload starts the next index only from its success callback, so uploads run in sequence and the
 * images point at remote urls by the time complete is called. The field max holds the last index
 * of the walk.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.TemplateApi;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.TemplateShareBean;
import com.lanlatra.xlabel.config.BaseResponse;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.config.ResponseCallBack;
import com.lanlatra.xlabel.download.MyAsyncTask;
import com.lanlatra.xlabel.function.utils.fileUriUtils;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.listenner.UploadAllPictureListener;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.OssUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.widget.BaseControlView;
import com.lanlatra.xlabel.widget.TemplatePageView;
import com.lanlatra.xlabel.widget.XlabelBgView;
import com.lanlatra.xlabel.widget.XlabelPictureView;

import org.json.JSONArray;

public class TemplateUploadWorker extends TemplateUploadV2P.Presenter {


    /**
     * API client built once in the constructor and reused by every request.
     */
    private TemplateApi templateApi;

    /**
     * Set by uploadAllPic and read by recursiveUploadPic to know where to stop; it goes back to -1
     * when a walk completes with a listener.
     */
    private int max=-1;

    public TemplateUploadWorker(){
        templateApi = Http.createApi(TemplateApi.class);
    }


    /**
     * Sends the config, cover path and label JSON text as one TemplateShareBean. The response's
     * String data goes to the listener's onSuccess, and errors go to onError with the server code
     * and message; the view is not notified here.
     */
    public void shareTemplate(TemplateConfigBean templateConfigBean, String coverPath, JSONArray labelJsonData,final OnUploadListener onUploadListener){
        final TemplateShareBean templateConfig =
                new TemplateShareBean(templateConfigBean,coverPath,labelJsonData.toString());
        templateApi.getShareSessionByTemplateString(templateConfig)
                .enqueue(new ResponseCallBack<BaseResponse<String>>() {
                    @Override
                    public void success(BaseResponse<String> result) {
                        if (onUploadListener != null){
                            onUploadListener.onSuccess(result.data);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        if (onUploadListener != null){
                            onUploadListener.onError(errorCode, msg);
                        }
                    }
                });
    }



    @Override
    public void upload(final TemplateConfigBean templateConfigBean, final String coverPath, final JSONArray labelJsonData,final boolean isUpdate){
        // Same as the five-argument upload with no listener, so only the view is told of the
        // result.
        upload(templateConfigBean, coverPath, labelJsonData, isUpdate, null);
    }

    public void upload(final TemplateConfigBean templateConfigBean, final String coverPath,
                       final JSONArray labelJsonData, final boolean isUpdate, final OnUploadListener onUploadListener){

        // The update call sends the existing templateId as text, and the add call sends the same
        // values without it; both send labelGap as a string.
        if (isUpdate) {
            templateApi.updateTemplete(templateConfigBean.getName(),
                    templateConfigBean.getTemplateId() + "",
                    coverPath,
                    templateConfigBean.getGap(),
                    templateConfigBean.getHeight(),
                    templateConfigBean.getWidth(),
                    templateConfigBean.getPrintDirection(),
                    templateConfigBean.getPaperType(),
                    templateConfigBean.getMachineType(),
                    labelJsonData.toString(),
                    templateConfigBean.getBlackLabelGap(),
                    templateConfigBean.getBlackLabelOffset(),
                    templateConfigBean.getCutAfterPrint(),
                    templateConfigBean.getLabelNum(),
                    String.valueOf(templateConfigBean.getLabelGap()),
                    templateConfigBean.getMultiLabelType(),
                    templateConfigBean.getPaperTearType(),
                    templateConfigBean.getLabelType()).enqueue(new DefaultCallBack<DefaultResult>() {

                @Override
                public void success(DefaultResult result) {
                    XLabelLogUtil.d("添加模板成功");
                    // The listener is notified before the view, and each is skipped when null.
                    if(onUploadListener != null){
                        onUploadListener.onSuccess(result);
                    }

                    if(v != null){
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String errorCode, String msg) {
                    XLabelLogUtil.e("添加模板失败");
                    if(onUploadListener != null){
                        onUploadListener.onError(errorCode, msg);
                    }

                    if(v != null){
                        // Code "5001" is passed on as the number 5001 so the view can tell it
                        // apart; every other failure code becomes 0, and the server message is
                        // kept.
                        if ("5001".equals(errorCode)){
                            v.uploadFailure(5001,msg);
                        } else {
                            v.uploadFailure(0,msg);
                        }
                    }
                }
            });
        } else {
            templateApi.addTemplete(templateConfigBean.getName(),
                    coverPath,
                    templateConfigBean.getGap(),
                    templateConfigBean.getHeight(),
                    templateConfigBean.getWidth(),
                    templateConfigBean.getPrintDirection(),
                    templateConfigBean.getPaperType(),
                    templateConfigBean.getMachineType(), labelJsonData.toString(),
                    templateConfigBean.getBlackLabelGap(),
                    templateConfigBean.getBlackLabelOffset(),
                    templateConfigBean.getCutAfterPrint(),
                    templateConfigBean.getLabelNum(),
                    String.valueOf(templateConfigBean.getLabelGap()),
                    templateConfigBean.getMultiLabelType(),
                    templateConfigBean.getPaperTearType(),
                    templateConfigBean.getLabelType()).enqueue(new DefaultCallBack<DefaultResult>() {

                @Override
                public void success(DefaultResult result) {
                    XLabelLogUtil.d("添加模板成功");
                    if (onUploadListener != null){
                        onUploadListener.onSuccess(result);
                    }

                    if(v != null){
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String errorCode, String msg) {
                    XLabelLogUtil.e("添加模板失败 -> " + msg);
                    if(onUploadListener != null){
                        onUploadListener.onError(errorCode, msg);
                    }

                    if(v != null){
                        if ("5001".equals(errorCode)){
                            v.uploadFailure(5001,msg);
                        } else {
                            v.uploadFailure(0,msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void uploadAllPic(final TemplatePageView templatePage,final Context context, final UploadAllPictureListener listener) {

        // The walk covers indices 0 to childCount-1; e.g. a page with 3 children gives max 2, so
        // indices 0, 1 and 2 are visited and index 3 ends the walk.
        max= templatePage.getChildCount()-1;

        // Runs on a new thread; an exception thrown directly inside it is only printed, so neither
        // the listener nor the view hears of it.
        new Thread(){
            @Override
            public void run() {
                try {
                    recursiveUploadPic(0,templatePage,context,listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Handles one child index and then moves on. Recursion takes the place of a loop so that each
     * step can wait for its upload callback before the next begins.
     */
    private void recursiveUploadPic(final int index, final TemplatePageView templatePage, Context context, final UploadAllPictureListener listener){
        // Past the last index the walk is done: with a listener, max returns to -1 and complete is
        // called.
        if(index > max){
            if(listener != null){
                XLabelLogUtil.d("上传结束");
                max = -1;
                listener.complete();
            }
            return;
        }
        // A null view, or one that is neither a picture nor a background, is skipped by moving to
        // index + 1.
        BaseControlView uploadPictureView = templatePage.getUploadPictureView(index);
        if (uploadPictureView != null) {

            if (uploadPictureView instanceof XlabelPictureView) {
                final XlabelPictureView xlabelPictureView = (XlabelPictureView) uploadPictureView;
                // Only images picked from local storage are uploaded; other picture views are
                // skipped.
                if (xlabelPictureView.isUploadFile()) {//XlabelPictureView本地上传图片
                    Uri uri = xlabelPictureView.getFilePathUri();
                    String scheme = uri.getScheme();

                    String path = "";
                    if (Build.VERSION.SDK_INT >= 30 && "content".equals(scheme)) {
                        path = fileUriUtils.uriToFileApiQ(context,uri);
                    } else {
                        path = xlabelPictureView.getFilePath();
                    }
                    OssUtil.getInstance().upLoadImg(path, new OssTaskCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            // The picture now refers to the remote url. The next index starts
                            // before the local cache copy below is made.
                            xlabelPictureView.setUploadContent(url);
                            recursiveUploadPic(index + 1, templatePage, context, listener);
                            // Keeps a local png of the uploaded image under the app's external
                            // "xlabel/label/" folder, named from ImgUtil.splitIMG(url). It is
                            // downloaded only when the network is available and the file is not
                            // already there.
                            String imageLocationPath = context.getExternalFilesDir("xlabel") + "/label/";
                            if (ImgUtil.isNetworkAvailable(context) && !ImgUtil.fileIsExists(imageLocationPath + ImgUtil.splitIMG(url) + ".png")) {
                                MyAsyncTask myAsyncTask = new MyAsyncTask(context, url);
                                myAsyncTask.execute(url);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // A failed upload reports code 0 to the view and stops the walk: no
                            // later index is visited and complete is not called.
                            if(v != null){
                                v.uploadFailure(0,error);
                            }
                        }
                    });
                } else {//XlabelPictureView不是本地上传图片的
                    recursiveUploadPic(index + 1, templatePage, context, listener);
                }

            } else if (uploadPictureView instanceof XlabelBgView) {

                final XlabelBgView xlabelBgView = (XlabelBgView) uploadPictureView;

                if (xlabelBgView.isUploadFile()) {//背景控件本地上传的图片
                    OssUtil.getInstance().upLoadImg(xlabelBgView.getFilePath(), new OssTaskCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            // The background is switched to the remote url before the walk moves
                            // on.
                            xlabelBgView.setBackground(url);
                            recursiveUploadPic(index + 1, templatePage, context, listener);
                        }

                        @Override
                        public void onFail(String error) {
                            if(v != null){
                                v.uploadFailure(0,error);
                            }
                        }
                    });
                } else {//背景控件不是本地上传图片的
                    recursiveUploadPic(index + 1, templatePage, context, listener);
                }
            }else {

                recursiveUploadPic(index + 1, templatePage, context, listener);
            }

        } else {
            recursiveUploadPic(index + 1, templatePage, context, listener);
        }
    }


    @Override
    public void uploadAllPic(TemplatePageView templatePage, UploadAllPictureListener listener) {

    }

    /**
     * Callback for a single request: shareTemplate delivers the response's String data, and upload
     * delivers the DefaultResult.
     */
    public interface OnUploadListener<T>{
        void onSuccess(T response);

        void onError(String errorCode, String  msg);
    }
}
