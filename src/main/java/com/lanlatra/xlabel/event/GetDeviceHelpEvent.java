/*
 * Holds one DeviceData value, passed in the constructor and replaceable through setDeviceData; no
 * other state is kept.
 */
package com.lanlatra.xlabel.event;

import com.lanlatra.xlabel.dto.online_data.DeviceData;

public class GetDeviceHelpEvent {
    private DeviceData deviceData;

    public GetDeviceHelpEvent(DeviceData data) {
        this.deviceData = data;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(DeviceData deviceData) {
        this.deviceData = deviceData;
    }
}
