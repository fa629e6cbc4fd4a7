/*
 * Implements DeviceStatusService with six stateless calls. Five go to the primary service and one,
 * fetchWeather, goes to the tertiary service; all compose their Observable with RxSchedulers'
 * transformer. queryStatus forwards a prebuilt RequestBody, fetchWeather passes its Map straight
 * to getWeather, and the remaining four wrap JSONObject params with RequestFactory.buildRequest
 * under codes 32, 25, 31 and 36.
 */
package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.devicestatus.DeviceStatusService;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.WeatherModel;

import java.util.Map;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class WeatherStatusRemote implements DeviceStatusService {

    @Override
    public Observable<DevStatusModel> queryStatus(RequestBody request) {
        return RequestFactory.getPrimaryService()
                .getDeviceStatus(request)
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    @Override
    public Observable<DevStatusModel> fetchSharedDevices(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .queryDeviceStatus(RequestFactory.buildRequest(32, params))
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    /**
     * The only call here on the tertiary service; its Map params are passed as they are and are
     * not wrapped with a request code here.
     */
    @Override
    public Observable<WeatherModel> fetchWeather(Map<String, Object> params) {
        return RequestFactory.getTertiaryService()
                .getWeather(params)
                .compose(RxSchedulers.<WeatherModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> unlockDevice(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .controlDevice(RequestFactory.buildRequest(25, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


    /**
     * Codes 31 and 36 in this and the next method match DeviceStateRemote's share-code requests
     * exactly.
     */
    @Override
    public Observable<BaseModel> redeemShareCode(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .redeemShareCode(RequestFactory.buildRequest(31, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> redeemShareAllKey(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .redeemShareAllKey(RequestFactory.buildRequest(36, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
