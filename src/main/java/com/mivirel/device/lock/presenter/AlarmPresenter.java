/*
 * Empty subclass adding no members; all behavior comes from
 * DeviceResetContract.DeviceResetPresenter.
 */
package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.DeviceResetContract;

public class AlarmPresenter extends DeviceResetContract.DeviceResetPresenter {
}
