package com.mivirel.device.contract;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.models.DeviceTypeModel;

import java.util.List;

/**
 * 添加网关
 */
public interface AddGatewayContract {

    interface View extends AttachableView {

        void onDeviceTypesLoaded(List<DeviceTypeModel> deviceTypeModels);

        /**
         * 显示定位到的地址
         */
        void showAddress(String address, String province, String city);
    }
}
