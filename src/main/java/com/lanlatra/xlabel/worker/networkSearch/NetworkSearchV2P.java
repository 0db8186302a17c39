/*
 * Defines the presenter contract for finding network printers and reading or setting their IP
 * configuration by MAC, and the view callbacks through which the presenter reports found devices,
 * their settings and the outcome of a configuration.
 */
package com.lanlatra.xlabel.worker.networkSearch;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.NetworkPrinter;

public interface NetworkSearchV2P {

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void startSearch();
        public abstract void stop();
        public abstract void sendConfig(byte[] mac, boolean useDhcp, String ip, String mask, String gw);
        public abstract void sendInform(byte[] mac);
    }

    interface XView {
        void onDeviceFound(NetworkPrinter printer);
        /**
         * Reports a device's IP settings; onDeviceInform2 reports its DHCP flag separately.
         */
        void onDeviceInform1(String ip, String mask, String gw);
        void onDeviceInform2(boolean dhcp);
        void onConfigResult(boolean result);
    }

}
