package com.mivirel.device.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.contract.AddDeviceContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;
import com.mivirel.device.utils.location.BaseLocationListener;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.myDialog.MyListViewDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class AddDevicePresenter extends AddDeviceContract.BasePresenter {
    /**
     * 网关列表
     */
    private List<GatewayModel> gateways = new ArrayList<>();
    private CommonAdapter<GatewayModel> gatewayAdapter = null;
    private MyListViewDialog gatewayDialog = null;

    /**
     * 是否首次定位
     */
    private boolean firstLocate = true;

    /**
     * 加载网关列表
     */
    private void loadGateways() {
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("online", 1);
        requestManager.add(api.getGatewayList(param).subscribe(new ApiSubscriber<GatewayListModel>() {
            @Override
            public void onSuccess(GatewayListModel bean) {
                gateways.clear();
                gateways.addAll(bean.getGwList());
                gatewayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * 开始定位
     */
    @Override
    public void startLocation() {
        LocationClient client = new LocationClient(App.application);
        client.registerLocationListener(new BaseLocationListener() {
            @Override
            public void handleLocation(BDLocation location) {
                if (location != null) {
                    String address = location.getAddrStr();
                    if (!TextUtils.isEmpty(address)) {
                        if (firstLocate) {
                            firstLocate = false;
                            client.stop();
                            view.showAddress(address, location.getProvince(), location.getCity());
                        }
                    }
                }
            }

            @Override
            public void handleHotSpotMessage(String message, int code) {
            }
        });
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置定位间隔
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();
        // 关闭页面时停止定位
        requestManager.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                client.stop();
            }
        }));
    }

    /**
     * 显示网关列表 选择网关绑定
     *
     * @param activity 当前界面
     */
    @Override
    public void showGatewaySelect(final Activity activity) {
        ActivityHelper.hideKeyboard(activity);
        if (gatewayDialog == null) {
            gatewayAdapter = new CommonAdapter<GatewayModel>(activity, gateways, R.layout.item_gateway_select) {
                @Override
                public void convert(AdapterViewHolder holder, GatewayModel gateway) {
                    holder.setText(R.id.tv_name, gateway.getGwName());
                    holder.setText(R.id.tv_mac, gateway.getGwMac());
                    if (gateway.getOnline() == 1) {
                        holder.setText(R.id.tv_status, activity.getString(R.string.online));
                    }
                }
            };
            gatewayDialog = new MyListViewDialog(activity).builder().
                    setTitle(activity.getString(R.string.gateway_select)).setAdapter(gatewayAdapter);
            gatewayDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GatewayModel gateway = gateways.get(position);
                    if (gateway != null) {
                        AddDevicePresenter.this.view.setGateway(gateway);
                    }
                    gatewayDialog.dismiss();
                }
            });
        }
        gatewayDialog.show();
        loadGateways();
    }

    /**
     * 显示设备列表 选择添加的设备
     *
     * @param activity 当前界面
     */
    @Override
    public void showLockPicker(final Activity activity) {
        ActivityHelper.hideKeyboard(activity);
        final List<LockModel> deviceLocks = api.buildLockList();
        List<String> deviceNames = new ArrayList<>();
        for (LockModel lock : deviceLocks) {
            deviceNames.add(lock.getName());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                view.onLockModelSelected(deviceLocks.get(options1));
            }
        }).build();
        pickerView.setPicker(deviceNames);
        pickerView.show();
    }

    /**
     * 根据类型获取设备
     * @param type 设备类型
     */
    public LockModel findLockByType(String type) {
        List<LockModel> locks = api.buildLockList();
        for (LockModel lock : locks) {
            if (lock.getType().equals(type)) {
                return lock;
            }
        }
        return null;
    }
    /**
     * 添加设备
     *
     * @param deviceName 设备名称
     * @param deviceType 设备类型
     * @param deviceMac  设备mac
     * @param gatewayMac 选择的网关mac 传空则不选择
     * @param province   省
     * @param city       市
     * @param area       区
     * @param address    小区
     */
    @Override
    public void addDevice(final String deviceName,
                          final String deviceType,
                          final String deviceMac,
                          String gatewayMac,
                          String province,
                          String city,
                          String area,
                          String address) {
        if (TextUtils.isEmpty(deviceName)) {
            view.showToast(App.getInstance().getString(R.string.device_name_illegal));
            return;
        }
        if (TextUtils.isEmpty(deviceMac)) {
            view.showToast(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        if (TextUtils.isEmpty(deviceType)) {
            view.showToast(App.getInstance().getString(R.string.device_type_illegal));
            return;
        }
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("devMac", deviceMac);
        if (!deviceType.equals("1203S")) { //1203S类型不需要网关mac
            if (TextUtils.isEmpty(gatewayMac)) {
                view.showToast(App.getInstance().getString(R.string.gateway_illegal));
                return;
            }

            if (!TextUtils.isEmpty(gatewayMac)) {
                param.put("gwMac", gatewayMac);
            }
        }
        param.put("devName", deviceName);
        param.put("devType", deviceType);
        if (!TextUtils.isEmpty(province)) {
            param.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            param.put("city", city);
        }
        if (!TextUtils.isEmpty(area)) {
            param.put("area", area);
        }
        if (!TextUtils.isEmpty(address)) {
            param.put("address", address);
        }
        showLoading(App.getInstance().getString(R.string.adding));
        switch (deviceType){
            case "1203S":
                requestManager.add(api.addSingleLock(param).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel bean) {
                        hideLoading();
                        if (bean.getRetCode() == 0) {
                            view.finishActivity();
                        }
                        ToastUtils.show(bean.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
                break;
            default:
                requestManager.add(api.addDeviceToGateway(param).subscribe(new ApiSubscriber<ResultModel>() {
                    @Override
                    public void onSuccess(ResultModel bean) {
                        hideLoading();
                        if (bean.getRetCode() == 0) {
                            view.setDeviceResult(bean);
                            view.openConnectDevice(bean.getCmdId(), deviceType);
                            App.addDeviceCmdId = bean.getCmdId();
                        }
                        ToastUtils.show(bean.getRetMsg());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
                break;
        }

    }
}
