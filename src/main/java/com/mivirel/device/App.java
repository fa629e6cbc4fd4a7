package com.mivirel.device;

import android.app.Application;

import com.mivirel.device.base.helper.UserSession;

/**
 * 应用入口
 */
public class App extends Application {

    public static App application;
    // 登录令牌，启动时从保存的登录信息中恢复
    public static String token;
    // 个推 clientId
    public static String clientId;
    // 添加设备时记录的指令编号（cmdId）
    public static String addDeviceCmdId = "";

    public static App getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        token = UserSession.getInstance().getToken();
    }
}
