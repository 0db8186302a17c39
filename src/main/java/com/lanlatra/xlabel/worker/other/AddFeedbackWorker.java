/*
 * Posts feedback text to the server and routes the reply to the view, showing loading during the
 * request and calling the view's token-expiry handling for one error code.
 */
package com.lanlatra.xlabel.worker.other;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OtherApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;

public class AddFeedbackWorker extends AddFeedbackV2P.Presenter {

    private OtherApi api;

    public AddFeedbackWorker() {
        api = Http.createApi(OtherApi.class);
    }

    @Override
    public void addFeedback(String content) {
        if (v != null) {
            v.beginLoading();
        }
        api.addFeedback(content).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult data) {
                if (v != null) {
                    // Unlike the about-company worker, the result is delivered before loading is
                    // finished.
                    v.addFeedbackSuccess(data);
                    v.finishLoading();
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (v != null) {
                    // Failure is reported first, then token expiry if it applies, then loading
                    // finishes, so the view sees the error before any expiry handling.
                    v.addFeedbackFailed(errorCode, msg);
                    // token expired
                    if (errorCode.equals("10002")) {
                        v.tokenExpire();
                    }
                    v.finishLoading();
                }
            }
        });
    }
}
