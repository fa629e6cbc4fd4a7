package com.mivirel.device.contract.register;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.contract.RegisterContract;

public abstract class BaseRegisterPresenter extends BasePresenter<RegisterContract.RegisterView, RegisterService> {

    public abstract void register(String mobile, String checkCode, String password, boolean isChecked, boolean hasGotSmsCode);

    public abstract void checkMobileRegistered(String mobile, boolean fromRegister);

    public abstract void sendSmsCode(String mobile);
}
