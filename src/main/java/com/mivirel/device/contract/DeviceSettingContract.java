package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 单门锁
 */
public interface DeviceSettingContract {

    interface Listener extends AttachableView {

        /**
         * 显示设备名称
         */
        void showDeviceName(String name);

        void setTopBarColor(String color);

        void exit();

        void shareToWeChat(String message);
    }

    interface DeviceSettingModel extends BaseDataModel {

        Observable<ShareModel> shareDevice(JSONObject params);

        /**
         * 修改设备名称与颜色
         */
        Observable<TemporaryPasswordModel> modifyDeviceByMac(JSONObject params);

        /**
         * 删除设备
         */
        Observable<BaseModel> deleteDeviceByMac(JSONObject params);
    }

    abstract class BasePresenter extends com.mivirel.device.base.BasePresenter<Listener, DeviceSettingModel> {

        public abstract void openDeviceMenu(Activity activity, String currentName, String deviceMac, String deviceType, int shareFlag);

        public abstract void modifyDevice(String deviceMac, String deviceName, String color);
    }
}
