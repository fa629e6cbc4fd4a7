/*
 * Shows one gateway's name and MAC and offers renaming, Wi-Fi setup, its bound-device list and
 * deletion. initData reads the gateway from the intent and fills the views, and onClick forwards
 * each row to the presenter or to Navigator. showGatewayName, when called, updates the cached name
 * that later rename requests start from.
 */
package com.mivirel.device.ui.mine.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.contract.GatewayManageContract;
import com.mivirel.device.remote.DeviceControlRemote;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.presenter.GatewayManagePresenter;
import com.mivirel.device.ui.mine.wifi.WifiSettingActivity;

/**
 * 网关详情
 */
public class GatewayDetailActivity extends BaseAppCompatActivity<GatewayManagePresenter, DeviceControlRemote>
        implements View.OnClickListener, GatewayManageContract.GatewayManageView {

    public final static String EXTRA_DATA = "data";

    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_mac)
    TextView macTv;

    /**
     * Kept apart from gateway, so a name set through showGatewayName is the one the next rename
     * request starts from, while gateway keeps the name it arrived with.
     */
    private String gatewayName;
    private GatewayModel gateway;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_detail;
    }

    @Override
    public void showGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
        this.nameTv.setText(gatewayName);
        // The title is the name followed directly by the detail string, with no separator, the
        // same as in initData.
        setActionTitle(gatewayName + getString(R.string.detail));
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setClickListeners(R.id.ll_gateway_name, R.id.ll_setting_wifi, R.id.ll_gateway_list,R.id.tv_sure);
    }

    @Override
    protected void initData() {
        gateway = getIntent().getParcelableExtra(EXTRA_DATA);
        gatewayName = gateway.getGwName();
        macTv.setText(gateway.getGwMac());
        nameTv.setText(gatewayName);
        setActionTitle(gatewayName + getString(R.string.detail));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Deletion is requested by the gateway's code, not by its name.
                presenter.deleteGateway(gateway.getGwCode());
                break;
            case R.id.ll_gateway_name:
                presenter.modifyGatewayName(this, gatewayName, gateway.getGwCode());
                break;
            case R.id.ll_setting_wifi:
                Navigator.openWifiSetting(this, gateway);
                break;
            case R.id.ll_gateway_list:
                Navigator.openBindDeviceList(this, gateway);
                break;
        }

    }
}
