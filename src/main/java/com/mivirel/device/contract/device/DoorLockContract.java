/*
 * Declares view, model and presenter types. DoorLockView offers pauseCurtain, openCurtain and
 * closeCurtain, DoorLockModel sends controlCurtain as an Observable, and DoorLockPresenter leaves
 * controlDevice abstract for a subclass to implement.
 */
package com.mivirel.device.contract.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public interface DoorLockContract {

    interface DoorLockView extends DeviceView {

        void pauseCurtain();

        void openCurtain();

        void closeCurtain();

    }

    interface DoorLockModel extends DeviceApi {

        Observable<BaseModel> controlCurtain(JSONObject params);

    }

    abstract class DoorLockPresenter extends BaseDevicePresenter<DoorLockModel, DoorLockView> {

        /**
         * Binding performs no work; override it to add setup.
         */
        @Override
        public void onBind() {

        }

        public abstract void controlDevice(Activity activity, String devCode, String devType, String num, String open);

    }


}
