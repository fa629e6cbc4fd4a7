package com.mivirel.device.lock.contract;

import com.mivirel.device.contract.device.AlarmContract;

public class PasswordApi extends BaseDeviceApi implements AlarmContract.AlarmModel {
}
