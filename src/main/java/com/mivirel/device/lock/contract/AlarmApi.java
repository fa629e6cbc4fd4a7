package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.GatewayContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class AlarmApi extends BaseDeviceApi implements GatewayContract.GatewayModel {
    @Override
    public Observable<BaseModel> controlCurtain(JSONObject param) {
        return RequestFactory.getPrimaryService().controlChannel(RequestFactory.buildRequest(37, param))
                .compose(RxSchedulers.getTransformer());
    }
}
