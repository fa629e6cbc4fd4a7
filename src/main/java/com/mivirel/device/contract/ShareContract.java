package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.listener.TwoActionListener;

import java.util.List;

import rx.Observable;

/**
 * 分享给我的设备
 */
public interface ShareContract {

    interface ShareView extends AttachableView {

        void showDevices(List<DeviceStatusModel> devices);

        void setRefreshing(boolean refreshing);

        /**
         * 重新加载设备
         */
        void loadDevices();
    }

    interface ShareModel extends BaseDataModel {

        /**
         * 分享给我的设备
         */
        Observable<DevStatusModel> fetchSharedDevices(JSONObject params);

        /**
         * 远程开锁
         */
        Observable<BaseModel> unlockDevice(JSONObject params);

        /**
         * 分享码添加设备
         */
        Observable<BaseModel> redeemShareCode(JSONObject params);

        /**
         * 扫码添加全部分享设备
         */
        Observable<BaseModel> redeemShareAllKey(JSONObject params);
    }

    abstract class BaseSharePresenter extends BasePresenter<ShareView, ShareModel> {

        public abstract void fetchDevices(int offset, int length, boolean isFirst);

        public abstract void showShareCodeInput(Activity activity);

        public abstract void unlockRemotely(Activity activity, String devCode, String devType, TwoActionListener listener);

        public abstract void bindByShareKeys(String shareCode);
    }
}
