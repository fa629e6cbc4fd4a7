package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 临时密码
 */
public interface TemporaryPasswordContract {

    interface TemporaryPasswordView extends AttachableView {

        /**
         * 输入的密钥
         */
        void sendPassword(String password);

        /**
         * 选择的有效时间
         */
        void onValidTimeSelected(String time, int seconds);

        void onPasswordResult(boolean isDynamicPassword, TemporaryPasswordModel model);
    }

    interface TemporaryPasswordApi extends BaseDataModel {

        Observable<TemporaryPasswordModel> queryTemporaryPassword(JSONObject params);
    }

    abstract class BaseTemporaryPasswordPresenter extends BasePresenter<TemporaryPasswordView, TemporaryPasswordApi> {

        public abstract void showTimePicker(Activity activity);

        public abstract void showPasswordInput(Activity activity);
    }
}
