/*
 * Implements RegisterService with four stateless primary-service calls. Each wraps its JSONObject
 * params with RequestFactory.buildRequest under a fixed code, 15, 16, 17 and 1 in order. Each then
 * calls the matching service method and composes the Observable with RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.register.RegisterService;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class RegisterRemote implements RegisterService {

    /**
     * Code 15 here matches DeviceOpsRemote.sendSmsCode, so both send the same request.
     */
    @Override
    public Observable<BaseModel> sendSmsCode(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .sendSmsCode(RequestFactory.buildRequest(15, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    /**
     * Code 16 goes through unbindDevice, which DeviceControlRemote.deleteGateway calls with code
     * 13.
     */
    @Override
    public Observable<BaseModel> unbindAccount(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .unbindDevice(RequestFactory.buildRequest(16, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


    @Override
    public Observable<CheckRegisterModel> checkRegister(JSONObject params) {
        return RequestFactory.getPrimaryService().checkRegister(RequestFactory.buildRequest(17, params)).compose(RxSchedulers.<CheckRegisterModel>getTransformer());
    }

    /**
     * Makes the same code 1 deleteDevice request as DeviceDeleteRemote.register.
     */
    @Override
    public Observable<BaseModel> register(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .deleteDevice(RequestFactory.buildRequest(1, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }



}
