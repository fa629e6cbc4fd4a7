package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.DeviceBindContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class DeviceOperationApi extends BaseDeviceApi implements DeviceBindContract.DeviceBindModel {
    @Override
    public Observable<BaseModel> switchChannel(JSONObject param) {
        return RequestFactory.getPrimaryService().controlChannel(RequestFactory.buildRequest(37, param)).compose(RxSchedulers.getTransformer());
    }
}
