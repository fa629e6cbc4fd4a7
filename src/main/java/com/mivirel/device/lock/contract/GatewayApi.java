package com.mivirel.device.lock.contract;

import com.mivirel.device.contract.device.DeviceResetContract;

public class GatewayApi extends BaseDeviceApi implements DeviceResetContract.DeviceResetModel {
}
