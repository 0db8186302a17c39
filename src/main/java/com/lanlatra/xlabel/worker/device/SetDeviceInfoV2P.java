/*
 * Declares the contract for writing device settings to the connected printer: a Bluetooth name, a
 * sleep time and a power-off time, with a numbered failure callback.
 */
package com.lanlatra.xlabel.worker.device;

import com.library.base.mvp.FramePresenter;

public interface SetDeviceInfoV2P {
    /**
     * 设备信息设置结果
     */
    interface XView {
        void setInfoSuccess();
        /**
         * num tells failure kinds apart. The worker uses 1 when no printer is connected and 2 when
         * sending fails; error may be null.
         */
        void setInfoFailure(int num, String error);
    }

    abstract class Presenter extends FramePresenter<XView> {
        /**
         * @param bleName   setPrinterBleName
         * @param sleepTime setDormancyTime
         * @param offTime   setOffTime
         */
        public abstract void setPrintDeviceInfo(String bleName, int sleepTime, int offTime);
    }
}
