/*
 * Drives a light through two requests: a power toggle and a brightness and color setting. Each one
 * shows a loading indicator and sends the token, device code and type plus its own fields. Each
 * hides loading in both callbacks and toasts the server message on success. Only the toggle
 * reports back to the view, and only when the return code is 0.
 */
package com.mivirel.device.lock.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.constants.SwitchStates;
import com.mivirel.device.contract.device.DeviceSyncContract;
import com.mivirel.device.models.BaseModel;

public class LightPresenter extends DeviceSyncContract.DeviceSyncPresenter {

    @Override
    public void switchOnOff(Activity activity, final String devCode, final String devType, int status) {
        final int onoff;
        // The request carries the opposite of the given status, and any status other than
        // SWITCH_ON asks for SWITCH_ON.
        if (status==SwitchStates.SWITCH_ON) {
            onoff = SwitchStates.SWITCH_OFF;
        } else {
            onoff = SwitchStates.SWITCH_ON;
        }
        showLoading(activity.getString(R.string.requesting));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("onoff", onoff);
        requestManager.add(api.switchDevice(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        view.showToast(baseModel.getRetMsg());
                        if (baseModel.getRetCode()==0) {
                            // The view receives the requested state, not one read from the
                            // response, so it shows what was asked for once the server accepts it.
                            view.showOnOff(onoff);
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

    @Override
    public void setLight(String devType, String devCode, final String brightness, final String lightColor) {
        showLoading(App.getInstance().getString(R.string.requesting));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("brightness", brightness);
        jsonObject.put("lightColor", lightColor);
        requestManager.add(api.controlLight(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        view.showToast(baseModel.getRetMsg());
                        if (baseModel.getRetCode()==0) {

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
