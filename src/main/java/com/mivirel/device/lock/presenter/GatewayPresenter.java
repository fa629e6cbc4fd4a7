package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.GatewayContract;

public class GatewayPresenter extends GatewayContract.BaseGatewayPresenter {
}
