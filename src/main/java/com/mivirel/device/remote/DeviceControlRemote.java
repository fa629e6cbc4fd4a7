/*
 * Implements GatewayManageService by sending requests to the primary service. Each method wraps
 * its params with RequestFactory.buildRequest under a fixed request code, 11 or 13, and composes
 * the resulting Observable with RxSchedulers' transformer. The class holds no state between calls.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.gatewaymanage.GatewayManageService;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceControlRemote implements GatewayManageService {


    @Override
    public Observable<BaseModel> renameGateway(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .renameDevice(RequestFactory.buildRequest(11, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> deleteGateway(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .unbindDevice(RequestFactory.buildRequest(13, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
