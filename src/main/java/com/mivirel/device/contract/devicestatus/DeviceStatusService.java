package com.mivirel.device.contract.devicestatus;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.WeatherModel;

import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

public interface DeviceStatusService extends BaseDataModel {

    /**
     * 我的设备
     */
    Observable<DevStatusModel> queryStatus(RequestBody request);

    /**
     * 分享给我的设备
     */
    Observable<DevStatusModel> fetchSharedDevices(JSONObject params);

    Observable<WeatherModel> fetchWeather(Map<String, Object> params);

    /**
     * 远程开锁
     */
    Observable<BaseModel> unlockDevice(JSONObject params);

    /**
     * 分享码添加设备
     */
    Observable<BaseModel> redeemShareCode(JSONObject params);

    /**
     * 扫码添加全部分享设备
     */
    Observable<BaseModel> redeemShareAllKey(JSONObject params);
}
