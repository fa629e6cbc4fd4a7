package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.RegisterApi;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class RegisterRemote implements RegisterApi.Service {

    @Override
    public Observable<BaseModel> bindAccount(JSONObject params) {
        return ApiClient.getPrimaryService()
                .operateDevice(ApiClient.buildRequest(15, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> unbindAccount(JSONObject params) {
        return ApiClient.getPrimaryService()
                .unbindAccount(ApiClient.buildRequest(16, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


    @Override
    public Observable<CheckRegisterModel> checkRegister(JSONObject params) {
        return ApiClient.getPrimaryService().checkRegister(ApiClient.buildRequest(17, params)).compose(RxSchedulers.<CheckRegisterModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> sendRegisterCode(JSONObject params) {
        return ApiClient.getPrimaryService()
                .deleteDevice(ApiClient.buildRequest(1, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }



}
