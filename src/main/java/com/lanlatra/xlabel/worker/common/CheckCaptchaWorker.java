/*
 * Sends a phone number and captcha to CommonApi.checkCode asynchronously and passes the outcome to
 * v. On success it hands back the result plus the original inputs; on failure it hands back the
 * error code and message.
 */
package com.lanlatra.xlabel.worker.common;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.CommonApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;

public class CheckCaptchaWorker extends CheckCaptchaV2P.Presenter{
    private CommonApi api;

    public CheckCaptchaWorker() {
        // The API proxy is built once per worker and reused by every checkCaptcha call.
        api = Http.createApi(CommonApi.class);
    }

    @Override
    public void checkCaptcha(String phone, String captcha) {
        api.checkCode(phone, captcha).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                // The phone and captcha are echoed back, so the receiver can go on with the exact
                // values that passed the check.
                if(v != null) v.checkCaptchaSuccess(result, phone, captcha);
            }
            @Override
            public void fail(String errorCode, String msg) {
                if(v != null) v.checkCaptchaFailed(errorCode, msg);
            }
        });
    }
}
