package com.mivirel.device.models.local;

/**
 * 可添加的设备类型
 */
public class LocalDeviceModel {
    private int icon;
    private String name;
    private String type;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
