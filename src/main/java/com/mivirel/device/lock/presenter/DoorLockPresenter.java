/*
 * Asks the user to confirm a remote door unlock and sends the unlock request, with the caller's
 * on/off value, only after the positive button is pressed. Loading is shown when the request
 * starts and hidden in both callbacks. A successful response posts a MessageHolder on the RxBus so
 * other subscribers can react to the unlock attempt.
 */
package com.mivirel.device.lock.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.contract.device.CardContract;
import com.mivirel.device.data.MessageHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class DoorLockPresenter extends CardContract.CardPresenter {
    @Override
    public void unlockDoor(Activity activity, final String devCode, final String devType, final String onoff) {
        // The dialog is not cancelable, so it closes only through its two buttons, and nothing is
        // sent until the positive button runs.
        new MyAlertDialog(activity).builder()
                .setTitle(activity.getString(R.string.remind))
                .setCancelable(false)
                .setMsg(activity.getString(R.string.sure_open_lock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(activity.getString(R.string.remote_unlock));

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", App.token);
                        jsonObject.put("devCode", devCode);
                        jsonObject.put("devType", devType);
                        // onoff is passed through unchanged as the string supplied by the caller.
                        jsonObject.put("onoff", onoff);
                        requestManager.add(api.unlockDevice(jsonObject)
                                .subscribe(new ApiSubscriber<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel baseModel) {
                                        hideLoading();
                                        view.showToast(baseModel.getRetMsg());
                                        // This post happens on every onSuccess call, whatever the
                                        // return code, after the server message has been shown.
                                        RxBus.getInstance().post(new MessageHolder());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideLoading();
                                    }
                                })
                        );
                    }
                })
                .show();
    }
}
