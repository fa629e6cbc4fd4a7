package com.mivirel.device.contract.addgateway;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

public interface AddGatewayService extends BaseDataModel {

    /**
     * 添加网关
     */
    Observable<GatewayListModel> addGateway(JSONObject params);
}
