/*
 * Implements DeviceTypeContract.DeviceTypeModel by passing a caller-built RequestBody straight to
 * the primary service's getDeviceTypeList. There is no RequestFactory.buildRequest step, and the
 * Observable<DeviceListModel> is composed with RxSchedulers' transformer.
 */
package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceTypeContract;
import com.mivirel.device.models.DeviceListModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class DeviceListRemote implements DeviceTypeContract.DeviceTypeModel {

    @Override
    public Observable<DeviceListModel> getDeviceTypeList(RequestBody request) {
        return RequestFactory.getPrimaryService()
                .getDeviceTypeList(request)
                .compose(RxSchedulers.<DeviceListModel>getTransformer());
    }


}
