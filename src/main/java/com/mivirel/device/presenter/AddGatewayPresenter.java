/*
 * Registers a gateway with the server and helps fill in where it is. addGateway checks the MAC,
 * then sends a JSON body with the session token and whichever optional address fields are
 * non-empty, showing a loading indicator until the reply or error arrives. startLocation starts
 * the Baidu location client with periodic scanning, passes the first non-empty address with its
 * province and city to the view, and then stops the client. The network subscription and the
 * client's stop hook are both added to requestManager, which ties their lifetime to it.
 */
package com.mivirel.device.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.addgateway.BaseAddGatewayPresenter;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.utils.location.BaseLocationListener;

import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class AddGatewayPresenter extends BaseAddGatewayPresenter {
    // only the first located address is passed to the view
    private boolean firstLocation = true;

    @Override
    public void addGateway(String gwName, String gwMac, String province, String city, String area, String address) {
        // An empty or null MAC ends the call here with a toast and no request, because the MAC is
        // the only required field.
        if (TextUtils.isEmpty(gwMac)) {
            view.showToast(App.getInstance().getString(R.string.gateway_number_illegal));
        } else {
            JSONObject body = new JSONObject();
            body.put("token", App.token);
            body.put("gwMac", gwMac);
            // Optional fields go into the body only when non-empty, so blank strings are left out
            // rather than sent as empty values.
            if (!TextUtils.isEmpty(gwName)) {
                body.put("gwName", gwName);
            }
            if (!TextUtils.isEmpty(province)) {
                body.put("province", province);
            }
            if (!TextUtils.isEmpty(city)) {
                body.put("city", city);
            }
            if (!TextUtils.isEmpty(area)) {
                body.put("area", area);
            }
            if (!TextUtils.isEmpty(address)) {
                body.put("address", address);
            }
            // showLoading is paired with hideLoading in both onSuccess and onError, so the
            // indicator clears whether the request succeeds or fails.
            showLoading(App.getInstance().getString(R.string.adding));
            requestManager.add(api.addGateway(body).subscribe(new ApiSubscriber<GatewayListModel>() {
                @Override
                public void onSuccess(GatewayListModel model) {
                    hideLoading();
                    // Only retCode 0 closes the screen; on any other code the form stays open. The
                    // server's retMsg is toasted in both cases.
                    if (model.getRetCode() == 0) {
                        view.finishActivity();
                    }
                    view.showToast(model.getRetMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }

    @Override
    public void startLocation() {
        LocationClient locationClient = new LocationClient(App.application);
        BaseLocationListener baseLocationListener = new BaseLocationListener() {
            @Override
            public void handleLocation(BDLocation bdLocation) {
                // Periodic scanning can deliver several callbacks, so null fixes and fixes without
                // an address string are skipped until one with an address arrives.
                if (bdLocation != null) {
                    String addr = bdLocation.getAddrStr();
                    if (!TextUtils.isEmpty(addr)) {
                        // The flag is cleared before stop, so a callback that is already queued
                        // cannot reach showAddress a second time. Because it is a field, it stays
                        // false for the rest of this presenter's life.
                        if (firstLocation) {
                            firstLocation = false;
                            locationClient.stop();
                            view.showAddress(addr, bdLocation.getProvince(), bdLocation.getCity());
                        }
                    }
                }
            }

            @Override
            public void handleHotSpotMessage(String s, int i) {
            }
        };
        // The listener is registered before start, so the first fix has somewhere to go.
        locationClient.registerLocationListener(baseLocationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setCoorType("bd09ll");
        // 设置扫描间隔，单位是毫秒
        locationClientOption.setScanSpan(1000);

        // Address lookup is requested so that each fix carries the address string, province and
        // city that handleLocation reads.
        locationClientOption.setIsNeedAddress(true);

        locationClient.setLocOption(locationClientOption);
        locationClient.start();
        // 关闭页面时停止定位
        requestManager.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                locationClient.stop();
            }
        }));
    }
}
