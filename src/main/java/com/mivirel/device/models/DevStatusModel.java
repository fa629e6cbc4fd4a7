/*
 * Wraps a response that carries a list of DeviceStatusModel entries on top of BaseModel; the list
 * stays null until it is set.
 */
package com.mivirel.device.models;

import java.util.List;

public class DevStatusModel extends BaseModel {

    private List<DeviceStatusModel> devStatusList;

    public List<DeviceStatusModel> getDevStatusList() {
        return devStatusList;
    }

    public void setDevStatusList(List<DeviceStatusModel> devStatusList) {
        this.devStatusList = devStatusList;
    }
}
