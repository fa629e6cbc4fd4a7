package com.mivirel.device.models;

/**
 * 设备分享码
 */
public class ShareModel extends BaseModel {
    private String shareCode;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
