/*
 * Base presenter for a device page that holds the page view, the API, and a container of in-flight
 * requests, and implements shared device actions. attach stores the view and api and then calls
 * the subclass's onBind. showDeviceActions opens a menu whose entries lead to rename, color
 * change, delete and share flows. Each flow shows loading where needed, builds a JSON body with
 * the global token and device code, and subscribes to the matching api call. It adds that
 * subscription to requestManager and reports the outcome through DeviceView methods.
 * clearRequests, called from the activity's onDestroy, drops pending requests.
 */
package com.mivirel.device.base.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import rx.subscriptions.CompositeSubscription;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.ActivityHelper;
import com.mivirel.device.data.ActionHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.utils.DeviceMenuUtils;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.QuadActionListener;
import com.mivirel.device.utils.listener.StringResultListener;
import com.mivirel.device.widget.myDialog.ActionColorSelectDialog;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public abstract class BaseDevicePresenter<E extends DeviceApi, T extends DeviceView> {

    /**
     * Null until attach; showLoading and hideLoading check for that, while the response callbacks
     * use it directly.
     */
    public T view;
    public E api;
    public Context context;
    /**
     * Every api subscription is added here so clearRequests can drop them together.
     */
    public CompositeSubscription requestManager = new CompositeSubscription();

    /**
     * 加载初始化页面需要做的动作
     */
    public abstract void onBind();


    /**
     * isShare is passed through to requestShareCode, where only the value 1 is sent to the server.
     */
    public void showDeviceActions(final Activity activity, final DeviceStatusModel status, final int isShare) {
        DeviceMenuUtils.showDeviceMenu(activity, status.getMac(), status.getDevType(), new QuadActionListener() {
            @Override
            public void onRename() {
                showRenameDialog(activity, status.getName(), status.getDevCode());
            }

            @Override
            public void onChangeColor() {
                pickColor(activity, status.getDevCode());
            }

            @Override
            public void onDelete() {
                // Deletion runs only after confirmation; cancelling does nothing.
                DeviceViewUtils.showConfirmDialog(activity, activity.getString(R.string.sure_delete), null, true, new StringResultListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String s) {
                        deleteDevice(status.getDevCode());
                    }
                });
            }

            @Override
            public void onShare() {
                requestShareCode(status.getDevCode(), isShare);

            }
        });
    }

    /**
     * 颜色选择
     *
     * @param activity 页面
     * @param devCode  设备码
     */
    private void pickColor(Activity activity, final String devCode) {
        new ActionColorSelectDialog(activity).builder()
                .setCancelable(true)
                .setOnColorSelectListener(new ActionColorSelectDialog.OnColorSelectListener() {
                    @Override
                    public void onColorSelected(String colorResult) {
                        // A null name makes modifyDevice send only the color field besides token
                        // and devCode.
                        modifyDevice(devCode, null, colorResult);
                    }
                }).show();
    }

    /**
     * 重命名对话框
     *
     * @param activity 页面
     * @param name     设备名字
     * @param devCode  设备码
     */
    private void showRenameDialog(final Activity activity, String name, final String devCode) {
        // The current name is prefilled; the positive button is added after construction because
        // its listener must read input through the final dialog reference.
        final MyAlertDialog dialog = new MyAlertDialog(activity).builder()
                .setTitle(activity.getResources().getString(R.string.modify_device_name)).setEditText(name)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.hideKeyboard(activity);
                    }
                });
        dialog.setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = dialog.getInputText();
                // Empty input makes modifyDevice omit devName, so the request carries only token
                // and devCode.
                modifyDevice(devCode, text, null);
            }
        });
        dialog.show();
    }

    /**
     * 绑定View
     *
     * @param view 页面View接口
     */
    public void attach(T view, E api) {
        // view and api are stored before onBind so the subclass can use them there.
        this.view = view;
        this.api = api;
        onBind();
    }

    /**
     * 删除设备
     *
     * @param devCode 设备码
     */
    private void deleteDevice(final String devCode) {
        // An empty or null code shows a toast and sends no request.
        if (TextUtils.isEmpty(devCode)) {
            view.showToast(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        showLoading(App.getInstance().getString(R.string.deleting));
        JSONObject objects = new JSONObject();
        objects.put("token", App.token);
        objects.put("devCode", devCode);
        requestManager.add(api.deleteDevice(objects)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideLoading();
                        // retCode 0 posts an ActionHolder on RxBus for other listeners and closes
                        // the page; the server message is toasted on success and failure alike.
                        if (model.getRetCode() == 0) {
                            RxBus.getInstance().post(new ActionHolder());
                            view.finishPage();
                        }
                        view.showToast(model.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Loading is dismissed after the base subscriber's own error handling.
                        hideLoading();
                    }
                }));
    }

    /**
     * 显示页面加载
     *
     * @param msg 加载信息
     */
    public void showLoading(String msg) {
        if (view != null) {
            view.showLoading(msg);
        }
    }

    public void loadDeviceStatus(String devCode) {
        JSONObject params = new JSONObject();
        params.put("token", App.token);
        // Asks for a single status record starting at offset 0.
        params.put("length", 1);
        params.put("offset", 0);
        params.put("devCode", devCode);

        this.requestManager.add(this.api.getDevStatus(params).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onSuccess(DevStatusModel model) {
                // The first entry is shown only when retCode is 0 and the list is non-empty;
                // otherwise the view gets null.
                if (model.getRetCode() == 0 && model.getDevStatusList().size() > 0) {
                    view.showDeviceStatus(model.getDevStatusList().get(0));
                } else {
                    view.showDeviceStatus(null);
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
            }
        }));
    }

    /**
     * 隐藏页面加载信息
     */
    public void hideLoading() {
        if (view != null)
            view.hideLoading();
    }


    public void requestShareCode(String deviceCode, int isShare) {
        this.showLoading(App.getInstance().getString(R.string.loading));
        JSONObject objects = new JSONObject();
        objects.put("token", App.token);
        objects.put("devCode", deviceCode);
        // Only the value 1 is sent; e.g. isShare 0 gives a body with just token and devCode.
        if (isShare == 1) {
            objects.put("isShare", isShare);
        }
        requestManager.add(api.shareDevice(objects)
                .subscribe(new ApiSubscriber<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel model) {
                        hideLoading();
                        // Success opens the WeChat share dialog with the returned code; otherwise
                        // only the server message is shown.
                        if (model.getRetCode() == 0)
                            view.shareWeChat(model.getShareCode());
                        else
                            view.showToast(model.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                }));
    }

    public void modifyDevice(String devCode, final String name, final String color) {
        if (TextUtils.isEmpty(devCode)) {
            view.showToast(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        showLoading(App.getInstance().getString(R.string.modifying));
        JSONObject objects = new JSONObject();
        objects.put("token", App.token);
        objects.put("devCode", devCode);
        // Empty fields are omitted, e.g. the color picker sends token, devCode and color.
        if (!TextUtils.isEmpty(name)) {
            objects.put("devName", name);
        }
        if (!TextUtils.isEmpty(color)) {
            objects.put("color", color);
        }
        requestManager.add(api.modifyDevice(objects)
                .subscribe(new ApiSubscriber<TemporaryPasswordModel>() {
                    @Override
                    public void onSuccess(TemporaryPasswordModel model) {
                        hideLoading();
                        // On success only what was sent is refreshed: the title for a new name,
                        // the background for a new color.
                        if (model.getRetCode() == 0) {
                            if (!TextUtils.isEmpty(name)) {
                                view.showTitle(name);
                            }
                            if (!TextUtils.isEmpty(color)) {
                                view.setBackColor(color);
                            }
                        }
                        view.showToast(model.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                }));
    }


    /**
     * 清除所有异步请求
     */
    public void clearRequests() {
        //移除所有请求些
        this.requestManager.clear();
    }

}
