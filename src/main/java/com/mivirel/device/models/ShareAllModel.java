package com.mivirel.device.models;

/**
 * 分享全部设备的密钥 格式 key1|key2
 */
public class ShareAllModel extends BaseModel {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
