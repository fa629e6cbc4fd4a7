/*
 * Holds two strings, cmdId and type, through setters and getters; both stay null until set, with
 * no validation.
 */
package com.mivirel.device.models.local;

public class DeviceAddModel {
    private String cmdId;
    private String type;

    public String getCmdId() {
        return cmdId;
    }

    public String getType() {
        return type;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
