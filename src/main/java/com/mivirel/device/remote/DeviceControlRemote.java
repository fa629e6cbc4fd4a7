package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceControlApi;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceControlRemote implements DeviceControlApi.Service {


    @Override
    public Observable<BaseModel> sendControl(JSONObject params) {
        return ApiClient.getPrimaryService()
                .sendControl(ApiClient.buildRequest(11, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> sendCommand(JSONObject params) {
        return ApiClient.getPrimaryService()
                .sendCommand(ApiClient.buildRequest(13, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
