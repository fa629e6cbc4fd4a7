package com.mivirel.device.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.contract.gatewaymanage.BaseGatewayManagePresenter;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

public class GatewayManagePresenter extends BaseGatewayManagePresenter {

    @Override
    public void modifyGatewayName(Activity activity, String oldName, String gwCode) {
        // The dialog is not cancelable, so it closes only through its buttons. The cancel button
        // does nothing else.
        final MyAlertDialog dialog = new MyAlertDialog(activity).builder()
                .setTitle(activity.getResources().getString(R.string.modify_gateway_name))
                .setEditText(oldName)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read when the button is pressed, not when the dialog opens. No
                // emptiness check is made before it is sent.
                final String newName = dialog.getInputText();
                showLoading(activity.getString(R.string.modifying));
                JSONObject body = new JSONObject();
                body.put("token", App.token);
                body.put("gwCode", gwCode);
                body.put("gwName", newName);
                requestManager.add(api.renameGateway(body).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        if (baseModel.getRetCode() == 0) {
                            // The view shows the new name only on retCode 0. The server message is
                            // toasted either way.
                            view.showGatewayName(newName);
                        }
                        ToastUtils.show(baseModel.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
            }
        });
        dialog.show();
    }

    @Override
    public void deleteGateway(String gwCode) {
        // The delete is sent at once with no confirmation here. On retCode 0 the screen closes,
        // and the server message is toasted in every success case.
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("gwCode", gwCode);
        requestManager.add(api.deleteGateway(body).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                hideLoading();
                if (baseModel.getRetCode() == 0) {
                    view.finishActivity();
                }
                ToastUtils.show(baseModel.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }
}
