/*
 * Defines the view, model and presenter for the temporary password screen, with the same member
 * shapes as PasswordContract. The model retypes two inherited device calls, and the presenter
 * binds that model to its view through the base device presenter.
 */
package com.mivirel.device.contract.device;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

public interface TempPasswordContract {

    interface TempPasswordView extends DeviceView {


    }

    interface TempPasswordModel extends DeviceApi {

        /**
         * Narrows modifyDevice so its stream emits TemporaryPasswordModel results for this
         * contract.
         */
        @Override
        Observable<TemporaryPasswordModel> modifyDevice(JSONObject params);

        /**
         * Deletion replies come back as BaseModel rather than a specialised type.
         */
        @Override
        Observable<BaseModel> deleteDevice(JSONObject params);

    }

    abstract class TempPasswordPresenter extends BaseDevicePresenter<TempPasswordModel, TempPasswordView> {

        /**
         * No work happens on bind at this level.
         */
        @Override
        public void onBind() {

        }


    }


}
