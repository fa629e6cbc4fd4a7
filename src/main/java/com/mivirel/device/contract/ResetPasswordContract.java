package com.mivirel.device.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.contract.user.ResetPasswordView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 重置密码
 */
public interface ResetPasswordContract {

    interface ResetPasswordModel extends BaseDataModel {

        /**
         * 发送验证码
         */
        Observable<BaseModel> sendSmsCode(JSONObject params);

        /**
         * 重置密码
         */
        Observable<BaseModel> resetPassword(JSONObject params);
    }

    abstract class BasePresenter extends com.mivirel.device.base.BasePresenter<ResetPasswordView, ResetPasswordModel> {

        public abstract void sendCheckCode(String phone);

        public abstract void resetPassword(String phone, String checkCode, String newPassword, String rePassword, boolean send);
    }
}
