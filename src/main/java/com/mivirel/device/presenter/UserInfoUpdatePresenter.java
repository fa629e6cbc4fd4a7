/*
 * Updates one user-profile field per call and reloads the shown profile. updateUserInfo puts the
 * caller's key and value next to the session token, wraps the body through RequestFactory, and
 * passes the server's reply with the same key and value to view.onModifyResult. reload only asks
 * the view to show user info again.
 */
package com.mivirel.device.presenter;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.contract.userinfo.BaseUserInfoUpdatePresenter;
import com.mivirel.device.models.BaseModel;

public class UserInfoUpdatePresenter extends BaseUserInfoUpdatePresenter {

    @Override
    public void updateUserInfo(String key, final String value) {
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        // The caller's key is used directly as the JSON field name, so the server decides which
        // field it updates.
        body.put(key, value);
        RequestBody requestBody = RequestFactory.buildRequest(3, body);
        requestManager.add(api.execute(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The view receives the reply whatever its retCode. onError is not overridden, so
                // failures go to ApiSubscriber's default handling and onModifyResult is not
                // called.
                view.onModifyResult(baseModel, key, value);
            }
        }));
    }

    @Override
    public void reload() {
        view.showUserInfo();
    }
}
