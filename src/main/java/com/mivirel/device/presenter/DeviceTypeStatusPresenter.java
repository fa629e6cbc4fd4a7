/*
 * Loads and pages device status filtered by device type, and unlocks devices after confirmation.
 * loadDevStatusByType sends token, offset, length and devType through RequestFactory to
 * queryStatus, and the results go to onDevicesLoaded. loadMoreDevStatusByType posts the same
 * fields as a plain JSON body to fetchSharedDevices, and the results go to onMoreDevices. Both
 * clear the loading indicator and the refresh state on success and on error. unlockRemotely shows
 * a confirmation dialog, sends the unlock, and reports the outcome to the caller's listener.
 */
package com.mivirel.device.presenter;

import android.app.Activity;
import android.view.View;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.contract.devicetypestatus.BaseDeviceTypeStatusPresenter;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class DeviceTypeStatusPresenter extends BaseDeviceTypeStatusPresenter {

    @Override
    public void loadDevStatusByType(int offset, int length, final String devType, boolean showProgress) {
        if (length < 0) {
            view.showToast(App.getInstance().getString(R.string.length_illegal));
        }
        // showProgress only controls whether the loading dialog opens. When the request ends,
        // hideLoading and onRefreshFinished(false) still run either way.
        if (showProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("offset", offset);
        body.put("length", length);
        body.put("devType", devType);
        // The body is wrapped by RequestFactory.buildRequest with the argument 6, the same call
        // DeviceStatusPresenter uses, with devType added as a filter field.
        RequestBody requestBody = RequestFactory.buildRequest(6, body);
        requestManager.add(api.queryStatus(requestBody).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onSuccess(DevStatusModel devStatusModel) {
                view.hideLoading();
                // onRefreshFinished(false) runs before the retCode check, so the refresh state is
                // cleared even when the server rejects the query.
                view.onRefreshFinished(false);
                if (devStatusModel.getRetCode() == 0) {
                    view.onDevicesLoaded(devStatusModel.getDevStatusList());
                } else {
                    view.showToast(devStatusModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                view.onRefreshFinished(false);
            }
        }));
    }

    @Override
    public void unlockRemotely(final Activity context, final String devCode, final String devType, final TwoActionListener clicker) {
        // Nothing is sent until the positive button is pressed. The negative button only calls
        // clicker.onCancel, and both button labels are empty strings.
        final MyAlertDialog myAlertDialog = new MyAlertDialog(context)
                .builder()
                .setTitle(context.getString(R.string.one_key_unlock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicker.onCancel();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(context.getString(R.string.remote_unlock));
                        JSONObject body = new JSONObject();
                        body.put("token", App.token);
                        body.put("devCode", devCode);
                        body.put("devType", devType);
                        requestManager.add(api.unlockDevice(body).subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel baseModel) {
                                hideLoading();
                                // onConfirm is called only on retCode 0. Any other code and any
                                // error call onCancel, so each confirmed unlock gives exactly one
                                // callback.
                                if (baseModel.getRetCode() == 0) {
                                    clicker.onConfirm();
                                } else {
                                    clicker.onCancel();
                                }
                                view.showToast(baseModel.getRetMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                                clicker.onCancel();
                            }
                        }));
                    }
                });
        myAlertDialog.show();
    }

    @Override
    public void loadMoreDevStatusByType(int offset, int length, final String devType, boolean showProgress) {
        if (length < 0) {
            view.showToast(App.getInstance().getString(R.string.length_illegal));
        }
        if (showProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("devType", devType);
        body.put("offset", offset);
        body.put("length", length);
        // Further results come from fetchSharedDevices with the body sent as-is, not wrapped by
        // RequestFactory, and they are handed to onMoreDevices rather than onDevicesLoaded.
        requestManager.add(api.fetchSharedDevices(body).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onSuccess(DevStatusModel devStatusModel) {
                view.hideLoading();
                view.onRefreshFinished(false);
                if (devStatusModel.getRetCode() == 0) {
                    view.onMoreDevices(devStatusModel.getDevStatusList());
                } else {
                    view.showToast(devStatusModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                view.onRefreshFinished(false);
            }
        }));
    }
}
