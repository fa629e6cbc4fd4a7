package com.mivirel.device.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.models.UpdateModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

/**
 * 检查新版本
 */
public class UpdateChecker {

    private static UpdateChecker instance;

    public static synchronized UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    /**
     * @param fragmentManager 未使用
     * @param force           未使用（调用处均为false）
     * @param showLatest      手动检查：没有新版本时也给出提示
     */
    public void checkUpdate(final Activity activity, FragmentManager fragmentManager, boolean force, final boolean showLatest) {
        JSONObject body = new JSONObject();
        body.put("code", AppVersionUtils.getVersionCode());
        body.put("ver", AppVersionUtils.getVersionName());
        RequestFactory.getSecondaryService().checkUpdate(RequestFactory.buildBody(body))
                .compose(RxSchedulers.<UpdateModel>getTransformer())
                .subscribe(new ApiSubscriber<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel model) {
                        if (model.getCode() > AppVersionUtils.getVersionCode()) {
                            showUpdateDialog(activity, model);
                        } else if (showLatest) {
                            ToastUtils.show("已是最新版本");
                        }
                    }
                });
    }

    private void showUpdateDialog(final Activity activity, final UpdateModel model) {
        if (activity.isFinishing()) {
            return;
        }
        new MyAlertDialog(activity).builder().setTitle("发现新版本 " + model.getVer())
                .setMsg(model.getNote())
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 打开下载地址
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getFile())));
                    }
                }).show();
    }
}
