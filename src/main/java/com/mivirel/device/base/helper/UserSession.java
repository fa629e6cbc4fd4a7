package com.mivirel.device.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivirel.device.App;
import com.mivirel.device.models.LoginModel;

/**
 * 本地保存的用户会话
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_VERSION_NAME = "versionName";
    private static final String KEY_LOGIN_INFO = "loginInfo";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_MOBILE = "mobile";

    private static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getVersionName() {
        return preferences().getString(KEY_VERSION_NAME, "");
    }

    public void setVersionName(String versionName) {
        preferences().edit().putString(KEY_VERSION_NAME, versionName).apply();
    }

    /**
     * 保存登录信息和令牌，并设置 App.token
     */
    public void saveLoginInfo(LoginModel loginModel) {
        preferences().edit()
                .putString(KEY_LOGIN_INFO, new Gson().toJson(loginModel))
                .putString(KEY_TOKEN, loginModel.getToken())
                .apply();
        App.token = loginModel.getToken();
    }

    /**
     * @return 登录信息JSON，未登录时为null
     */
    public String getLoginInfo() {
        return preferences().getString(KEY_LOGIN_INFO, null);
    }

    public String getToken() {
        return preferences().getString(KEY_TOKEN, null);
    }

    public void saveMobile(String mobile) {
        preferences().edit().putString(KEY_MOBILE, mobile).apply();
    }

    public String getMobile() {
        return preferences().getString(KEY_MOBILE, "");
    }

    /**
     * 退出登录时清除登录信息和令牌
     */
    public void clearLoginInfo() {
        preferences().edit().remove(KEY_LOGIN_INFO).remove(KEY_TOKEN).apply();
    }
}
