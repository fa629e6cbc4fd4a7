/*
 * Groups a view, a model and an abstract presenter, where the presenter ties the model and view
 * together through the base device presenter and neither interface adds members.
 */
package com.mivirel.device.contract.device;

import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;

public interface AlarmContract {

    interface AlarmView extends DeviceView {


    }

    interface AlarmModel extends DeviceApi {


    }

    abstract class AlarmPresenter extends BaseDevicePresenter<AlarmModel, AlarmView> {

        /**
         * Empty, so binding this presenter runs no extra setup.
         */
        @Override
        public void onBind() {

        }


    }


}
