/*
 * Contract between the template upload presenter and its view: the presenter uploads background
 * pictures and saves the template, and the view receives the result.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.listenner.UploadAllPictureListener;

import org.json.JSONArray;

public interface TemplateUploadV2PImpact {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void uploadAllPic(TemplatePageViewImpact templatePage, Context context, UploadAllPictureListener listener);

        public abstract void uploadAllPic(TemplatePageViewImpact templatePage, UploadAllPictureListener listener);

        public abstract void upload(TemplateConfigBean templateConfig, String preview, JSONArray content, boolean isEdit);
    }


    interface XView {
        public void uploadSuccess();

        /**
         * In the shown presenter, type is 5001 when the server reports error code 5001, and 0
         * otherwise.
         */
        public void uploadFailure(int type, String msg);
    }
}
