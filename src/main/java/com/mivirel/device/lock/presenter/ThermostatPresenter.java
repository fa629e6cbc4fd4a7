/*
 * Empty subclass adding no members; all behavior comes from
 * TempPasswordContract.TempPasswordPresenter.
 */
package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.TempPasswordContract;

public class ThermostatPresenter extends TempPasswordContract.TempPasswordPresenter {
}
