package com.mivirel.device.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.helper.PhoneUtils;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.contract.ResetPasswordContract;
import com.mivirel.device.models.BaseModel;

/**
 * 重置密码
 */
public class ResetPasswordPresenter extends ResetPasswordContract.BasePresenter {
    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    @Override
    public void sendCheckCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(App.getInstance().getString(R.string.phone_number_null));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(App.getInstance().getString(R.string.mobile_illegal));
            return;
        }
        showLoading(App.getInstance().getString(R.string.sending));
        JSONObject param = new JSONObject();
        param.put("mobile", phone);
        param.put("smsType", 2);
        requestManager.add(api.sendSmsCode(param).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onSuccess(BaseModel bean) {
                hideLoading();
                if (bean.getRetCode() == 0) {
                    view.startCountdown();
                }
                ToastUtils.show(bean.getRetMsg());
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    /**
     * 重置密码
     *
     * @param phone       手机号
     * @param checkCode   验证码
     * @param newPassword 新密码
     * @param rePassword  再次输入的密码
     * @param send        是否已经发送验证码
     */
    @Override
    public void resetPassword(String phone, String checkCode, String newPassword, String rePassword, boolean send) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast(App.getInstance().getString(R.string.mobile_null));
            return;
        }
        if (!send) {
            view.showToast(App.getInstance().getString(R.string.send_check_code_illegal));
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            view.showToast(App.getInstance().getString(R.string.check_code_null));
            return;
        }

        if (newPassword.length() < 6 || newPassword.length() > 16 || rePassword.length() < 6 || rePassword.length() > 16) {
            view.showToast(App.getInstance().getString(R.string.password_length_illegal));
            return;
        }

        if (!newPassword.equals(rePassword)) {
            view.showToast(App.getInstance().getString(R.string.password_is_not_equals_old_password));
            return;
        }
        showLoading(App.getInstance().getString(R.string.modifying));
        JSONObject param = new JSONObject();
        param.put("mobile", phone);
        param.put("verCode", checkCode);
        param.put("newPwd", newPassword);
        requestManager.add(api.resetPassword(param).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onSuccess(BaseModel bean) {
                hideLoading();
                if (bean.getRetCode() == 0) {
                    view.onResetSuccess();
                } else {
                    view.showToast(bean.getRetMsg());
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
