/*
 * Implements ShareContract.ShareModel with four stateless calls on the primary service. Each wraps
 * its JSONObject params with RequestFactory.buildRequest under its own request code, 32, 25, 31
 * and 36 in order. Each then calls the matching service method and composes the Observable with
 * RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.ShareContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceStateRemote implements ShareContract.ShareModel {


    /**
     * Sends code 32 through queryDeviceStatus; DeviceStatusQueryRemote and WeatherStatusRemote
     * make the identical request.
     */
    @Override
    public Observable<DevStatusModel> fetchSharedDevices(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .queryDeviceStatus(RequestFactory.buildRequest(32, params))
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    /**
     * Same code 25 controlDevice request as the other status remotes' unlockDevice.
     */
    @Override
    public Observable<BaseModel> unlockDevice(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .controlDevice(RequestFactory.buildRequest(25, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> redeemShareCode(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .redeemShareCode(RequestFactory.buildRequest(31, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> redeemShareAllKey(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .redeemShareAllKey(RequestFactory.buildRequest(36, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
