package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.listener.TwoActionListener;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 网关下绑定的设备
 */
public interface DevStatusContract {

    interface StatusView extends AttachableView {

        void showDeviceList(List<DeviceStatusModel> devices);
    }

    interface StatusModel extends BaseDataModel {

        Observable<DevStatusModel> queryStatus(RequestBody request);

        /**
         * 远程开锁
         */
        Observable<BaseModel> unlockDevice(JSONObject params);
    }

    abstract class BasePresenter extends com.mivirel.device.base.BasePresenter<StatusView, StatusModel> {

        public abstract void loadDevStatus(int offset, int length, boolean isLoading, String gwCode);

        public abstract void unlockRemotely(Activity activity, String devCode, String devType, TwoActionListener listener);
    }
}
