/*
 * Sends a curtain control request for one device and reflects the outcome on the gateway view. A
 * loading indicator is shown before the request and hidden in both the success and error
 * callbacks. On success the server message is always toasted, and the view state changes only when
 * the return code is 0.
 */
package com.mivirel.device.lock.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.device.GatewayContract;
import com.mivirel.device.models.BaseModel;

public class CurtainPresenter extends GatewayContract.GatewayPresenter {
    @Override
    public void controlDevice(Activity activity, String devCode, String devType, final String num, final String open) {
        showLoading(App.getInstance().getString(R.string.requesting));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("open", open);
        jsonObject.put("num", num);
        requestManager.add(this.api.controlCurtain(jsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel openModel) {
                        hideLoading();
                        view.showToast(openModel.getRetMsg());
                        if (openModel.getRetCode()==0) {
                            // num must not be null because equals is called on it. "1" updates the
                            // screens status, and any other value, including "2", updates the
                            // curtain status. Both use the requested open value, not a value read
                            // from the response.
                            if (num.equals("1")) {
                                view.showScreensStatus(open);
                            } else {
                                view.showCurtainStatus(open);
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
