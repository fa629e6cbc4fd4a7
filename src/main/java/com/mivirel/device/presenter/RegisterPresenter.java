/*
 * Handles sign-up by phone: checking that a number is unused, sending an SMS code, and
 * registering. register runs its checks in a fixed order and stops at the first one that fails.
 * Only when all pass and the agreement is checked does it post mobile, code and password. On
 * success it posts a KeyHolder with the mobile on RxBus and closes the view. checkMobileRegistered
 * continues to view.register or view.requestCode depending on fromRegister.
 */
package com.mivirel.device.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.helper.PhoneUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.contract.register.BaseRegisterPresenter;
import com.mivirel.device.data.KeyHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;
import com.mivirel.device.utils.DeviceViewUtils;

public class RegisterPresenter extends BaseRegisterPresenter {
    @Override
    public void register(final String mobile, String checkCode, String password, boolean isChecked, boolean hasGotSmsCode) {
        // Each guard returns when warnIfEmpty reports true, so only the first failing field is
        // reported and no request is made.
        if (DeviceViewUtils.warnIfEmpty(mobile, App.getInstance().getString(R.string.mobile_null))) {
            return;
        }
        if (DeviceViewUtils.warnIfEmpty(checkCode, App.getInstance().getString(R.string.check_code_null))) {
            return;
        }
        if (DeviceViewUtils.warnIfEmpty(password, App.getInstance().getString(R.string.password_null))) {
            return;
        }
        // The password must be 6 to 16 characters inclusive. "123456" passes; "12345" (5
        // characters) and any 17-character string are rejected.
        if (password.length() < 6 || password.length() > 16) {
            view.showToast(App.getInstance().getString(R.string.password_length_illegal));
            return;
        }
        // hasGotSmsCode comes from the caller. Unless a code was requested first, registration
        // stops here with a toast.
        if (!hasGotSmsCode) {
            view.showToast(App.getInstance().getString(R.string.send_check_code_illegal));
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            view.showToast(App.getInstance().getString(R.string.check_code_null));
            return;
        }
        // The agreement check comes last, so its toast appears only after every other field has
        // passed.
        if (isChecked) {
            showLoading(App.getInstance().getString(R.string.registering));
            JSONObject body = new JSONObject();
            body.put("mobile", mobile);
            body.put("verCode", checkCode);
            body.put("password", password);
            requestManager.add(api.register(body).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    hideLoading();
                    if (baseModel.getRetCode() == 0) {
                        // The registered mobile is posted on RxBus in a KeyHolder before the view
                        // closes, so any KeyHolder subscriber receives it.
                        RxBus.getInstance().post(new KeyHolder(mobile));
                        view.closeView();
                    } else {
                        view.showToast(baseModel.getRetMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        } else {
            view.showToast(App.getInstance().getString(R.string.agreement_null));
        }
    }

    @Override
    public void checkMobileRegistered(String mobile, final boolean fromRegister) {
        if (TextUtils.isEmpty(mobile)) {
            view.showToast(App.getInstance().getString(R.string.mobile_null));
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            view.showToast(App.getInstance().getString(R.string.mobile_illegal));
        } else {
            showLoading(App.getInstance().getString(R.string.loading));
            JSONObject body = new JSONObject();
            body.put("mobile", mobile);
            requestManager.add(api.checkRegister(body).subscribe(new ApiSubscriber<CheckRegisterModel>() {
                @Override
                public void onSuccess(CheckRegisterModel checkRegisterModel) {
                    hideLoading();
                    // Both conditions must hold. A reply with retCode 0 but an unused value other
                    // than 1 still ends in the retMsg toast, and neither next step is taken.
                    if (checkRegisterModel.getRetCode() == 0 && checkRegisterModel.getUnused() == 1) {
                        if (fromRegister) {
                            view.register();
                        } else {
                            view.requestCode();
                        }
                    } else {
                        view.showToast(checkRegisterModel.getRetMsg());
                    }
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
    public void sendSmsCode(String mobile) {
        // Validation failures here use ToastUtils.show directly rather than view.showToast, as do
        // the server messages below.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(App.getInstance().getString(R.string.phone_number_null));
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            ToastUtils.show(App.getInstance().getString(R.string.mobile_illegal));
        } else {
            showLoading(App.getInstance().getString(R.string.sending));
            JSONObject body = new JSONObject();
            body.put("mobile", mobile);
            body.put("smsType", 1);
            requestManager.add(api.sendSmsCode(body).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    hideLoading();
                    // The countdown starts only on retCode 0, and retMsg is toasted for every
                    // reply.
                    if (baseModel.getRetCode() == 0) {
                        view.startCountdown();
                    }
                    ToastUtils.show(baseModel.getRetMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }
}
