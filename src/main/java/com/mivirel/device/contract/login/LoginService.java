package com.mivirel.device.contract.login;

import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.LoginModel;

import okhttp3.RequestBody;
import rx.Observable;

public interface LoginService extends BaseDataModel {

    /**
     * 上次登录的手机号
     */
    String getSavedAccount();

    Observable<LoginModel> login(RequestBody request);
}
