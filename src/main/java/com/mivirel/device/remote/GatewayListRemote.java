package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.GatewayListApi;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class GatewayListRemote implements GatewayListApi.Service {

    @Override
    public Observable<GatewayListModel> getGateways(JSONObject params) {
        return ApiClient.getPrimaryService()
                .getGateways(ApiClient.buildRequest(4, params))
                .compose(RxSchedulers.<GatewayListModel>getTransformer());
    }


}
