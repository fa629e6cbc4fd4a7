package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.DoorLockContract;
import com.mivirel.device.models.BaseModel;

import okhttp3.RequestBody;
import rx.Observable;

public class SceneApi extends BaseDeviceApi implements DoorLockContract.DoorLockModel {
    @Override
    public Observable<BaseModel> controlCurtain(JSONObject param) {
        RequestBody json = RequestFactory.buildRequest(37, param);
        return RequestFactory.getPrimaryService().controlChannel(json).compose(RxSchedulers.getTransformer());
    }
}
