/*
 * Fetches a temporary password by wrapping JSON parameters into a request for the primary
 * service's createTemporaryPassword call, returning TemporaryPasswordModel results on the shared
 * transformer's schedulers.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.TemporaryPasswordContract;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class TempPasswordQueryRemote implements TemporaryPasswordContract.TemporaryPasswordApi {

    @Override
    public Observable<TemporaryPasswordModel> queryTemporaryPassword(JSONObject params) {
        // The request body is built by buildRequest from the code 29 and params.
        return RequestFactory.getPrimaryService()
                .createTemporaryPassword(RequestFactory.buildRequest(29, params))
                .compose(RxSchedulers.<TemporaryPasswordModel>getTransformer());
    }


}
