/*
 * Result of a lock password request, carrying the command id and the key id as strings alongside
 * BaseModel.
 */
package com.mivirel.device.models;

public class LockPasswordResult extends BaseModel {


    /**
     * cmdId : cmd48F77750139011E79F9DF6C8F96D4C51
     * keyId : 1
     */

    private String cmdId;
    /**
     * Kept as a string although the sample shows 1, so compare it as text.
     */
    private String keyId;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
