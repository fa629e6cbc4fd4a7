package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.device.DeviceSyncContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ResultModel;

import rx.Observable;

public class DeviceShareApi extends BaseDeviceApi implements DeviceSyncContract.DeviceSyncModel {
    @Override
    public Observable<BaseModel> fetchStatus(JSONObject param) {
        String json = RequestFactory.buildRequest(25, param);
        return RequestFactory.getPrimaryService().requestModify(json).compose(RxSchedulers.getTransformer());
    }

    @Override
    public Observable<ResultModel> fetchResult(JSONObject param) {
        String json = RequestFactory.buildRequest(37, param);
        return RequestFactory.getPrimaryService().requestSync(json).compose(RxSchedulers.getTransformer());
    }
}
