package com.mivirel.device.models.local;

/**
 * 定时重复类型
 */
public class TimingTypeModel {
    private String name;
    private int day;
    private int isSelected;

    public TimingTypeModel(String name, int day, int isSelected) {
        this.name = name;
        this.day = day;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
