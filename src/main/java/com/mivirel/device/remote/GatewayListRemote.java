/*
 * Implements AddGatewayService with one call. addGateway wraps params under code 4 with
 * RequestFactory.buildRequest, posts them through the primary service's addGateway, and composes
 * the Observable<GatewayListModel> with RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.addgateway.AddGatewayService;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class GatewayListRemote implements AddGatewayService {

    @Override
    public Observable<GatewayListModel> addGateway(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .addGateway(RequestFactory.buildRequest(4, params))
                .compose(RxSchedulers.<GatewayListModel>getTransformer());
    }


}
