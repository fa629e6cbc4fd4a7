/*
 * Implements ResetPasswordContract.ResetPasswordModel with two stateless calls on the primary
 * service. Each wraps its params with RequestFactory.buildRequest and composes the Observable with
 * RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.ResetPasswordContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceOpsRemote implements ResetPasswordContract.ResetPasswordModel {


    @Override
    public Observable<BaseModel> sendSmsCode(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .sendSmsCode(RequestFactory.buildRequest(15, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    /**
     * Uses request code 19; the SMS code request above uses 15, the same code
     * RegisterRemote.sendSmsCode sends.
     */
    @Override
    public Observable<BaseModel> resetPassword(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .resetPassword(RequestFactory.buildRequest(19, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
