/*
 * Requests help content for a help kind and machine id. The call is bracketed by the loading
 * indicator: beginLoading runs before the request, and finishLoading runs on either outcome before
 * the result or the error is passed on.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.online_data.DeviceHelpResult;

public class DeviceHelpWorker extends DeviceHelpV2P.Presenter {
    private OnlineDataApi api;

    public DeviceHelpWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getDeviceHelp(int helpKind, int machineId) {
        // beginLoading runs only if v is set now. The callbacks check v again, so finishLoading
        // can still reach v even when beginLoading was skipped.
        if (null!=v){
            v.beginLoading();
        }
        api.getDeviceHelp(helpKind, machineId).enqueue(new DefaultCallBack<DeviceHelpResult>() {
            @Override
            public void success(DeviceHelpResult deviceHelpResult) {
                if (null!=v){
                    // finishLoading comes first on both paths, so the indicator is closed before
                    // the view handles the data or the error.
                    v.finishLoading();
                    v.getDeviceHelpSuccess(deviceHelpResult);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                if (null!=v){
                    v.finishLoading();
                    v.getDeviceHelpFailed(errorCode,message);
                }
            }
        });
    }
}
