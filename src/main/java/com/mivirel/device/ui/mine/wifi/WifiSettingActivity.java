/*
 * Sends the phone's current Wi-Fi name and a typed password to a gateway, then waits for the
 * gateway to confirm. initData reads the gateway from the intent and fills in the SSID. On
 * confirm, onClick shows a connecting dialog, starts a UDP connect request and starts a
 * once-a-second countdown. The dialog closes when an RxBus result names this gateway's MAC, when
 * the countdown runs out, or when the user cancels; the last two also stop the connector and the
 * timer, and so does onDestroy.
 */
package com.mivirel.device.ui.mine.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.rx.RxSchedulers;
import com.mivirel.device.data.NameHolder;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.utils.DialogUtils;
import com.mivirel.device.utils.UdpConnectUtils;
import com.mivirel.device.widget.myDialog.MyImageMsgDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网关Wifi设置
 */
public class WifiSettingActivity extends BaseAppCompatActivity implements View.OnClickListener{
    @Bind(R.id.tv_wifi_icon)
    TextView wifiIconTv;
    @Bind(R.id.tv_wifi_password_icon)
    TextView wifiIconPwdTv;
    @Bind(R.id.tv_wifi)
    TextView wifiTv;
    @Bind(R.id.et_wifi_password)
    EditText wifiPwdEt;

    /**
     * Intent key under which the caller passes the GatewayModel read in initData.
     */
    public static final String EXTRA_DATA = "data";

    private String wifiName;
    private ImageView loadingImage;
    private AnimationDrawable connectAnimation;
    /**
     * Replaced on each confirm after the previous one is cancelled, since a cancelled Timer cannot
     * schedule again.
     */
    private Timer countdownTimer = null;
    private UdpConnectUtils wifiConnector = null;
    private GatewayModel gateway = null;
    /**
     * Built on the first confirm and reused on later ones.
     */
    private MyImageMsgDialog connectingDialog = null;

    private void subscribeWifiResult() {
        //订阅UDP返回的连接结果
        addSubscription(RxBus.getInstance().toObservable(NameHolder.class)
                .compose(RxSchedulers.<NameHolder>getTransformer())
                .subscribe(new ApiSubscriber<NameHolder>() {
                    @Override
                    public void onSuccess(NameHolder nameHolder) {
                        // gateway is read when the event arrives, not when subscribing, so it must
                        // already be set from the intent; results for other MACs are ignored.
                        if (nameHolder.name.equals(gateway.getGwMac())) {
                            if (connectingDialog != null) {
                                connectingDialog.dismiss();
                            }
                            ToastUtils.show(getString(R.string.set_wifi_success));
                        }
                    }
                }));
    }

    @SuppressLint("WifiManagerLeak")
    private void fillWifiName() {
        // Stays null or empty when Wi-Fi is off, and onClick then refuses to connect.
        wifiName = getCurrentSsid();
        if (!TextUtils.isEmpty(wifiName)) {
            wifiTv.setText(wifiName);
        }
    }

    /**
     * Both steps check for null, so cancel paths and onDestroy can call this even when nothing was
     * started.
     */
    private void stopConnecting() {
        if (wifiConnector != null) {
            wifiConnector.stop();
        }
        cancelCountdown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    protected void initView() {
        subscribeWifiResult();
        initToolbar();
        setToolbarNavigation();
        //绑定事件监听器
        setClickListeners(new int[]{R.id.tv_sure});
    }

    @Override
    protected void initData() {
        gateway = getIntent().getParcelableExtra(EXTRA_DATA);
        setActionTitle(R.string.wifi_setting);
        setIconText(wifiIconPwdTv, "\ue63d");
        setIconText(wifiIconTv, "\ue60b");
        //填充wifi名称
        fillWifiName();
    }

    /**
     * 获取Wifi名称
     */
    @SuppressLint("WifiManagerLeak")
    public String getCurrentSsid() {
        // Returns null unless Wi-Fi is enabled.
        String ssid = null;
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ssid = info.getSSID();
            // A name starting with a double quote is unwrapped by dropping its first and last
            // characters, so "HomeNet" in quotes becomes HomeNet; names of two characters or fewer
            // are returned as they are.
            if (ssid.length() > 2) {
                String firstChar = ssid.substring(0, 1);                 //开头字符
                String endChar = ssid.substring(ssid.length() - 2, ssid.length() - 1);//倒数第二个字符
                if (firstChar.compareTo("\"") == 0 && firstChar.compareTo("\"") == 0) {
                    //以双引号开头时去掉首尾字符
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return ssid;
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The SSID and the trimmed password must both be non-empty; otherwise a toast is
                // shown and nothing is started.
                if (TextUtils.isEmpty(wifiName)) {
                    ToastUtils.show(getString(R.string.wifi_name_null));
                    break;
                }
                String pwd = wifiPwdEt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(getString(R.string.password_null));
                    break;
                }
                //定时器（先取消上一次的）
                cancelCountdown();
                countdownTimer = new Timer();
                if (connectingDialog == null) {
                    connectingDialog = new MyImageMsgDialog(WifiSettingActivity.this).builder().setMessage(getString(R.string.device_connecting))
                            .setIcon(getResources().getDrawable(R.mipmap.plug))
                            .setCancelable(false)
                            .setOnCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.dismissAll();
                                    //中止连接网关
                                    stopConnecting();
                                }
                            });
                }
                loadingImage = connectingDialog.getIconView();
                //连接设备动画效果
                loadingImage.setImageResource(R.drawable.connect_animation);
                connectAnimation = (AnimationDrawable) loadingImage.getDrawable();
                connectAnimation.start();
                connectingDialog.show();
                //连接设备
                wifiConnector = new UdpConnectUtils();
                // A new connector is made for every attempt and is given the dialog along with the
                // SSID and password.
                wifiConnector.sendConnectRequest(connectingDialog, wifiName, pwd);
                //设置定时器的任务
                TimerTask timerTask = new TimerTask() {
                    // Runs start at once and repeat every 1000 ms, and run k leaves count at 120
                    // minus k, so the 120th run, about 119 s after the first, brings it to 0.
                    int count = 120;
                    @Override
                    public void run() {
                        Log.i("timerTask", "count:" + count);
                        count--;
                        // Reaching zero closes the dialog and calls stopConnecting, which cancels
                        // this timer from inside its own task; the current run finishes and no
                        // further runs happen.
                        if (count == 0) {
                            //关闭对话框
                            if (connectingDialog != null) {
                                connectingDialog.dismiss();
                            }
                            //中止连接网关
                            stopConnecting();
                        }
                    }
                };
                countdownTimer.schedule(timerTask, 0, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the connector and the countdown so neither outlives the activity.
        stopConnecting();
    }
}
