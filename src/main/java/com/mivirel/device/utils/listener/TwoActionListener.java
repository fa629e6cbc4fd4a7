/*
 * Two-way callback, one method to confirm and one to cancel.
 */
package com.mivirel.device.utils.listener;

public interface TwoActionListener {
    void onConfirm();
    void onCancel();
}
