/*
 * Switches one numbered channel of a device on or off and, once the server returns code 0, reports
 * the channel and state back to the view. num and onoff are sent unchanged and are also echoed to
 * showResult, so the view shows the requested values, not ones from the response. Loading is
 * hidden in both callbacks.
 */
package com.mivirel.device.lock.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.device.DeviceBindContract;
import com.mivirel.device.models.BaseModel;

public class SocketPresenter extends DeviceBindContract.DeviceBindPresenter {
    @Override
    public void switchSocket(Activity activity, final String devCode, final String devType, final String num, final String onoff) {
        showLoading(App.getInstance().getString(R.string.requesting));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("onoff", onoff);
        jsonObject.put("num", num);
        requestManager.add(this.api.switchChannel(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        view.showToast(baseModel.getRetMsg());
                        // A non-zero code leaves the view unchanged, and only the server message
                        // is shown.
                        if (baseModel.getRetCode()==0) {
                            view.showResult(num, onoff);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                })
        );
    }
}
