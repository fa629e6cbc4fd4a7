package com.mivirel.device.base.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mivirel.device.App;

/**
 * 提示，可在任意线程调用
 */
public class ToastUtils {

    public static void show(String message, Object... args) {
        showToast(message, args, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message, Object... args) {
        showToast(message, args, Toast.LENGTH_LONG);
    }

    private static void showToast(String message, Object[] args, final int duration) {
        // 服务器消息可能含有'%'，只在有参数时格式化
        final String text = (args != null && args.length > 0) ? String.format(message, args) : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getInstance(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getInstance(), text, duration).show();
                }
            });
        }
    }
}
