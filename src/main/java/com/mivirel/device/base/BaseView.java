package com.mivirel.device.base;

/**
 * 页面基础接口
 */
public interface BaseView {

    void showLoading(String message);

    void showToast(String message);

    void hideLoading();

    void finishActivity();
}
