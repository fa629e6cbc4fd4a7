package com.mivirel.device.contract.gatewaylist;

import com.mivirel.device.base.BasePresenter;

public abstract class BaseGatewayListPresenter extends BasePresenter<GatewayListView, GatewayListService> {

    public abstract void loadGatewayList();
}
