package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.LockSettingContract;
import com.mivirel.device.models.BaseModel;

import okhttp3.RequestBody;
import rx.Observable;

public class DeviceApiImpl extends BaseDeviceApi implements LockSettingContract.LockSettingModel {
    @Override
    public Observable<BaseModel> switchDevice(JSONObject param) {
        RequestBody json = RequestFactory.buildRequest(25, param);
        return RequestFactory.getPrimaryService().controlDevice(json).compose(RxSchedulers.getTransformer());
    }
}
