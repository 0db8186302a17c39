/*
 * Loads the logo kind list for the current app language, remapping one language value before the
 * call. After closing the loading indicator, it reports the LogoResult or the error. Two error
 * codes also signal token expiry.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.online_data.LogoResult;
import com.lanlatra.xlabel.util.LanguageUtil;

public class GetLogoListWorker extends GetLogoListV2P.Presenter {
    private OnlineDataApi api;

    public GetLogoListWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getLogoList() {
        if (null!=v){
            v.beginLoading();
        }
        // The language is read on every call, so a language change takes effect on the next
        // request without rebuilding the worker.
        int currentLanguage = LanguageUtil.getCurrentLanguage();
        // language 5 is requested as language 2
        if (currentLanguage==5) {
            currentLanguage = 2;
        }
        api.getLogoKindList(currentLanguage,"accessToken",1).enqueue(new DefaultCallBack<LogoResult>() {
            @Override
            public void success(LogoResult logoResult) {
                if (null!=v){
                    v.finishLoading();
                    v.getLogoListSuccess(logoResult);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                // Both callbacks close the indicator first, so beginLoading is always paired with
                // finishLoading while v stays set.
                if (null!=v){
                    v.finishLoading();
                    // As in the device list worker, "10001" and "10002" call tokenExpire, here
                    // after finishLoading. getLogoListFailed then runs for every error code,
                    // including those two.
                    if ("10002".equals(errorCode) || "10001".equals(errorCode)){
                        v.tokenExpire();
                    }
                    v.getLogoListFailed(errorCode,message);
                }
            }
        });
    }
}
