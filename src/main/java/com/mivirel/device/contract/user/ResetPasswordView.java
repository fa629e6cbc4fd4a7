package com.mivirel.device.contract.user;

import com.mivirel.device.base.AttachableView;

/**
 * 重置密码页面
 */
public interface ResetPasswordView extends AttachableView {

    void onResetSuccess();

    /**
     * 验证码已发送 开始倒计时
     */
    void startCountdown();
}
