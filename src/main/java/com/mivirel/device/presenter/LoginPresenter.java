/*
 * Logs a user in and restores the last saved account. login checks both fields, then sends them
 * with the client id through RequestFactory. On retCode 0 it saves the returned session and mobile
 * in UserSession and then opens the home screen and closes the login screen. restoreAccount and
 * onLoginSuccess both check that a view is attached before using it.
 */
package com.mivirel.device.presenter;

import android.text.TextUtils;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.LoginStrings;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.contract.login.BaseLoginPresenter;
import com.mivirel.device.models.LoginModel;

public class LoginPresenter extends BaseLoginPresenter {
    @Override
    public void login(String mobile, String password) {
        // The mobile is checked before the password, so when both are empty only the phone-number
        // toast appears.
        if (TextUtils.isEmpty(mobile)) {
            view.showToast(App.application.getString(R.string.phone_number_null));
        } else if (TextUtils.isEmpty(password)) {
            view.showToast(App.application.getString(R.string.password_null));
        } else {
            showLoading("登录中...");
            JSONObject body = new JSONObject();
            body.put("mobile", mobile);
            body.put("password", password);
            body.put("clientId", App.clientId);
            RequestBody requestBody = RequestFactory.buildRequest(2, body);

            // hideLoading is called from onCompleted and onError, so the indicator closes however
            // the stream ends. On success, onLoginSuccess also hides it through the view.
            requestManager.add(api.login(requestBody).subscribe(new ApiSubscriber<LoginModel>() {

                @Override
                public void onSuccess(LoginModel loginModel) {
                    // A non-zero retCode only toasts retMsg; nothing is saved and the screen stays
                    // open.
                    if (loginModel.getRetCode() != 0) {
                        view.showToast(loginModel.getRetMsg());
                    } else {
                        ToastUtils.show(LoginStrings.loginSuccessText);
                        // The session and mobile are stored before onLoginSuccess navigates away,
                        // so they are in place when the home screen opens.
                        UserSession.getInstance().saveLoginInfo(loginModel);
                        UserSession.getInstance().saveMobile(loginModel.getUserInfo().getMobile());
                        onLoginSuccess();
                    }
                }

                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }

    @Override
    public void restoreAccount() {
        if (null != view) {
            view.setPhone(api.getSavedAccount());
        }
    }

    public void onLoginSuccess() {
        if (null != view) {
            view.hideLoading();
            view.openHome();
            view.finishActivity();
        }
    }
}
