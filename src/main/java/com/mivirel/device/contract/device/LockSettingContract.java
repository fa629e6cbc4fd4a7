/*
 * Declares view, model and presenter types for a lock setting. LockSettingPresenter leaves
 * switchElectric abstract, LockSettingModel sends switchDevice as an Observable, and
 * LockSettingView exposes toggleSwitch without arguments.
 */
package com.mivirel.device.contract.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public interface LockSettingContract {

    interface LockSettingView extends DeviceView {

        void toggleSwitch();

    }

    interface LockSettingModel extends DeviceApi {

        Observable<BaseModel> switchDevice(JSONObject params);

    }

    abstract class LockSettingPresenter extends BaseDevicePresenter<LockSettingModel, LockSettingView> {

        /**
         * No binding work here; subclasses override onBind to add any.
         */
        @Override
        public void onBind() {

        }

        public abstract void switchElectric(Activity activity, String devCode, String devType, int onoff);

    }


}
