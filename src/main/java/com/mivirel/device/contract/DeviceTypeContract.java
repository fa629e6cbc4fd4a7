package com.mivirel.device.contract;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.DeviceListModel;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 设备类型
 */
public interface DeviceTypeContract {

    interface DeviceTypeView extends AttachableView {

        void showDeviceTypes(List<com.mivirel.device.models.DeviceTypeModel> types);
    }

    interface DeviceTypeModel extends BaseDataModel {

        Observable<DeviceListModel> getDeviceTypeList(RequestBody request);
    }

    abstract class BasePresenter extends com.mivirel.device.base.BasePresenter<DeviceTypeView, DeviceTypeModel> {

        public abstract void loadDeviceTypes();
    }
}
