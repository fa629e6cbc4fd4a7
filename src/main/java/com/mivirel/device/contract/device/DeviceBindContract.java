/*
 * Declares the view, model and presenter types for switching a numbered channel on a device.
 * DeviceBindPresenter is typed on DeviceBindModel and DeviceBindView, which give it switchChannel
 * for requests and showResult and selectItem for output.
 */
package com.mivirel.device.contract.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public interface DeviceBindContract {

    interface DeviceBindView extends DeviceView {

        void showResult(String num, String onoff);

        void selectItem(int index);

    }

    interface DeviceBindModel extends DeviceApi {

        Observable<BaseModel> switchChannel(JSONObject params);

    }

    abstract class DeviceBindPresenter extends BaseDevicePresenter<DeviceBindModel, DeviceBindView> {

        /**
         * No-op binding; subclasses override it only if they need setup.
         */
        @Override
        public void onBind() {

        }

        public abstract void switchSocket(Activity activity, String devCode, String devType, String num, String onoff);

    }


}
