package com.mivirel.device.contract.addgateway;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.contract.AddGatewayContract;

public abstract class BaseAddGatewayPresenter extends BasePresenter<AddGatewayContract.View, AddGatewayService> {

    public abstract void addGateway(String gwName, String gwMac, String province, String city, String area, String address);

    public abstract void startLocation();
}
