/*
 * Defines the view, model and presenter for this screen, where the model narrows the return types
 * of two inherited device calls so the presenter can read typed results. The presenter binds this
 * model to its view through the base device presenter.
 */
package com.mivirel.device.contract.device;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

public interface PasswordContract {

    interface PasswordView extends DeviceView {


    }

    interface PasswordModel extends DeviceApi {

        /**
         * Redeclared so callers of modifyDevice see an Observable of TemporaryPasswordModel
         * instead of the parent's declared type.
         */
        @Override
        Observable<TemporaryPasswordModel> modifyDevice(JSONObject params);

        /**
         * Redeclared with BaseModel results, so deletion replies are read as the base model.
         */
        @Override
        Observable<BaseModel> deleteDevice(JSONObject params);

    }

    abstract class PasswordPresenter extends BaseDevicePresenter<PasswordModel, PasswordView> {

        /**
         * Empty, so binding adds no setup here.
         */
        @Override
        public void onBind() {


        }

    }


}
