package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.DeviceSyncContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ResultModel;

import okhttp3.RequestBody;
import rx.Observable;

public class DeviceShareApi extends BaseDeviceApi implements DeviceSyncContract.DeviceSyncModel {
    @Override
    public Observable<BaseModel> switchDevice(JSONObject param) {
        RequestBody json = RequestFactory.buildRequest(25, param);
        return RequestFactory.getPrimaryService().controlDevice(json).compose(RxSchedulers.getTransformer());
    }

    @Override
    public Observable<ResultModel> controlLight(JSONObject param) {
        RequestBody json = RequestFactory.buildRequest(37, param);
        return RequestFactory.getPrimaryService().controlChannel(json).compose(RxSchedulers.getTransformer());
    }
}
