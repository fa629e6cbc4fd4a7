package com.mivirel.device.lock.contract;

import com.mivirel.device.contract.device.TempPasswordContract;

public class LockApi extends BaseDeviceApi implements TempPasswordContract.TempPasswordModel {
}
