/*
 * Sends a prepared request body through the primary service and returns the BaseModel reply on the
 * schedulers set by the shared RxSchedulers transformer.
 */
package com.mivirel.device.remote;

import okhttp3.RequestBody;

import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.userinfo.UserInfoUpdateService;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class BaseRemote implements UserInfoUpdateService {

    /**
     * Returns its argument unchanged, so the map step leaves each model as it arrived.
     */
    static BaseModel unwrapModel(BaseModel model) {
        return model;
    }

    @Override
    public Observable<BaseModel> execute(RequestBody params) {
        // The transformer goes last so it covers the service call and the map.
        return RequestFactory.getPrimaryService()
                .execute(params)
                .map(BaseRemote::unwrapModel)
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }


}
