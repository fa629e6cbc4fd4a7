package com.mivirel.device.contract;

import com.mivirel.device.base.AttachableView;

/**
 * 补充信息
 */
public interface SupplyContract {

    interface OnSupplyListener extends AttachableView {

        void goBack();
    }
}
