/*
 * Groups a view, a model and an abstract presenter that links them through the base device
 * presenter; both interfaces keep their device parents unchanged.
 */
package com.mivirel.device.contract.device;

import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;

public interface DeviceResetContract {

    interface DeviceResetView extends DeviceView {


    }

    interface DeviceResetModel extends DeviceApi {


    }

    abstract class DeviceResetPresenter extends BaseDevicePresenter<DeviceResetModel, DeviceResetView> {

        /**
         * Left empty, so binding this presenter performs no extra work.
         */
        @Override
        public void onBind() {

        }


    }


}
