/*
 * Implements AddDeviceContract.AddDeviceModel with one local method and three network calls.
 * buildLockList creates the lock choices from string resources without any request.
 * addDeviceToGateway, addSingleLock and getGatewayList wrap their params under codes 5, 26 and 8
 * with RequestFactory.buildRequest and compose the primary service's Observable with RxSchedulers'
 * transformer.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.AddDeviceContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 远程数据处理
 *
 */
public class LockListRemote implements AddDeviceContract.AddDeviceModel {

    /**
     * Returns a fresh list of four entries on each call, in the order added, so a caller may
     * change it without affecting later calls. The labels come from App's string resources and
     * follow its current locale.
     */
    @Override
    public List<LockModel> buildLockList() {
        // lock types: display name and model code
        List<LockModel> locks = new ArrayList<>();
        locks.add(new LockModel(App.getInstance().getString(R.string.zigbee), "1203"));
        locks.add(new LockModel(App.getInstance().getString(R.string.single_door), "1203S"));
        locks.add(new LockModel(App.getInstance().getString(R.string.blue_tooth_door), "1203B"));
        locks.add(new LockModel(App.getInstance().getString(R.string.zigbee_c), "1203C"));
        return locks;
    }

    @Override
    public Observable<ResultModel> addDeviceToGateway(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .addDeviceToGateway(RequestFactory.buildRequest(5, params))
                .compose(RxSchedulers.<ResultModel>getTransformer());
    }

    @Override
    public Observable<BaseModel> addSingleLock(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .addDevice(RequestFactory.buildRequest(26, params))
                .compose(RxSchedulers.<BaseModel>getTransformer());
    }

    @Override
    public Observable<GatewayListModel> getGatewayList(JSONObject params) {
        return RequestFactory.getPrimaryService()
                .getGatewayList(RequestFactory.buildRequest(8, params))
                .compose(RxSchedulers.<GatewayListModel>getTransformer());
    }


}
