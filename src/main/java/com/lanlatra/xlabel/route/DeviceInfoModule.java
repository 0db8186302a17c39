/*
 * Gives React Native fire-and-forget calls for battery info and print mode, plus a promise-based
 * mode setter, all delegated to PrinterPortUtils.
 */
package com.lanlatra.xlabel.route;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;

/**
 * 提供给RN的设备信息方法
 */
public class DeviceInfoModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    public DeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "DeviceInfoModule";
    }

    @ReactMethod
    public void checkDeviceBatteryInfo() {
        // Takes no promise, so JS gets no result from this call itself.
        PrinterPortUtils.getDeviceBatteryInfo();
    }


    /**
     * 获取打印模式
     */
    @ReactMethod
    public void getDevicePrintMode() {
        PrinterPortUtils.getDevicePrintMode();
    }

    @ReactMethod
    public void setDevicePrintMode(int printMode, Promise promise) {
        // The promise is handed on to PrinterPortUtils, which is left to resolve it.
        PrinterPortUtils.setDevicePrintMode(printMode, promise);
    }
}
