/*
 * Handles devices shared with the current user: paged loading of the shared list, redeeming a
 * share code typed into a dialog or a two-key share string, and a confirmed remote unlock. Every
 * request carries App.token and is handed to requestManager. Redeeming by either route reloads the
 * view's device list when the server returns code 0. The unlock flow reports its outcome through a
 * TwoActionListener rather than the view.
 */
package com.mivirel.device.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.ShareContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.StringResultListener;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class SharePresenter extends ShareContract.BaseSharePresenter {

    @Override
    public void fetchDevices(int offset, int length, boolean isFirst) {
        if (length<0) {
            view.showToast(App.getInstance().getString(R.string.length_illegal));
        }

        // Only the first load shows the loading dialog, and later pages rely on the refresh
        // indicator. Both callbacks switch off the refresh indicator and hide loading.
        if (isFirst) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("offset", offset);
        jsonObject.put("length", length);
        requestManager.add(api.fetchSharedDevices(jsonObject)
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onSuccess(DevStatusModel model) {
                        view.hideLoading();
                        view.setRefreshing(false);
                        // On a non-zero code the list is left as it is and only the server message
                        // is shown.
                        if (model.getRetCode()==0) {
                            view.showDevices(model.getDevStatusList());
                        } else {
                            view.showToast(model.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        view.setRefreshing(false);
                    }
                })
        );
    }

    @Override
    public void showShareCodeInput(Activity activity) {
        // The entered text goes straight to submitShareCode, and cancel does nothing. The other
        // arguments are passed to DeviceViewUtils.showInputDialog as given.
        DeviceViewUtils.showInputDialog(activity,
                activity.getString(R.string.please_input_share_code),
                activity.getString(R.string.input_share_code),
                activity.getString(R.string.sure_add),
                "",
                2,
                true,
                activity.getString(R.string.share_code_null),
                new StringResultListener() {
                    @Override
                    public void onSelected(String result) {
                        submitShareCode(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void unlockRemotely(Activity activity, final String devCode, final String devType, final TwoActionListener listener) {
        // Each path ends in exactly one listener call. The negative button calls onCancel; after
        // the positive button, the request calls onConfirm on code 0, onCancel on any other code,
        // and onCancel on error.
        new MyAlertDialog(activity).builder().setCancelable(false)
                .setTitle(activity.getString(R.string.one_key_unlock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(activity.getString(R.string.remote_unlock));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("token", App.token);
                        jsonObject.put("devCode", devCode);
                        jsonObject.put("devType", devType);
                        // Unlike DoorLockPresenter's unlock, this request carries no onoff field,
                        // only the token and the device identifiers.
                        requestManager.add(api.unlockDevice(jsonObject)
                                .subscribe(new ApiSubscriber<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel model) {
                                        hideLoading();
                                        if (model.getRetCode()==0) {
                                            listener.onConfirm();
                                        } else {
                                            listener.onCancel();
                                        }
                                        // The toast comes after the listener call, so listeners
                                        // run before the server message appears.
                                        view.showToast(model.getRetMsg());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideLoading();
                                        listener.onCancel();
                                    }
                                })
                        );
                    }
                })
                .show();
    }

    @Override
    public void bindByShareKeys(String shareCode) {
        if (TextUtils.isEmpty(shareCode)) {
            view.showToast(App.getInstance().getString(R.string.share_code_null));
        } else {
            // the share code consists of two keys separated by '|'
            String[] split = shareCode.split("\\|");
            if (split.length==2) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", App.token);
                jsonObject.put("key1", split[0]);
                jsonObject.put("key2", split[1]);
                requestManager.add(api.redeemShareAllKey(jsonObject)
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel model) {
                                view.showToast(model.getRetMsg());
                                if (model.getRetCode()==0) {
                                    view.loadDevices();
                                }
                            }
                        })
                );
            } else {
                view.showToast(App.getInstance().getString(R.string.share_code_null));
            }
        }

    }

    /**
     * Sends the code as given, with no loading indicator and no local checks. On code 0 the view
     * reloads its devices; otherwise only the server message is shown.
     */
    public void submitShareCode(String shareCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("shareCode", shareCode);
        requestManager.add(api.redeemShareCode(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        view.showToast(model.getRetMsg());
                        if (model.getRetCode()==0) {
                            view.loadDevices();
                        }
                    }
                })
        );
    }
}
