package com.mivirel.device.models;

/**
 * 用户信息
 */
public class UserModel {

    /**
     * sex : 1 男 2 女
     */
    private String mobile;
    private String nickName;
    private String signature;
    private String headimgUrl;
    private String userName;
    private int sex;

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public int getSex() {
        return sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
