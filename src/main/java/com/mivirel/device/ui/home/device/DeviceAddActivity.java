/*
 * Screen for registering one device whose type code arrives in the intent. initData uses that code
 * to pick the title, logo and lock model, and to decide whether the model and gateway rows apply;
 * it then starts location lookup so showAddress can prefill the address. Tapping the confirm view
 * sends the form fields, the gateway MAC from setGateway and the type from onLockModelSelected to
 * the presenter's addDevice. Results come back through the contract callbacks and through the
 * RxBus events subscribed in initView. Those events fill in the address or a scanned identifier,
 * or open the colour screen and finish. deviceType is the state that nearly every one of these
 * paths reads.
 */
package com.mivirel.device.ui.home.device;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.contract.AddDeviceContract;
import com.mivirel.device.data.EmptyHolder;
import com.mivirel.device.data.PairHolder;
import com.mivirel.device.data.TokenHolder;
import com.mivirel.device.data.ValueHolder;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;
import com.mivirel.device.presenter.AddDevicePresenter;
import com.mivirel.device.remote.LockListRemote;
import com.mivirel.device.ui.BaiduMapActivity;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.device.widget.myDialog.MyImageMsgDialog;

/**
 * 设备添加 界面
 */
public class DeviceAddActivity extends BaseAppCompatActivity<AddDevicePresenter, LockListRemote> implements
        View.OnClickListener, AddDeviceContract.View {
    /**
     * Intent extra keys. initData reads EXTRA_MAC to prefill the identifier field and EXTRA_TYPE
     * to choose how the whole screen is set up.
     */
    public static final String EXTRA_MAC = "mac";
    public static final String DEVICE_ADD_FLAG = "device_add";
    public static final String EXTRA_TYPE = "type";
    @Bind(R.id.tv_name_icon)
    TextView nameIconTv;
    @Bind(R.id.tv_number_icon)
    TextView numberIconTv;
    @Bind(R.id.tv_address_icon)
    TextView addressIconTv;
    @Bind(R.id.tv_type_icon)
    TextView typeIconTv;
    @Bind(R.id.tv_gateway_icon)
    TextView gatewayIconTv;

    @Bind(R.id.tv_sys)
    TextView sysIconTv;
    @Bind(R.id.et_device_name)
    EditText deviceNameEt;//名称
    @Bind(R.id.et_device_number)
    EditText deviceNumberEt;//设备标识码
    @Bind(R.id.et_device_address)
    TextView deviceAddressEt;//地址
    @Bind(R.id.tv_device_type)
    TextView deviceTypeTv;//设备类型
    @Bind(R.id.tv_gateway)
    TextView gateWayTv;//连接网关

    @Bind(R.id.tv_device_name)
    TextView deviceNameTv;//设备名称 提示

    @Bind(R.id.img_logo)
    ImageView logoImg;
    @Bind(R.id.ll_device_type)
    LinearLayout deviceTypeLL;
    @Bind(R.id.ll_select_gateway)
    LinearLayout gatewaySelectLL;
    /**
     * Starts as the intent's type code and is replaced by onLockModelSelected. It drives the
     * layout choices, the addDevice call, PairHolder filtering and the navigation targets.
     */
    private String deviceType = "";//设备类型
    /**
     * Stays empty until setGateway runs, and addDevice receives it as is. A 1203S lock hides the
     * gateway row, so it normally submits an empty string here.
     */
    private String gwMac = "";//网关 MAC
    private String mac = "";//传入的设备标识码
    /**
     * Filled by setDeviceResult and read by the EmptyHolder handler when it opens the colour
     * screen.
     */
    private String devCode = "";//添加结果中的设备编码
    /**
     * Built on the first tap of the menu icon and reused for every later tap.
     */
    private MyAlertDialog alertDialog = null;
    /**
     * Cleared in initData when a lock type arrives together with a MAC, so onClick no longer opens
     * the model picker for a prefilled identifier.
     */
    private boolean typeSelectable = true;

    /**
     * Registers four RxBus listeners, one per holder class, through addSubscription so they belong
     * to this screen's subscription list. The shared scheduler transformer is applied before each
     * subscribe.
     */
    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(EmptyHolder.class)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<EmptyHolder>() {
                    @Override
                    public void onSuccess(EmptyHolder emptyHolder) {
                        // Uses devCode from the last setDeviceResult call; if no result has
                        // arrived it is still the empty string.
                        Navigator.openSelectColor(DeviceAddActivity.this, devCode, deviceType);
                        finish();
                    }
                }));
        addSubscription(RxBus.getInstance().toObservable(TokenHolder.class)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<TokenHolder>() {
                    @Override
                    public void onSuccess(TokenHolder token) {
                        // A TokenHolder event carries its own code, which is used instead of
                        // devCode.
                        Navigator.openSelectColor(DeviceAddActivity.this, token.token, deviceType);
                        finish();
                    }
                }));
        addSubscription(RxBus.getInstance().toObservable(ValueHolder.class)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<ValueHolder>() {
                    @Override
                    public void onSuccess(ValueHolder valueHolder) {
                        // Replaces the address field with the event's text, overwriting any
                        // address that showAddress put there earlier.
                        deviceAddressEt.setText(valueHolder.value);
                    }
                }));
        addSubscription(RxBus.getInstance().toObservable(PairHolder.class)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new ApiSubscriber<PairHolder>() {
                    @Override
                    public void onSuccess(PairHolder pairHolder) {
                        // A PairHolder holds an identifier (left) and its type code (right). The
                        // identifier is accepted only when right equals deviceType exactly; for
                        // example, right 1203C with deviceType 1203 is rejected.
                        if (pairHolder.right.equals(deviceType)) {
                            deviceNumberEt.setText(pairHolder.left);
                            if (pairHolder.right.equals("1203") || pairHolder.right.equals("1203C") || pairHolder.right.equals("1203S") || pairHolder.right.equals("1203B")) {
                                // For the four lock codes, the model name shown is refreshed from
                                // the presenter's lock lookup.
                                LockModel lockModel = presenter.findLockByType(deviceType);
                                deviceTypeTv.setText(lockModel.getName());
                            }
                        } else {
                            // On a type mismatch, a notice names the scanned type by joining two
                            // string resources around the display name: prefix + name + suffix.
                            String deviceTypeName = DeviceViewUtils.getDeviceTypeName(DeviceAddActivity.this, pairHolder.right);
                            String message = getString(R.string.error_device_type1) + deviceTypeName + getString(R.string.error_device_type2);
                            final MyImageMsgDialog myImageMsgDialog = new MyImageMsgDialog(DeviceAddActivity.this).builder();
                            myImageMsgDialog.setMessage(message).setImageSize(30, 30).setImagePadding(20, 10).setMessagePadding(10, 20).setIcon(getResources().getDrawable(R.mipmap.notice)).show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The isDestroyed check stops dismiss from running on a dialog
                                    // whose screen was destroyed during the 4000 ms wait.
                                    if (!isDestroyed())
                                        myImageMsgDialog.dismiss();//4秒后自动关闭
                                }
                            }, 4 * 1000);//自动关闭等待的时间
                        }
                    }
                }));
    }

    /**
     * Puts icon-font glyph strings into the row label views through the base class's setIconText.
     */
    private void bindIconFonts() {
        setIconText(nameIconTv, "\ue674");
        setIconText(numberIconTv, "\ue66f");
        setIconText(addressIconTv, "\ue69d");
        setIconText(typeIconTv, "\ue67e");
        setIconText(gatewayIconTv, "\ue6a2");
        setIconText(sysIconTv, "\ue61f");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_lock;
    }

    @Override
    public void setGateway(GatewayModel gatewayModel) {
        // Keeps the gateway MAC for the next addDevice call and shows the gateway's name.
        gwMac = gatewayModel.getGwMac();
        gateWayTv.setText(gatewayModel.getGwName());
    }

    private ResultModel resultModel = null;

    @Override
    public void setDeviceResult(ResultModel result) {
        // resultModel stays null until this runs. openConnectDevice later hands it to the web view
        // route.
        devCode = result.getDevCode();
        resultModel = result;
    }

    @Override
    public void onLockModelSelected(LockModel lockModel) {
        // Switching models can change whether the gateway row applies: 1203S hides it, and any
        // other model shows it.
        deviceType = lockModel.getType();
        if (deviceType.equals("1203S")) {
            gatewaySelectLL.setVisibility(View.GONE);
        } else {
            gatewaySelectLL.setVisibility(View.VISIBLE);
        }
        deviceTypeTv.setText(lockModel.getName());
    }

    @Override
    public void openConnectDevice(String devCode, String type) {
        // Types 1228, 1229, 1230, 1246, 1242 and 1213 open the web view page with the stored
        // result and this screen's deviceType. Every other type opens the connect screen with the
        // passed code and type.
        switch (type) {
            case "1228":
            case "1229":
            case "1230":
            case "1246":
            case "1242":
            case "1213":
                Navigator.openWebViewAnimation(this, resultModel, deviceType);
                break;
            default:
                Navigator.openConnectDevice(this, devCode, type);
                break;
        }
    }

    @Override
    protected void initView() {
        subscribeEvents();
        initToolbar();
        setToolbarNavigation();
        // Only these five views route to onClick. The model and gateway rows are registered even
        // when they are hidden.
        setClickListeners(new int[]{R.id.tv_sure, R.id.tv_address, R.id.ll_device_type, R.id.ll_select_gateway, R.id.tv_sys});

    }

    @Override
    protected void initData() {
        // 未单独指定图标的类型使用烟感图标
        int mipmap_id = R.mipmap.smoke_sensor;
        String type_name = "";
        // A non-empty MAC prefills the identifier field; null or empty leaves the field untouched.
        mac = getIntent().getStringExtra(EXTRA_MAC);
        if (!TextUtils.isEmpty(mac)) {
            deviceNumberEt.setText(mac);
        }
        deviceType = getIntent().getStringExtra(EXTRA_TYPE);
        // Maps each type code to a title string and a logo. Codes without their own icon, such as
        // 1207 or 1245, keep the initial smoke-sensor drawable, and unknown codes get the generic
        // title and icon.
        switch (deviceType) {
            case "1203":
            case "1203C":
            case "1203S":
            case "1203B":
                type_name = getString(R.string.add_door_lock);
                mipmap_id = R.mipmap.mensuo;
                // A lock that arrived with a MAC keeps its model fixed.
                if (!TextUtils.isEmpty(mac)) {
                    typeSelectable = false;
                }
                if (deviceType.equals("1203S")) {
                    gatewaySelectLL.setVisibility(View.GONE);
                } else {
                    gatewaySelectLL.setVisibility(View.VISIBLE);
                }
                // The four lock codes also show the model row, labelled from the presenter's lock
                // lookup.
                LockModel lockModel = presenter.findLockByType(deviceType);
                deviceTypeTv.setText(lockModel.getName());
                deviceTypeLL.setVisibility(View.VISIBLE);
                break;
            case "1211":
                type_name = getString(R.string.add_temperature_sensor);
                mipmap_id = R.mipmap.wenduchuangan;
                break;
            case "1218":
                type_name = getString(R.string.add_plug);
                mipmap_id = R.mipmap.plug;
                break;
            case "1208":
                type_name = getString(R.string.add_magnetometer);
                mipmap_id = R.mipmap.magnetometer;
                break;
            case "1210":
                type_name = getString(R.string.add_leakage);
                mipmap_id = R.mipmap.leakage;
                break;
            case "1209":
                type_name = getString(R.string.add_body_sensor);
                mipmap_id = R.mipmap.body_sensor;
                break;
            case "1213":
                type_name = getString(R.string.add_lamp);
                mipmap_id = R.mipmap.lamp;
                break;
            case "1220":
                type_name = getString(R.string.add_smoke_sensor);
                break;
            case "1206":
                type_name = getString(R.string.add_ammeter);
                mipmap_id = R.mipmap.ammeter;
                break;
            case "1207":
                type_name = getString(R.string.add_water_meter);
                break;
            case "1212":
                type_name = getString(R.string.add_switch_name);
                mipmap_id = R.mipmap.switch_open;
                break;
            case "1215":
                type_name = getString(R.string.add_tem_sensor);
                mipmap_id = R.mipmap.wendu;
                break;
            case "1216":
                type_name = getString(R.string.add_shock_sensor);
                break;
            case "1217":
                type_name = getString(R.string.add_emergency_button_sensor);
                break;
            case "1221":
                type_name = getString(R.string.add_access_lock);
                mipmap_id = R.mipmap.access_control;
                break;
            case "1228":
                type_name = getString(R.string.add_one_key_switch);
                mipmap_id = R.mipmap.one_key_switch;
                break;
            case "1229":
                type_name = getString(R.string.add_two_key_switch);
                mipmap_id = R.mipmap.two_key_switch;
                break;
            case "1230":
                type_name = getString(R.string.add_three_key_switch);
                mipmap_id = R.mipmap.three_key_switch;
                break;
            case "1232":
                type_name = getString(R.string.add_smart_touch_wall_socket);
                mipmap_id = R.mipmap.touch_wall_socket;
                break;
            case "1242":
                type_name = getString(R.string.add_monorail_smart_curtain_panel);
                mipmap_id = R.mipmap.curtain_double;
                break;
            case "1243":
                type_name = getString(R.string.add_co_alarm_sensor);
                break;
            case "1244":
                type_name = getString(R.string.add_gas_alarm_sensor);
                mipmap_id = R.mipmap.car_sensor;
                break;
            case "1245":
                type_name = getString(R.string.add_smoke_alarm_sensor);
                break;
            case "1246":
                type_name = getString(R.string.add_intelligent_curtain_motor);
                mipmap_id = R.mipmap.curtain_double;
                break;
            default:
                type_name = getString(R.string.add_device);
                mipmap_id = R.mipmap.item_other;
                break;
        }

        if (mipmap_id != 0) {
            logoImg.setImageDrawable(getResources().getDrawable(mipmap_id));
        }
        // The name hint is built as the prompt string, a space, then the type's display name.
        String demoText = getString(R.string.please_add_door_lock)+" "+DeviceViewUtils.getDeviceTypeName(this, deviceType);
        deviceNameTv.setText(demoText);
        setActionTitle(type_name);
        bindIconFonts();
        // Location lookup reports back through showAddress, which fills the address field.
        presenter.startLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Sends the trimmed name, type, identifier, gateway MAC and address. The three
                // middle arguments are always empty strings.
                presenter.addDevice(deviceNameEt.getText().toString().trim(), deviceType, deviceNumberEt.getText().toString().trim(), gwMac, "", "", "", deviceAddressEt.getText().toString().trim());
                break;
            case R.id.ll_device_type:
                // Ignored when typeSelectable is false, that is, for a lock that arrived with a
                // MAC.
                if (typeSelectable) {
                    presenter.showLockPicker(this);
                }
                break;
            case R.id.tv_sys:
                Navigator.openZxing(this, deviceType);//扫智能码
                break;
            case R.id.tv_address:
                Navigator.openActivity(this, BaiduMapActivity.class);//地图选址
                break;
            case R.id.ll_select_gateway:
                presenter.showGatewaySelect(this);//获取关联网关
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        // The menu's action view contains a TextView that serves as the icon button. Its colour,
        // 26 sp text size and glyph are all set in code.
        TextView iconTv = (TextView) menuItem.getActionView().findViewById(R.id.tv_button);
        iconTv.setTextColor(getResources().getColor(R.color.white));
        iconTv.setTextSize(26);
        setIconText(iconTv, "\ue6e5");
        iconTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created once and reused. Its negative handler is empty, and its
                // positive handler opens the gateway guide for the deviceType current at the time
                // of the tap.
                if (alertDialog == null) {
                    alertDialog = new MyAlertDialog(DeviceAddActivity.this).builder()
                            .setMsg(getString(R.string.add_device_notice))
                            .setNegativeButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigator.openGatewayGuide(DeviceAddActivity.this, deviceType);
                                }
                            });
                }
                alertDialog.show();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showAddress(final String address, String province, String city) {
        // runOnUiThread lets this be called from any thread. A null view or an empty address
        // leaves the field unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceAddressEt != null && !TextUtils.isEmpty(address)) {
                    deviceAddressEt.setText(address);
                }
            }
        });
    }
}
