package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceListApi;
import com.mivirel.device.models.DeviceListModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceListRemote implements DeviceListApi.Service {

    @Override
    public Observable<DeviceListModel> getDeviceList(RequestBody request) {
        return ApiClient.getPrimaryService()
                .getDeviceList(request)
                .compose(RxSchedulers.<DeviceListModel>getTransformer());
    }


}
