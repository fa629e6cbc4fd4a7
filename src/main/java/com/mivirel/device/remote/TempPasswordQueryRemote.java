package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.TempPasswordQueryApi;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class TempPasswordQueryRemote implements TempPasswordQueryApi.Service {

    @Override
    public Observable<TemporaryPasswordModel> queryTemporaryPassword(JSONObject params) {
        return ApiClient.getPrimaryService()
                .queryTemporaryPassword(ApiClient.buildRequest(29, params))
                .compose(RxSchedulers.<TemporaryPasswordModel>getTransformer());
    }


}
