/*
 * Saves a template to the server after uploading its local background images. uploadAllPic walks
 * the page's children from index 0 to max on a new thread. It uploads each background view that
 * holds a content: or file: source, swaps in the returned value before moving on, and finally
 * calls the listener. upload sends either an update or an add request built from the template
 * config, the preview and the content JSON. It maps the result to the view's success or failure
 * callback.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;

import com.library.base.util.LogUtil;
import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.CommonApi;
import com.lanlatra.xlabel.api.TemplateApi;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.listenner.UploadAllPictureListener;
import com.lanlatra.xlabel.util.OssUtil;

import org.json.JSONArray;

public class TemplateUploadWorkerImpact extends TemplateUploadV2PImpact.Presenter {

    private final String TAG = this.getClass().getName();

    /**
     * Both API clients are built once in the constructor and reused for every call.
     */
    private CommonApi commonApi = null;
    private TemplateApi templateApi = null;
    private int max = -1; // last child index to check for pictures

    public TemplateUploadWorkerImpact() {
        commonApi = Http.createApi(CommonApi.class);
        templateApi = Http.createApi(TemplateApi.class);
    }

    @Override
    public void upload(final TemplateConfigBean templateConfig, final String preview, final JSONArray content, final boolean isEdit) {
        // isEdit selects the update call, which also sends the template id as a string, and "2"
        // where the add call sends "1". The other arguments are positional and must follow the
        // API's parameter order.
        if (isEdit) {
            templateApi.updateTemplete(templateConfig.getName(), templateConfig.getTemplateId() + "", preview, templateConfig.getGap(),
                    templateConfig.getHeight(), templateConfig.getWidth(), templateConfig.getPrintDirection(), templateConfig.getPaperType(),
                    templateConfig.getMachineType(), content.toString(), templateConfig.getBlackLabelGap(), templateConfig.getBlackLabelOffset(),
                    templateConfig.getCutAfterPrint(), 1, "2",0, templateConfig.getPaperTearType(), templateConfig.getLabelType())
                    .enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult result) {
                    LogUtil.e(TAG, "添加模板成功");
                    if (v != null) {
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String errorCode, String msg) {
                    LogUtil.e(TAG, "添加模板失败");
                    if (v != null) {
                        // Only server code 5001 is passed through; every other failure reaches the
                        // view as type 0. The server message is passed in both cases.
                        if("5001".equals(errorCode)){
                            v.uploadFailure(5001,msg);
                        }else {
                            v.uploadFailure(0,msg);
                        }
                    }
                }
            });
        } else {
            templateApi.addTemplete(templateConfig.getName(), preview, templateConfig.getGap(),
                    templateConfig.getHeight(), templateConfig.getWidth(), templateConfig.getPrintDirection(), templateConfig.getPaperType(),
                    templateConfig.getMachineType(), content.toString(), templateConfig.getBlackLabelGap(), templateConfig.getBlackLabelOffset(),
                    templateConfig.getCutAfterPrint(), 1, "1",0, templateConfig.getPaperTearType(), templateConfig.getLabelType())
                    .enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult result) {
                    LogUtil.e(TAG, "添加模板成功");
                    if (v != null) {
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String errorCode, String msg) {
                    LogUtil.e(TAG, "添加模板失败");
                    if (v != null) {
                        if("5001".equals(errorCode)){
                            v.uploadFailure(5001,msg);
                        }else {
                            v.uploadFailure(0,msg);
                        }

                    }
                }
            });
        }
    }

    @Override
    public void uploadAllPic(TemplatePageViewImpact templatePage, UploadAllPictureListener listener) {

    }

    @Override
    public void uploadAllPic(final TemplatePageViewImpact templatePage, final Context context, final UploadAllPictureListener listener) {
        // Set before the thread starts, so the walk uses the child count at call time. With no
        // children, max is -1 and the listener is called at once.
        max = templatePage.getChildCount() - 1;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs off the UI thread. Later steps continue on the upload callback's
                    // thread. An exception here is reported to the view as a failed upload, and
                    // the listener is not called.
                    recursiveUploadPic(0, templatePage, context, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (v != null) {
                        v.uploadFailure(0, e.getMessage());
                    }
                }
            }
        }.start();

    }

    private void recursiveUploadPic(final int index, final TemplatePageViewImpact templatePage, final Context context, final UploadAllPictureListener listener) {
        // Past the last child, max goes back to -1 and the listener is told the walk is complete.
        // With a null listener nothing is called and max keeps its value.
        if (index > max) {
            if (listener != null) {
                LogUtil.e("t", "上传结束");
                max = -1;
                listener.complete();
            }
            return;
        }

        // A null child, or a child that is not an uploadable background, is skipped by recursing
        // directly. Each skipped child adds one stack frame on the current thread.
        BaseControlViewImpact childView = templatePage.getUploadPictureView(index);
        if (childView != null) {
            if (childView instanceof XlabelBgViewImpact) {
                final XlabelBgViewImpact bgView = (XlabelBgViewImpact) childView;
                // isUploadFile is true only for content: or file: sources; a view holding any
                // other value is not uploaded.
                if (bgView.isUploadFile()) {
                    String path = bgView.getFilePath();
                    OssUtil.getInstance().upLoadImg( path, new OssTaskCallBack() {
                        @Override
                        public void onSuccess(String object) {
                            // Replacing the background with the uploaded value means the saved
                            // JSON carries that value instead of the local source.
                            bgView.setBackground(object);
                            recursiveUploadPic(index + 1, templatePage,context, listener);
                        }

                        @Override
                        public void onFail(String msg) {
                            // A failed upload ends the walk: the view gets type 0, the listener is
                            // never completed and max is not reset.
                            if (v != null) {
                                v.uploadFailure(0,msg);
                            }

                        }
                    });
                } else {
                    recursiveUploadPic(index + 1, templatePage,context, listener);
                }
            } else {
                recursiveUploadPic(index + 1, templatePage,context, listener);
            }

        } else {
            recursiveUploadPic(index + 1, templatePage,context, listener);
        }
    }
}
