package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.CameraContract;

public class CameraPresenter extends CameraContract.BaseCameraPresenter {
}
