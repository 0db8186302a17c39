/*
 * Extends DefaultResult with a list of DeviceHelpData entries; the list stays null until setList
 * stores one.
 */
package com.lanlatra.xlabel.dto.online_data;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

public class DeviceHelpResult extends DefaultResult {
    private List<DeviceHelpData> list;

    public List<DeviceHelpData> getList() {
        return list;
    }

    public void setList(List<DeviceHelpData> list) {
        this.list = list;
    }
}
