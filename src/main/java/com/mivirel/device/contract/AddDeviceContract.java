package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.AttachableView;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;

import java.util.List;

import rx.Observable;

/**
 * 添加设备
 */
public interface AddDeviceContract {

    interface View extends AttachableView {

        void setGateway(GatewayModel gatewayModel);

        void setDeviceResult(ResultModel result);

        void onLockModelSelected(LockModel lockModel);

        /**
         * 指令已下发 打开设备连接页面
         */
        void openConnectDevice(String devCode, String type);

        /**
         * 显示定位到的地址
         */
        void showAddress(String address, String province, String city);
    }

    interface AddDeviceModel extends BaseDataModel {

        /**
         * 门锁型号列表
         */
        List<LockModel> buildLockList();

        /**
         * 添加网关下的设备
         */
        Observable<ResultModel> addDeviceToGateway(JSONObject params);

        /**
         * 添加单门锁
         */
        Observable<BaseModel> addSingleLock(JSONObject params);

        Observable<GatewayListModel> getGatewayList(JSONObject params);
    }

    abstract class BasePresenter extends com.mivirel.device.base.BasePresenter<View, AddDeviceModel> {

        public abstract void startLocation();

        public abstract void showGatewaySelect(Activity activity);

        public abstract void showLockPicker(Activity activity);

        public abstract void addDevice(String deviceName, String deviceType, String deviceMac, String gatewayMac,
                                       String province, String city, String area, String address);
    }
}
