/*
 * Loads the available font list. The loading indicator opens before the request and closes in both
 * callbacks before the FontResult or the error is passed on.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.online_data.FontResult;

public class GetFontListWorker extends GetFontListV2P.Presenter {

    private OnlineDataApi api;

    public GetFontListWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getFontList() {
        // If v is null here, no indicator opens, yet the callbacks still call finishLoading if v
        // is set by then. No token-expiry handling runs for this request.
        if (null!=v){
            v.beginLoading();
        }
        api.getFontList().enqueue(new DefaultCallBack<FontResult>() {

            @Override
            public void success(FontResult fontResult) {
                if (null!=v){
                    // finishLoading precedes getFontListSuccess, so the indicator is closed before
                    // the view handles the result.
                    v.finishLoading();
                    v.getFontListSuccess(fontResult);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                // On failure the indicator is closed and the view is told of the error.
                if (null!=v){
                    v.finishLoading();
                    v.getFontListFailed(errorCode, message);
                }
            }
        });
    }
}
