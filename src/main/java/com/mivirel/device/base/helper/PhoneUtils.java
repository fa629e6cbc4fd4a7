package com.mivirel.device.base.helper;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
