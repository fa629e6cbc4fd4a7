package com.mivirel.device.lock.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.device.ModeContract;
import com.mivirel.device.models.BaseModel;

public class ModePresenter extends ModeContract.BaseModePresenter {

    @Override
    public void switchMode(Activity activity, String devCode, String devType, final String num, final String open) {
        showLoading(App.getInstance().getString(R.string.requesting));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("open", open);
        jsonObject.put("num", num);
        subscriptions.add(((ModeContract.ModeModel) api).controlDevice(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel openModel) {
                        hideLoading();
                        view.showToast(openModel.getRetMsg());
                        if (openModel.getRetCode()==0) {
                            switch (num) {
                                case "1":
                                    view.onSuccess();
                                    break;
                                case "2":
                                    view.onModeTwo();
                                    break;
                                case "3":
                                    view.onModeThree();
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                })
        );
    }
}
