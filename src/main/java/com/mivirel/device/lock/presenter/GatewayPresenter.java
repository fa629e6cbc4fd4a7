/*
 * Empty subclass adding no members; all behavior comes from AlarmContract.AlarmPresenter.
 */
package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.AlarmContract;

public class GatewayPresenter extends AlarmContract.AlarmPresenter {
}
