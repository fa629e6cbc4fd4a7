package com.mivirel.device;

/**
 * 登录相关提示
 */
public class LoginStrings {

    public static final String loginSuccessText = "登录成功";
}
