/*
 * Fetches the gateway list using only the session token and shows it. The loading indicator and
 * refresh state are cleared on both success and error, and a non-zero retCode shows the server
 * message instead of the list.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.gatewaylist.BaseGatewayListPresenter;
import com.mivirel.device.models.GatewayListModel;

public class GatewayListPresenter extends BaseGatewayListPresenter {

    @Override
    public void loadGatewayList() {
        // The presenter's showLoading opens the indicator, but completion closes it through
        // view.hideLoading directly.
        showLoading(App.getInstance().getString(R.string.loading));
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        requestManager.add(api.queryGateways(body).subscribe(new ApiSubscriber<GatewayListModel>() {
            @Override
            public void onSuccess(GatewayListModel gatewayListModel) {
                view.hideLoading();
                view.setRefreshing(false);
                if (gatewayListModel.getRetCode() == 0) {
                    view.showGateways(gatewayListModel.getGwList());
                } else {
                    view.showToast(gatewayListModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                view.setRefreshing(false);
            }
        }));
    }
}
