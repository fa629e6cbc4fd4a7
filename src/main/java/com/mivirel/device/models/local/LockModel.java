package com.mivirel.device.models.local;

/**
 * 门锁型号
 */
public class LockModel {
    private String name;
    private String type;

    public LockModel(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
