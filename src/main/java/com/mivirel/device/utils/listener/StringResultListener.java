/*
 * Callback for a string choice: gets the chosen value or a cancel.
 */
package com.mivirel.device.utils.listener;

public interface StringResultListener {
    void onSelected(String result);
    void onCancel();
}
