/*
 * Adapts the Baidu location callback to two abstract hooks. Location fixes go to handleLocation,
 * and hotspot connection messages pass straight to handleHotSpotMessage.
 */
package com.mivirel.device.utils.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public abstract class BaseLocationListener implements BDLocationListener {

    /**
     * 处理返回的定位信息
     * @param location  定位信息
     */
    public abstract void handleLocation(BDLocation location);

    /**
     * 处理连接wifi信息
     * @param wifiName  热点信息
     * @param status    连接状态
     */
    public abstract void handleHotSpotMessage(String wifiName, int status);

    @Override
    public void onConnectHotSpotMessage(String wifiName, int status) {
        handleHotSpotMessage(wifiName, status);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null fixes are dropped here, so subclasses never get a null location.
        if(bdLocation!= null) {
            handleLocation(bdLocation);
        }
    }
}
