package com.mivirel.device.contract.devicetypestatus;

import android.app.Activity;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.utils.listener.TwoActionListener;

public abstract class BaseDeviceTypeStatusPresenter extends BasePresenter<DeviceListView, DeviceTypeStatusService> {

    public abstract void loadDevStatusByType(int offset, int length, String devType, boolean showProgress);

    public abstract void unlockRemotely(Activity context, String devCode, String devType, TwoActionListener clicker);

    public abstract void loadMoreDevStatusByType(int offset, int length, String devType, boolean showProgress);
}
