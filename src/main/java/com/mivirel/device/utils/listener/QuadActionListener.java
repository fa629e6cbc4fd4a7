/*
 * Callback for four item actions: rename, change color, delete and share.
 */
package com.mivirel.device.utils.listener;

public interface QuadActionListener {
    void onRename();
    void onChangeColor();
    void onDelete();
    void onShare();
}
