package com.mivirel.device.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 注册
 */
public interface RegisterContract {

    interface RegisterView extends AttachableView {

        void startCountdown();

        void register();

        void requestCode();

        void closeView();
    }

    interface RegisterModel extends BaseDataModel {

        Observable<BaseModel> register(JSONObject params);
    }

    abstract class BaseRegisterPresenter extends BasePresenter<SupplyContract.OnSupplyListener, RegisterModel> {

        public abstract void register(String mobile, String checkCode, String nickname, String password);
    }
}
