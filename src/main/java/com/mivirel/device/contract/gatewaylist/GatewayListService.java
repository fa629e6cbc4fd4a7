package com.mivirel.device.contract.gatewaylist;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseModel2;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

public interface GatewayListService extends BaseModel2 {

    Observable<GatewayListModel> queryGateways(JSONObject params);
}
