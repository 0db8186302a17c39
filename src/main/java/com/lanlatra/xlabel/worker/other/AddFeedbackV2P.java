/*
 * Contract for submitting feedback text: the presenter sends the content, and the view hears of
 * success with the server result or of failure with a code and message.
 */
package com.lanlatra.xlabel.worker.other;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.worker.IBaseView;

public interface AddFeedbackV2P {

    interface IView extends IBaseView {

        void addFeedbackSuccess(DefaultResult result);

        void addFeedbackFailed(String errorCode, String msg);
    }

    abstract class Presenter extends FramePresenter<AddFeedbackV2P.IView> {

        public abstract void addFeedback(String content);
    }
}
