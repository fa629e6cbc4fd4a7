package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.GatewayQueryApi;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class GatewayQueryRemote implements GatewayQueryApi.Service {

    @Override
    public Observable<GatewayListModel> queryGateways(JSONObject params) {
        return ApiClient.getPrimaryService()
                .getGatewayList(ApiClient.buildRequest(8, params))
                .compose(RxSchedulers.<GatewayListModel>getTransformer());
    }


}
