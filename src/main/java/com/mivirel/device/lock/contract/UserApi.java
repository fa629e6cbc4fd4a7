package com.mivirel.device.lock.contract;

import com.mivirel.device.contract.device.PasswordContract;

public class UserApi extends BaseDeviceApi implements PasswordContract.PasswordModel {
}
