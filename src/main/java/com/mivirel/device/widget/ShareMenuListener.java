package com.mivirel.device.widget;

/**
 * 分享菜单点击回调：type 1 为第一项（短信），2 为第二项（微信好友）
 */
public interface ShareMenuListener {
    void onItemClick(int type);
}
