/*
 * Login response pairing the session token with the user's UserModel. Both stay null until their
 * setters run, so check them before use.
 */
package com.mivirel.device.models;

public class LoginModel extends BaseModel {
    private String token;
    private UserModel userInfo;

    public String getToken() {
        return token;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }
}
