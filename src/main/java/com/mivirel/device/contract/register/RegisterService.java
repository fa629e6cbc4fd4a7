package com.mivirel.device.contract.register;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;

import rx.Observable;

public interface RegisterService extends BaseDataModel {

    /**
     * 发送验证码
     */
    Observable<BaseModel> sendSmsCode(JSONObject params);

    Observable<BaseModel> unbindAccount(JSONObject params);

    /**
     * 检查手机号是否注册
     */
    Observable<CheckRegisterModel> checkRegister(JSONObject params);

    /**
     * 注册
     */
    Observable<BaseModel> register(JSONObject params);
}
