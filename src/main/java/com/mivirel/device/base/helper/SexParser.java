package com.mivirel.device.base.helper;

/**
 * 数值解析（性别、传感器数值）
 */
public class SexParser {

    public static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    public static float parseValue(String value) {
        return Float.parseFloat(value);
    }
}
