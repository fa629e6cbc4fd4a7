package com.mivirel.device.models;

/**
 * 接口返回的公共字段
 */
public class BaseModel {

    /**
     * retCode : 0 表示成功
     * retMsg : 提示信息
     */
    private int retCode;
    private String retMsg;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
