/*
 * Extends BaseDeviceApi and implements DeviceSettingContract.DeviceSettingModel with two calls.
 * modifyDeviceByMac sends code 27 through updateDevice, and deleteDeviceByMac sends code 28
 * through deleteDevice. Each is built with RequestFactory.buildRequest and composed with
 * RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceSettingContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.lock.contract.BaseDeviceApi;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class TempPasswordRemote extends BaseDeviceApi implements DeviceSettingContract.DeviceSettingModel {


    /**
     * Returns TemporaryPasswordModel rather than BaseModel, so callers get the typed response.
     */
    @Override
    public Observable<TemporaryPasswordModel> modifyDeviceByMac(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .updateDevice(RequestFactory.buildRequest(27, params))
                .compose(RxSchedulers.<TemporaryPasswordModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> deleteDeviceByMac(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .deleteDevice(RequestFactory.buildRequest(28, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
