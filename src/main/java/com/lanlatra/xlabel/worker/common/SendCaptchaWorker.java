/*
 * Asks CommonApi.sendCode to send a captcha to a phone number and relays the asynchronous outcome
 * to v. A success passes the raw result, and a failure passes the error code and message.
 */
package com.lanlatra.xlabel.worker.common;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.CommonApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;

public class SendCaptchaWorker extends SendCaptchaV2P.Presenter{
    private CommonApi api;

    public SendCaptchaWorker() {
        api = Http.createApi(CommonApi.class);
    }

    @Override
    public void sendCaptcha(String phone, int type) {
        // The type value is passed to sendCode unchanged; this worker does not check it.
        api.sendCode(phone, type).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                // Both callbacks do nothing when v is null, so a request that finishes after v is
                // cleared reports nothing.
                if(v != null) v.sendCaptchaSuccess(result);
            }
            @Override
            public void fail(String errorCode, String msg) {
                if(v != null) v.sendCaptchaFailed(errorCode, msg);
            }
        });
    }
}
