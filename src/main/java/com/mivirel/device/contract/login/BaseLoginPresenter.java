package com.mivirel.device.contract.login;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.contract.LoginContract;

public abstract class BaseLoginPresenter extends BasePresenter<LoginContract.LoginView, LoginService> {

    public abstract void login(String mobile, String password);

    /**
     * 恢复上次登录的账号
     */
    public abstract void restoreAccount();
}
