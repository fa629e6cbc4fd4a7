/*
 * Holds the result of the registration check, with the account flag stored as a plain int.
 */
package com.mivirel.device.models;

/**
 * 注册验证结果
 */

public class CheckRegisterModel extends BaseModel {

    /**
     * unused :0或1;0,表示正常账户，1表示账户未注册
     */

    private int unused;

    public int getUnused() {
        return unused;
    }

    public void setUnused(int unused) {
        this.unused = unused;
    }
}
