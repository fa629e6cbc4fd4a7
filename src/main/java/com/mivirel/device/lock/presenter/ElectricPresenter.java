/*
 * Toggles a device's electric power after a confirmation dialog. The current state decides both
 * the target state and the dialog title. The target is sent as onoff through the switch endpoint,
 * and the view's switch is flipped only when the server returns code 0.
 */
package com.mivirel.device.lock.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.constants.SwitchStates;
import com.mivirel.device.contract.device.LockSettingContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class ElectricPresenter extends LockSettingContract.LockSettingPresenter {
    @Override
    public void switchElectric(Activity activity, final String devCode, final String devType, int onoff) {
        final int new_onoff;
        final String msg;
        // Any value other than SWITCH_ON counts as off, so it leads to a request to turn power on.
        // For example, onoff == SWITCH_ON yields new_onoff = SWITCH_OFF and the close-power
        // prompt.
        if (onoff == SwitchStates.SWITCH_ON) {
            new_onoff = SwitchStates.SWITCH_OFF;
            msg = activity.getString(R.string.sure_close_electric);
        } else {
            new_onoff = SwitchStates.SWITCH_ON;
            msg = activity.getString(R.string.sure_open_electric);
        }
        // The dialog is not cancelable, so the request starts only from the positive button. Both
        // locals above are final so the click listener can read them.
        new MyAlertDialog(activity).builder()
                .setTitle(msg)
                .setCancelable(false)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(activity.getString(R.string.requesting));

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", App.token);
                        jsonObject.put("devCode", devCode);
                        jsonObject.put("devType", devType);
                        jsonObject.put("onoff", new_onoff);
                        requestManager.add(api.switchDevice(jsonObject)
                                .subscribe(new ApiSubscriber<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel baseModel) {
                                        hideLoading();
                                        view.showToast(baseModel.getRetMsg());
                                        if (baseModel.getRetCode()==0) {
                                            // The view flips its own switch rather than receiving
                                            // new_onoff. Its displayed state must therefore match
                                            // the onoff passed in for the two to stay in step.
                                            view.toggleSwitch();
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
                })
                .show();
    }
}
