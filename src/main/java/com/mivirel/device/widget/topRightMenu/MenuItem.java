package com.mivirel.device.widget.topRightMenu;

/**
 * 右上角菜单项：icon 为图标字体字符
 */
public class MenuItem {

    private final String icon;
    private final String text;

    public MenuItem(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
