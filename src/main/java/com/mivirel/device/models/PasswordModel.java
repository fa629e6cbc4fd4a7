/*
 * Carries one record of fifteen String and int fields and moves it between Android components as a
 * Parcelable. The no-argument constructor plus setters build an instance, writeToParcel flattens
 * every field into a Parcel, and CREATOR rebuilds an object by calling the protected Parcel
 * constructor. Both sides keep one rule: fields are written and read in the same fixed order with
 * the same types, because a Parcel stores no field names. Getters and setters only store and
 * return values, with no checks.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordModel implements Parcelable {

    private String cnt;
    private String createTime;
    private String deviceCode;
    private String deviceId;
    /**
     * createTime is a String while startTime and expireTime are ints, so they are parcelled with
     * different calls and must keep those types on both sides.
     */
    private int expireTime;
    private int id;
    private String key;
    private String keyId;
    private int keyType;
    private String mobile;
    private String nickname;
    private int removed;
    private String seed;
    private int startTime;
    private int status;

    /**
     * Leaves every String null and every int 0 until setters run; null strings survive parcelling
     * because writeString accepts null and readString returns it.
     */
    public PasswordModel() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: four strings, then the ints
     * expireTime and id, then key and keyId, and so on. If a field were added to writeToParcel
     * after id but not read here, every later read would be misaligned and keyType could come back
     * as part of another value.
     */
    protected PasswordModel(Parcel in) {
        cnt = in.readString();
        createTime = in.readString();
        deviceCode = in.readString();
        deviceId = in.readString();
        expireTime = in.readInt();
        id = in.readInt();
        key = in.readString();
        keyId = in.readString();
        keyType = in.readInt();
        mobile = in.readString();
        nickname = in.readString();
        removed = in.readInt();
        seed = in.readString();
        startTime = in.readInt();
        status = in.readInt();
    }

    /**
     * The framework looks up this public static field named CREATOR to rebuild objects; newArray
     * only allocates an array whose slots are all null.
     */
    public static final Creator<PasswordModel> CREATOR = new Creator<PasswordModel>() {
        @Override
        public PasswordModel createFromParcel(Parcel in) {
            return new PasswordModel(in);
        }

        @Override
        public PasswordModel[] newArray(int size) {
            return new PasswordModel[size];
        }
    };

    public String getCnt() {
        return cnt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRemoved() {
        return removed;
    }

    public String getSeed() {
        return seed;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemoved(int removed) {
        this.removed = removed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused because every field is a String or int; this order is the contract the
     * Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cnt);
        dest.writeString(this.createTime);
        dest.writeString(this.deviceCode);
        dest.writeString(this.deviceId);
        dest.writeInt(this.expireTime);
        dest.writeInt(this.id);
        dest.writeString(this.key);
        dest.writeString(this.keyId);
        dest.writeInt(this.keyType);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeInt(this.removed);
        dest.writeString(this.seed);
        dest.writeInt(this.startTime);
        dest.writeInt(this.status);
    }
}
