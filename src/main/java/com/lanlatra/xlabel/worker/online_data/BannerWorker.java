/*
 * Fetches the banner list through OnlineDataApi and relays the outcome. A BannerResult goes to
 * getBannerSuccess, and an error code and message go to getBannerFailed.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.online_data.BannerResult;

public class BannerWorker extends BannerV2P.Presenter {
    private OnlineDataApi api;

    public BannerWorker() {
        // The API instance is built once per worker in the constructor and reused for every
        // getBannerList call.
        api = Http.createApi(OnlineDataApi.class);
    }
    @Override
    public void getBannerList() {
        api.getBannerList().enqueue(new DefaultCallBack<BannerResult>() {
            @Override
            public void success(BannerResult bannerResult) {
                // When v is null the result is dropped without error. Nothing is kept to replay if
                // v is set later.
                if (null!=v){
                    v.getBannerSuccess(bannerResult);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                if (null!=v){
                    v.getBannerFailed(errorCode,message);
                }
            }
        });
    }
}
