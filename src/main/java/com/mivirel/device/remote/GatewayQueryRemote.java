/*
 * Queries the gateway list by wrapping JSON parameters into a request and returning the primary
 * service's GatewayListModel stream on the shared transformer's schedulers.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.gatewaylist.GatewayListService;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class GatewayQueryRemote implements GatewayListService {

    @Override
    public Observable<GatewayListModel> queryGateways(JSONObject params) {
        // buildRequest combines the code 8 with params to form the request body before the service
        // is called.
        return RequestFactory.getPrimaryService()
                .getGatewayList(RequestFactory.buildRequest(8, params))
                .compose(RxSchedulers.<GatewayListModel>getTransformer());
    }


}
