/*
 * Fetches the device list for the given access token and relays the DeviceResult or the error code
 * and message. No loading indicator is opened for this request.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.OnlineDataApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.online_data.DeviceResult;

public class GetDeviceListWorker extends GetDeviceListV2P.Presenter {

    private OnlineDataApi api;

    public GetDeviceListWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }
    
    @Override
    public void getDeviceList(String accessToken) {
        api.getDeviceList(accessToken).enqueue(new DefaultCallBack<DeviceResult>() {
            @Override
            public void success(DeviceResult deviceResult) {
                if (null!=v){
                    v.getDeviceListSuccess(deviceResult);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                if (null!=v){
                    // Error codes "10001" and "10002" first trigger tokenExpire, and
                    // getDeviceListFailed still follows. So for those codes v gets both calls, and
                    // for any other code only the failure call.
                    if ("10001".equals(errorCode) || "10002".equals(errorCode)){
                        v.tokenExpire();
                    }
                    v.getDeviceListFailed(errorCode,message);
                }
            }
        });
    }
}
