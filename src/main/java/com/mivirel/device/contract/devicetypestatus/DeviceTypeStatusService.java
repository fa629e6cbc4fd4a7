package com.mivirel.device.contract.devicetypestatus;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import okhttp3.RequestBody;
import rx.Observable;

public interface DeviceTypeStatusService extends BaseDataModel {

    /**
     * 我的设备
     */
    Observable<DevStatusModel> queryStatus(RequestBody request);

    /**
     * 远程开锁
     */
    Observable<BaseModel> unlockDevice(JSONObject params);

    /**
     * 分享给我的设备
     */
    Observable<DevStatusModel> fetchSharedDevices(JSONObject params);
}
