package com.mivirel.device.presenter;

import android.app.Activity;
import android.view.View;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.DevStatusContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

/**
 * 设备状态
 */
public class DevStatusPresenter extends DevStatusContract.BasePresenter {
    /**
     * 加载设备状态
     *
     * @param offset    起始位置
     * @param length    长度
     * @param isLoading 是否显示加载中进度条
     * @param gwCode    网关码
     */
    @Override
    public void loadDevStatus(int offset, int length, boolean isLoading, String gwCode) {
        if (length < 0) {
            view.showToast(App.getInstance().getString(R.string.length_illegal));
            return;
        }
        if (isLoading) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        if (isLoading) {
            showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("offset", offset);
        param.put("length", length);
        param.put("gwCode", gwCode);
        RequestBody json = RequestFactory.buildRequest(6, param);
        requestManager.add(RequestFactory.getPrimaryService().getDeviceStatus(json).compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onSuccess(DevStatusModel bean) {
                        view.hideLoading();
                        if (bean.getRetCode() == 0) {
                            view.showDeviceList(bean.getDevStatusList());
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
     * 一键开锁
     *
     * @param activity 当前界面
     * @param devCode  设备码
     * @param listener 操作监听
     */
    @Override
    public void unlockRemotely(final Activity activity,
                               final String devCode,
                               final String devType,
                               final TwoActionListener listener) {
        final MyAlertDialog dialog = new MyAlertDialog(activity).builder().setTitle(activity.getString(R.string.one_key_unlock));
        dialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(activity.getString(R.string.remote_unlock));
                JSONObject param = new JSONObject();
                param.put("token", App.token);
                param.put("devCode", devCode);
                param.put("devType", devType);
                requestManager.add(api.unlockDevice(param).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel bean) {
                        hideLoading();
                        if (bean.getRetCode() == 0) {
                            listener.onConfirm();
                        } else {
                            listener.onCancel();
                        }
                        view.showToast(bean.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        listener.onCancel();
                    }
                }));
            }
        }).show();
    }
}
