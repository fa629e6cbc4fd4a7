package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceDeleteApi;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceDeleteRemote implements DeviceDeleteApi.Service {

    @Override
    public Observable<BaseModel> deleteDevice(JSONObject params) {
        return ApiClient.getPrimaryService()
                .deleteDevice(ApiClient.buildRequest(1, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
