package com.mivirel.device.contract.gatewaylist;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

public interface GatewayListService extends BaseDataModel {

    Observable<GatewayListModel> queryGateways(JSONObject params);
}
