package com.mivirel.device.contract;

import com.mivirel.device.base.AttachableView;

/**
 * 登录
 */
public interface LoginContract {

    interface LoginView extends AttachableView {

        /**
         * 填入保存的手机号
         */
        void setPhone(String phone);

        /**
         * 打开主页
         */
        void openHome();
    }
}
