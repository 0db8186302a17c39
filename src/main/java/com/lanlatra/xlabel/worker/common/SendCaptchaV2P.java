/*
 * Declares the captcha-send contract: a presenter with one abstract sendCaptcha call, and a view
 * told of success with the result or failure with code and message.
 */
package com.lanlatra.xlabel.worker.common;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.config.DefaultResult;

public interface SendCaptchaV2P {
    abstract class Presenter extends FramePresenter<SendCaptchaV2P.IView>{
        public abstract void sendCaptcha(String phone, int type);
    }

    interface IView{
        void sendCaptchaSuccess(DefaultResult result);
        void sendCaptchaFailed(String code, String msg);
    }
}
