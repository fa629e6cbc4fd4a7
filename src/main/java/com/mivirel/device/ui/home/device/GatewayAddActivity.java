/*
 * Form for registering a gateway, a reduced version of the device form with no type or gateway
 * selection. The identifier can be prefilled from the intent's MAC extra. The address comes either
 * from the presenter's location lookup through showAddress or from a ValueHolder bus event.
 * Tapping the confirm view sends the name, identifier and address to the presenter's addGateway.
 */
package com.mivirel.device.ui.home.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.AddGatewayContract;
import com.mivirel.device.data.ValueHolder;
import com.mivirel.device.presenter.AddGatewayPresenter;
import com.mivirel.device.remote.GatewayListRemote;
import com.mivirel.device.ui.BaiduMapActivity;
import com.mivirel.device.models.DeviceTypeModel;

import java.util.List;

/**
 * 网关添加
 */
public class GatewayAddActivity extends BaseAppCompatActivity<AddGatewayPresenter, GatewayListRemote> implements View.OnClickListener, AddGatewayContract.View {

    public static final String EXTRA_MAC = "mac";
    @Bind(R.id.tv_name_icon)
    TextView nameIconTv;
    @Bind(R.id.tv_number_icon)
    TextView numberIconTv;
    @Bind(R.id.tv_address_icon)
    TextView addressIconTv;

    @Bind(R.id.et_gateway_name)
    EditText gateWayNameEt;//名称
    @Bind(R.id.et_gateway_number)
    EditText gateWayNumberEt;//设备标识码
    @Bind(R.id.et_gateway_address)
    TextView gateWayAddressEt;//地址
    /**
     * Holds the MAC extra as read in initData, where it is only used to prefill the identifier
     * field.
     */
    private String gatewayMac = "";

    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(ValueHolder.class)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<ValueHolder>() {
                    @Override
                    public void onSuccess(ValueHolder valueHolder) {
                        // Later events overwrite whatever address is in the field, including one
                        // set by showAddress.
                        gateWayAddressEt.setText(valueHolder.value);
                    }
                }));
    }

    private void bindIconFonts() {
        setIconText(nameIconTv, "\ue674");
        setIconText(numberIconTv, "\ue66f");
        setIconText(addressIconTv, "\ue69d");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway;
    }

    @Override
    protected void initView() {
        subscribeEvents();
        initToolbar();
        setToolbarNavigation();
        setClickListeners(new int[]{R.id.tv_sure, R.id.tv_address});
    }

    @Override
    protected void initData() {
        // A null or empty extra leaves the identifier field blank for manual entry.
        gatewayMac = getIntent().getStringExtra(EXTRA_MAC);
        if (!TextUtils.isEmpty(gatewayMac)) {
            gateWayNumberEt.setText(gatewayMac);
        }
        setActionTitle(R.string.add_gateway);
        bindIconFonts();
        presenter.startLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Values are trimmed, and empty fields are passed on as empty strings. The three
                // middle arguments are always empty.
                presenter.addGateway(gateWayNameEt.getText().toString().trim(), gateWayNumberEt.getText().toString().trim(), "", "", "",gateWayAddressEt.getText().toString().trim());
                break;
            case R.id.tv_address:
                Navigator.openActivity(this, BaiduMapActivity.class);//地图选址
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceTypesLoaded(List<DeviceTypeModel> deviceTypeModels) {

    }

    @Override
    public void showAddress(final String address, String province, String city) {
        // runOnUiThread lets callers on any thread update the field. A null view or an empty
        // address is skipped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gateWayAddressEt != null && !TextUtils.isEmpty(address)) {
                    gateWayAddressEt.setText(address);
                }
            }
        });
    }
}
