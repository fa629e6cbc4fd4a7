package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.CardContract;
import com.mivirel.device.models.BaseModel;

import okhttp3.RequestBody;
import rx.Observable;

public class ProfileApi extends BaseDeviceApi implements CardContract.CardModel {
    @Override
    public Observable<BaseModel> unlockDevice(JSONObject param) {
        RequestBody json = RequestFactory.buildRequest(25, param);
        return RequestFactory.getPrimaryService().controlDevice(json).compose(RxSchedulers.getTransformer());
    }
}
