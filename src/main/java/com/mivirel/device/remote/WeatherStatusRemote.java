package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiClient;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.WeatherStatusApi;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.WeatherModel;

import java.util.Map;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class WeatherStatusRemote implements WeatherStatusApi.Service {

    @Override
    public Observable<DevStatusModel> queryStatus(RequestBody request) {
        return ApiClient.getPrimaryService()
                .queryStatus(request)
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    @Override
    public Observable<DevStatusModel> fetchStatus(JSONObject params) {
        return ApiClient.getPrimaryService()
                .fetchStatus(ApiClient.buildRequest(32, params))
                .compose(RxSchedulers.<DevStatusModel>getTransformer());
    }

    @Override
    public Observable<WeatherModel> fetchWeather(Map<String, Object> params) {
        return ApiClient.getWeatherService()
                .getWeather(params)
                .compose(RxSchedulers.<WeatherModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> updateStatus(JSONObject params) {
        return ApiClient.getPrimaryService()
                .updateStatus(ApiClient.buildRequest(25, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


    @Override
    public Observable<BaseModel> sendAction(JSONObject params) {
        return ApiClient.getPrimaryService()
                .sendAction(ApiClient.buildRequest(31, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> sendSetting(JSONObject params) {
        return ApiClient.getPrimaryService()
                .sendSetting(ApiClient.buildRequest(36, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
