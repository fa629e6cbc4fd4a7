package com.mivirel.device.lock.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 设备公共的接口
 */
public class BaseDeviceApi implements DeviceApi {
    @Override
    public Observable<TemporaryPasswordModel> modifyDevice(JSONObject param) {
        RequestBody json = RequestFactory.buildRequest(12, param);
        return RequestFactory.getPrimaryService().updateDevice(json).compose(RxSchedulers.getTransformer());
    }

    @Override
    public Observable<BaseModel> deleteDevice(JSONObject param) {
        return RequestFactory.getPrimaryService().deleteDevice(RequestFactory.buildRequest(14, param))
                .compose(RxSchedulers.getTransformer());
    }

    @Override
    public Observable<ShareModel> shareDevice(JSONObject param) {
        return RequestFactory.getPrimaryService().shareDevice(RequestFactory.buildRequest(30, param))
                .compose(RxSchedulers.getTransformer());
    }

    @Override
    public Observable<DevStatusModel> getDevStatus(JSONObject param) {
        return RequestFactory.getPrimaryService().getDeviceStatus(RequestFactory.buildRequest(6, param))
                .compose(RxSchedulers.getTransformer());
    }
}
