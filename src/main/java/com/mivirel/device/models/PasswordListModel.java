/*
 * Lists the PasswordModel entries tied to one gateway, identified by gwCode; keyList is null until
 * setKeyList runs, so guard against null before iterating.
 */
package com.mivirel.device.models;

import java.util.List;

public class PasswordListModel extends BaseModel {

    private String gwCode;
    private List<PasswordModel> keyList;

    public String getGwCode() {
        return gwCode;
    }

    public void setGwCode(String gwCode) {
        this.gwCode = gwCode;
    }

    public List<PasswordModel> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<PasswordModel> keyList) {
        this.keyList = keyList;
    }
}
