/*
 * Implements DevStatusContract.StatusModel with two primary-service calls. queryStatus forwards a
 * prebuilt RequestBody to getDeviceStatus, and unlockDevice wraps its params under code 25 for
 * controlDevice. Both compose the Observable with RxSchedulers' transformer and keep no state.
 */
package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DevStatusContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceStatusRemote implements DevStatusContract.StatusModel {

    @Override
    public Observable<DevStatusModel> queryStatus(RequestBody request) {
        return RequestFactory.getPrimaryService()
                .getDeviceStatus(request)
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> unlockDevice(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .controlDevice(RequestFactory.buildRequest(25, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
