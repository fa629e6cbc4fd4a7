package com.mivirel.device.contract.devicestatus;

import android.app.Activity;

import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.utils.listener.TwoActionListener;

public abstract class BaseDeviceStatusPresenter extends BasePresenter<DeviceStatusView, DeviceStatusService> {

    public abstract void loadDevStatus(int offset, int length, boolean needShowProgress);

    public abstract void unlockRemotely(Activity context, String devCode, String devType, TwoActionListener clicker);

    public abstract void loadMoreDevStatus(int offset, int length, boolean needShowProgress);

    public abstract void loadWeather(String city);

    public abstract void showShareCodeInput(Activity context);

    public abstract void bindByShareKeys(String input);

    public abstract void locateCity();
}
