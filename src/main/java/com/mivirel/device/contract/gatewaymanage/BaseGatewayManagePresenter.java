package com.mivirel.device.contract.gatewaymanage;

import android.app.Activity;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.contract.GatewayManageContract;

public abstract class BaseGatewayManagePresenter extends BasePresenter<GatewayManageContract.GatewayManageView, GatewayManageService> {

    public abstract void modifyGatewayName(Activity activity, String oldName, String gwCode);

    public abstract void deleteGateway(String gwCode);
}
