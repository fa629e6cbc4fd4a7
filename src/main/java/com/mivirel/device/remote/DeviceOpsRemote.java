package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceOpsApi;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceOpsRemote implements DeviceOpsApi.Service {


    @Override
    public Observable<BaseModel> operateDevice(JSONObject params) {
        return ApiClient.getPrimaryService()
                .operateDevice(ApiClient.buildRequest(15, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> controlDevice(JSONObject params) {
        return ApiClient.getPrimaryService()
                .controlDevice(ApiClient.buildRequest(19, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
