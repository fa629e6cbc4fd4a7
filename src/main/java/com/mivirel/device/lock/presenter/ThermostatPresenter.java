package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.ThermostatContract;

public class ThermostatPresenter extends ThermostatContract.BaseThermostatPresenter {
}
