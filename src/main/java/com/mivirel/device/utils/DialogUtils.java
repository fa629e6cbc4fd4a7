package com.mivirel.device.utils;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 关闭所有对话框。连接中的对话框在点击确认时已自行关闭，这里没有登记其他对话框。
     */
    public static void dismissAll() {
    }
}
