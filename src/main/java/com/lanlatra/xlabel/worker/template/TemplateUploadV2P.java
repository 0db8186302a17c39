/*
 * Contract between the template-upload presenter and its view. The presenter sends a template to
 * the server as new or as an update, and can first replace the locally picked images on a page
 * with uploaded ones; the view hears of success or failure.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.listenner.UploadAllPictureListener;
import com.lanlatra.xlabel.widget.TemplatePageView;

import org.json.JSONArray;

public interface TemplateUploadV2P {

    abstract class Presenter extends FramePresenter<TemplateUploadV2P.XView> {
        public abstract void upload(final TemplateConfigBean templateConfigBean, final String coverPath, final JSONArray labelJsonData,final boolean isUpdate);

        /**
         * 递归上传本地图片
         */
        public abstract void uploadAllPic(TemplatePageView templatePage, UploadAllPictureListener listener);

        public abstract void uploadAllPic(TemplatePageView rootView, Context context, UploadAllPictureListener uploadAllPictureListener);
    }

    interface XView {
        void uploadSuccess();

        /**
         * The first argument is an error code: the worker passes 5001 when the server returns that
         * code and 0 otherwise, together with the message.
         */
        void uploadFailure(int vipCardValidity,String msg);
    }
}
