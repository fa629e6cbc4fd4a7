/*
 * Carries the list of device types as DeviceTypeModel entries; getDevTypeList returns null until
 * the setter has run.
 */
package com.mivirel.device.models;

import java.util.List;

public class DeviceListModel extends BaseModel {
    private List<DeviceTypeModel> devTypeList;

    public List<DeviceTypeModel> getDevTypeList() {
        return devTypeList;
    }

    public void setDevTypeList(List<DeviceTypeModel> devTypeList) {
        this.devTypeList = devTypeList;
    }
}
