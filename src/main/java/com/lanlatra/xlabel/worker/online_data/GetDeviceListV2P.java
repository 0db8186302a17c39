/*
 * Declares the contract for listing devices tied to an access token. IView extends IBaseView, so
 * the worker can signal an expired token as well as report success or failure.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.online_data.DeviceResult;
import com.lanlatra.xlabel.worker.IBaseView;

public interface GetDeviceListV2P {
    interface IView extends IBaseView{
        void getDeviceListSuccess(DeviceResult deviceResult);
        void getDeviceListFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void getDeviceList(final String accessToken);
    }
}
