/*
 * Declares the view, model and presenter types for a device that can be switched on and off and
 * have its light set. DeviceSyncPresenter is typed on DeviceSyncModel, whose controlLight and
 * switchDevice return Observables, and on DeviceSyncView, whose showOnOff takes the state as an
 * int.
 */
package com.mivirel.device.contract.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ResultModel;

import rx.Observable;

public interface DeviceSyncContract {

    interface DeviceSyncView extends DeviceView {

        void showOnOff(int onoff);

    }

    interface DeviceSyncModel extends DeviceApi {

        Observable<ResultModel> controlLight(JSONObject params);

        Observable<BaseModel> switchDevice(JSONObject params);

    }

    abstract class DeviceSyncPresenter extends BaseDevicePresenter<DeviceSyncModel, DeviceSyncView> {

        @Override
        public void onBind() {

        }

        public abstract void setLight(String devType, String devCode, String brightness, String lightColor);

        public abstract void switchOnOff(Activity activity, String devCode, String devType, int status);

    }


}
