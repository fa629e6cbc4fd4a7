/*
 * Pairs an int icon with a boolean isSwitch; unset, icon reads 0 and isSwitch reads false.
 */
package com.mivirel.device.models.local;

public class IconAndIsSwitchModel {
    private int icon;
    private boolean isSwitch;

    public int getIcon() {
        return icon;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }
}
