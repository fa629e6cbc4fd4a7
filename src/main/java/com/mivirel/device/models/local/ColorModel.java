/*
 * Holds an int colour, a name and a selection flag, all set by the constructor. setSelect changes
 * the flag afterwards, and the other setters replace the colour or name.
 */
package com.mivirel.device.models.local;

public class ColorModel {
    /**
     * An int here, unlike the String colour in RecordsModel's ConfigModel.
     */
    private int color;
    private boolean isSelect;
    private String name;

    public ColorModel(int color, boolean isSelect, String name) {
        this.color = color;
        this.isSelect = isSelect;
        this.name=name;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
