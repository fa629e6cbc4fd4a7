package com.mivirel.device.contract.devicestatus;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.WeatherModel;

import java.util.List;

/**
 * 首页设备列表
 */
public interface DeviceStatusView extends AttachableView {

    void showWeather(WeatherModel model);

    /**
     * 显示我的设备
     */
    void showDevices(List<DeviceStatusModel> models);

    void setRefreshing(boolean isOn);

    /**
     * 追加分享给我的设备
     */
    void appendDevices(List<DeviceStatusModel> models);

    void showLocation(String loc);

    /**
     * 重新加载设备
     */
    void refreshDevices();
}
