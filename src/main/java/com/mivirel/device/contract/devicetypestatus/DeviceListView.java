package com.mivirel.device.contract.devicetypestatus;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.models.DeviceStatusModel;

import java.util.List;

/**
 * 某类型的设备列表
 */
public interface DeviceListView extends AttachableView {

    void onDevicesLoaded(List<DeviceStatusModel> devices);

    void onRefreshFinished(boolean refreshing);

    /**
     * 追加分享给我的设备
     */
    void onMoreDevices(List<DeviceStatusModel> devices);
}
