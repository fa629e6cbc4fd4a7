/*
 * Validates registration input and submits it. Checks run in a fixed order and stop at the first
 * failure, each showing its own message, and loading is shown and the request sent only when all
 * pass. On code 0 the mobile number is posted as a KeyHolder on the RxBus and the view goes back;
 * otherwise the server message is shown.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.contract.RegisterContract;
import com.mivirel.device.data.KeyHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.utils.DeviceViewUtils;

public class SupplyPresenter extends RegisterContract.BaseRegisterPresenter {
    @Override
    public void register(final String mobile, String checkCode, String nickname, String password) {
        // each check shows its message and returns true when the value is empty
        if (DeviceViewUtils.warnIfEmpty(mobile,App.getInstance().getString(R.string.mobile_null))
                || DeviceViewUtils.warnIfEmpty(checkCode,App.getInstance().getString(R.string.check_code_null))
                || DeviceViewUtils.warnIfEmpty(nickname,App.getInstance().getString(R.string.nickname_null))) {
            return;
        }
        // The nickname is capped at 35 characters, counted by String.length: a 36-character
        // nickname is rejected and 35 is accepted.
        if (nickname.length() > 35) {
            view.showToast(App.getInstance().getString(R.string.nickname_illegal));
            return;
        }
        if (DeviceViewUtils.warnIfEmpty(password,App.getInstance().getString(R.string.password_null))) {
            return;
        }
        // Allowed password lengths are 6 to 16 inclusive, so "12345" (5) fails and a 16-character
        // password passes.
        if (password.length()<6 || password.length()>16) {
            view.showToast(App.getInstance().getString(R.string.password_length_illegal));
            return;
        }

        showLoading(App.getInstance().getString(R.string.registering));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("verCode", checkCode);
        jsonObject.put("nickName", nickname);
        jsonObject.put("password", password);
        requestManager.add(api.register(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideLoading();
                        if (model.getRetCode()==0) {
                            // mobile is final so this callback can read it. The post happens
                            // before goBack, so subscribers get the number as the screen closes.
                            RxBus.getInstance().post(new KeyHolder(mobile));
                            view.goBack();
                        } else {
                            view.showToast(model.getRetMsg());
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
