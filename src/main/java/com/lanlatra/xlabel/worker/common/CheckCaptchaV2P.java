/*
 * Declares the captcha-check contract: a presenter with one abstract checkCaptcha call, and a view
 * that receives either the result with the inputs checked, or an error code and message.
 */
package com.lanlatra.xlabel.worker.common;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.config.DefaultResult;

public interface CheckCaptchaV2P {
    abstract class Presenter extends FramePresenter<CheckCaptchaV2P.IView>{
        public abstract void checkCaptcha(String phone, String captcha);
    }

    interface IView{
        void checkCaptchaSuccess(DefaultResult result, String phone, String captcha);
        void checkCaptchaFailed(String code, String msg);
    }
}
