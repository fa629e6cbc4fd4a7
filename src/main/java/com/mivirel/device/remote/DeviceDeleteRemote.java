/*
 * Implements RegisterContract.RegisterModel with one request. register wraps params under code 1
 * with RequestFactory.buildRequest, sends them through the primary service's deleteDevice call,
 * and composes the Observable with RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.RegisterContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceDeleteRemote implements RegisterContract.RegisterModel {

    @Override
    public Observable<BaseModel> register(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .deleteDevice(RequestFactory.buildRequest(1, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
