package com.mivirel.device.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推自定义推送服务
 */
public class DSPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
