package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceStatusQueryApi;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceStatusQueryRemote implements DeviceStatusQueryApi.Service {


    @Override
    public Observable<DevStatusModel> queryStatus(RequestBody params) {
        return ApiClient.getPrimaryService()
                .queryStatus(params)
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> updateStatus(JSONObject params) {
        return ApiClient.getPrimaryService()
                .updateStatus(ApiClient.buildRequest(25, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<DevStatusModel> fetchStatus(JSONObject params) {
        return ApiClient.getPrimaryService()
                .fetchStatus(ApiClient.buildRequest(32, params))
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }


}
