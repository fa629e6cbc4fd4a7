package com.mivirel.device.base.device;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.models.DeviceStatusModel;

public interface DeviceView extends AttachableView {

    void showDeviceStatus(DeviceStatusModel deviceStatus);

    /**
     * 更改标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 更改背景颜色
     *
     * @param color 更改背景颜色
     */
    void setBackColor(String color);

    /**
     * 微信分享
     *
     * @param code 唯一标识
     */
    void shareWeChat(String code);

    /**
     * 关闭页面
     */
    void finishPage();


}
