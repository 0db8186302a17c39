/*
 * Fetches the about-company data over HTTP and reports it to the view. The request sits between
 * the loading start and finish, so both outcomes clear the indicator.
 */
package com.lanlatra.xlabel.worker.other;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OtherApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.other.AboutCompanyResult;

public class AboutCompanyWorker extends AboutCompanyV2P.Presenter {

    private OtherApi api;

    public AboutCompanyWorker() {
        // The API proxy is built once per worker and reused for every request.
        api = Http.createApi(OtherApi.class);
    }

    @Override
    public void getAboutCompany() {
        if (v != null) {
            v.beginLoading();
        }
        api.getAboutCompany().enqueue(new DefaultCallBack<AboutCompanyResult>() {
            @Override
            public void success(AboutCompanyResult data) {
                if (v != null) {
                    // Loading is finished before the result is delivered, so the view handles the
                    // data with the indicator already cleared.
                    v.finishLoading();
                    v.getAboutCompanySuccess(data);
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (v != null) {
                    v.finishLoading();
                    v.getAboutCompanyFailed(errorCode, msg);
                }
            }
        });
    }
}
