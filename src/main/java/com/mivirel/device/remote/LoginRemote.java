/*
 * Supplies login data: the saved account is the UserSession singleton's mobile value, while login
 * sends the request through the primary service, passes the LoginModel through an identity map and
 * applies the shared scheduler transformer.
 */
package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.login.LoginService;
import com.mivirel.device.models.LoginModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * 远程数据处理
 *
 */
public class LoginRemote implements LoginService {


    @Override
    public String getSavedAccount() {
        // The account comes straight from the session singleton, with no service call.
        return UserSession.getInstance().getMobile();
    }

    /**
     * Declared with a raw Observable, so callers receive LoginModel items typed as Object and must
     * cast them.
     */
    @Override
    public Observable login(RequestBody request) {
        return RequestFactory.getPrimaryService()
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
