package com.mivirel.device.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.contract.DeviceSettingContract;
import com.mivirel.device.data.ActionHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.utils.DeviceMenuUtils;
import com.mivirel.device.utils.listener.QuadActionListener;
import com.mivirel.device.widget.myDialog.ActionColorSelectDialog;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class DeviceSettingPresenter extends DeviceSettingContract.BasePresenter {
    /**
     * 操作菜单
     */
    @Override
    public void openDeviceMenu(final Activity activity,
                               final String currentName,
                               final String deviceMac,
                               String deviceType,
                               final int shareFlag) {
        DeviceMenuUtils.showDeviceMenu(activity, deviceMac, deviceType, new QuadActionListener() {
            @Override
            public void onRename() {
                showRenameDialog(activity, currentName, deviceMac);
            }

            @Override
            public void onChangeColor() {
                showColorSelectDialog(activity, deviceMac);
            }

            @Override
            public void onDelete() {
                deleteDevice(deviceMac);
            }

            @Override
            public void onShare() {
                loadShareCode(deviceMac, shareFlag);
            }
        });
    }

    /**
     * 加载分享验证码
     *
     * @param deviceCode 设备码
     */
    public void loadShareCode(String deviceCode, int shareFlag) {
        showLoading(App.getInstance().getString(R.string.loading));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("devCode", deviceCode);
        param.put("isSingle", 1);
        if (shareFlag == 1) {
            param.put("isShare", shareFlag);
        }
        requestManager.add(api.shareDevice(param).subscribe(new ApiSubscriber<ShareModel>() {
            @Override
            public void onSuccess(ShareModel bean) {
                hideLoading();
                if (bean.getRetCode() == 0) {
                    view.shareToWeChat(bean.getShareCode());
                } else {
                    view.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    /**
     * 修改设备颜色与名称
     *
     * @param deviceMac  设备mac地址
     * @param deviceName 新名称，不修改名称传空
     * @param color      新颜色，不修改传空
     */
    @Override
    public void modifyDevice(final String deviceMac, final String deviceName, final String color) {
        if (TextUtils.isEmpty(deviceMac)) {
            ToastUtils.show(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        showLoading(App.getInstance().getString(R.string.modifying));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("devMac", deviceMac);
        if (!TextUtils.isEmpty(deviceName)) {
            param.put("devName", deviceName);
        }
        if (!TextUtils.isEmpty(color)) {
            param.put("color", color);
        }
        requestManager.add(api.modifyDeviceByMac(param).subscribe(new ApiSubscriber<TemporaryPasswordModel>() {
            @Override
            public void onSuccess(TemporaryPasswordModel bean) {
                hideLoading();
                if (bean.getRetCode() == 0) {
                    if (!TextUtils.isEmpty(deviceName)) {
                        view.showDeviceName(deviceName);
                    }
                    if (!TextUtils.isEmpty(color)) {
                        view.setTopBarColor(color);
                    }
                }
                view.showToast(bean.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    /**
     * 显示修改颜色对话框
     *
     * @param activity  当前界面
     * @param deviceMac 设备mac
     */
    private void showColorSelectDialog(Activity activity, final String deviceMac) {
        new ActionColorSelectDialog(activity).builder().setCancelable(true).setOnColorSelectListener(new ActionColorSelectDialog.OnColorSelectListener() {
            @Override
            public void onColorSelected(String color) {
                modifyDevice(deviceMac, null, color);
            }
        }).show();
    }

    /**
     * 显示重命名对话框
     *
     * @param activity 当前界面
     */
    private void showRenameDialog(final Activity activity,
                                  final String currentName,
                                  final String deviceMac) {
        final MyAlertDialog dialog = new MyAlertDialog(activity).builder().setTitle(activity.getResources().getString(R.string.modify_device_name)).setEditText(currentName).setCancelable(false).
                setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.hideKeyboard(activity);
                    }
                });
        dialog.setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceName = dialog.getInputText();
                modifyDevice(deviceMac, deviceName, null);
            }
        });
        dialog.show();

    }

    /**
     * 删除设备
     *
     * @param deviceMac 设备mac
     */
    private void deleteDevice(String deviceMac) {
        if (TextUtils.isEmpty(deviceMac)) {
            ToastUtils.show(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        showLoading(App.getInstance().getString(R.string.deleting));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("devMac", deviceMac);
        requestManager.add(api.deleteDeviceByMac(param).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onSuccess(BaseModel bean) {
                hideLoading();
                if (bean.getRetCode() == 0) {
                    RxBus.getInstance().post(new ActionHolder());
                    view.exit();
                }
                view.showToast(bean.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }
}
