package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.LoginApi;
import com.mivirel.device.models.LoginModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * 远程数据处理
 *
 */
public class LoginRemote implements LoginApi.Service {


    @Override
    public String getToken() {
        return UserSession.getInstance().getToken();
    }

    @Override
    public Observable login(RequestBody request) {
        return ApiClient.getPrimaryService()
                .login(request)
                .map(new Func1<LoginModel, LoginModel>() {
                    @Override
                    public LoginModel call(LoginModel model) {
                        // passes the login result through unchanged
                        return model;
                    }
                })
                .compose(RxSchedulers.<LoginModel>getTransformer());
    }


}
