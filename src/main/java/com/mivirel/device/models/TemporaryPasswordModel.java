package com.mivirel.device.models;

/**
 * 临时密码
 */
public class TemporaryPasswordModel extends BaseModel {
    private String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
