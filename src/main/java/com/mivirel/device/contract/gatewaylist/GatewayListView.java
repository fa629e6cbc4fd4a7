package com.mivirel.device.contract.gatewaylist;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.models.GatewayModel;

import java.util.List;

/**
 * 网关列表
 */
public interface GatewayListView extends AttachableView {

    void showGateways(List<GatewayModel> gateways);

    void setRefreshing(boolean refreshing);
}
