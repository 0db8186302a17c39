/*
 * Declares the contract for loading device help for a help kind and machine id. IView extends
 * IBaseView, so the worker can also call beginLoading and finishLoading on it.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.online_data.DeviceHelpResult;
import com.lanlatra.xlabel.worker.IBaseView;

public interface DeviceHelpV2P {
    interface IView extends IBaseView{
        void getDeviceHelpSuccess(DeviceHelpResult deviceHelpResult);
        void getDeviceHelpFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void getDeviceHelp(final int helpKind,final int machineId);
    }
}
