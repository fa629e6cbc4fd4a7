package com.mivirel.device.contract.userinfo;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.contract.mineinfo.MineInfoView;

public abstract class BaseUserInfoUpdatePresenter extends BasePresenter<MineInfoView, UserInfoUpdateService> {

    public abstract void updateUserInfo(String key, String value);

    public abstract void reload();
}
