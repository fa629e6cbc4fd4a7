package com.mivirel.device.contract;

import com.mivirel.device.base.AttachableView;

/**
 * 网关详情
 */
public interface GatewayManageContract {

    interface GatewayManageView extends AttachableView {

        void showGatewayName(String gatewayName);
    }
}
