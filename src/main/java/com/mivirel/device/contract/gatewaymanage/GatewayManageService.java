package com.mivirel.device.contract.gatewaymanage;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public interface GatewayManageService extends BaseDataModel {

    /**
     * 修改网关名称
     */
    Observable<BaseModel> renameGateway(JSONObject params);

    /**
     * 删除网关
     */
    Observable<BaseModel> deleteGateway(JSONObject params);
}
