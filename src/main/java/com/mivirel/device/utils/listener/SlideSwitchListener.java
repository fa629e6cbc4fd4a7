/*
 * Callback fired with the SlideSwitch whose state has changed.
 */
package com.mivirel.device.utils.listener;

import com.mivirel.device.widget.SlideSwitch;

public interface SlideSwitchListener {
    void onSwitchChanged(SlideSwitch slideSwitch);
}
