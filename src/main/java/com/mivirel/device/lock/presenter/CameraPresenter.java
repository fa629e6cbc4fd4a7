/*
 * Empty subclass adding no members; all behavior comes from PasswordContract.PasswordPresenter.
 */
package com.mivirel.device.lock.presenter;

import com.mivirel.device.contract.device.PasswordContract;

public class CameraPresenter extends PasswordContract.PasswordPresenter {
}
