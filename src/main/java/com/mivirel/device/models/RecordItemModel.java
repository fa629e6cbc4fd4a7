/*
 * Plain data holder for one entry of a record list, filled through setters and read through
 * getters with no logic or validation. RecordsModel.DataBean keeps a list of these in its values
 * field.
 */
package com.mivirel.device.models;

public class RecordItemModel {

    private String H;
    private String T;
    private String hms;
    private int keyId;
    private String md;
    private int onoff;
    /**
     * Unset Strings stay null and keyId, onoff and time stay 0, so a reader cannot tell a real 0
     * from a missing value.
     */
    private int time;

    public String getH() {
        return H;
    }

    public String getHms() {
        return hms;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getMd() {
        return md;
    }

    public int getOnoff() {
        return onoff;
    }

    public String getT() {
        return T;
    }

    public int getTime() {
        return time;
    }

    public void setH(String h) {
        H = h;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setT(String t) {
        T = t;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
