/*
 * Hosts a zxing CaptureFragment with a custom camera layout and handles each scan result in
 * scanCallback. The result is split on "|" and routed by its first field: the two share keys post
 * a TitleHolder or UrlHolder on RxBus. Any other two-field code either goes back to the caller as
 * a PairHolder, when a page type extra was given, or opens the gateway or device add screen. The
 * activity finishes after every scan outcome; the flashlight button toggles the torch through
 * CodeUtils.
 */
package com.mivirel.device.ui.home.device;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mivirel.device.R;
import com.mivirel.device.Navigator;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.constants.ShareKeys;
import com.mivirel.device.data.PairHolder;
import com.mivirel.device.data.TitleHolder;
import com.mivirel.device.data.UrlHolder;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZXINGActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private CaptureFragment captureFragment = null;
    /**
     * Starts off; each tap on the flashlight button flips it before it is passed to
     * CodeUtils.isLightEnable.
     */
    private boolean flashlightOn = false;
    public static final String PAGE_TYPE_KEY = "page_type";//页面判断key
    /**
     * Filled from the intent in initData; may be null when the extra is absent, which
     * TextUtils.isEmpty treats the same as empty.
     */
    private String pageType = "";//当前页面标识

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initView() {
        setClickListeners(new int[]{R.id.btn_back, R.id.ll_open_flashlight});
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // scanCallback is where every decode result is handled, so the fragment needs it before it
        // is added to rl_zx_view.
        captureFragment.setAnalyzeCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_zx_view, captureFragment).commit();
    }

    @Override
    protected void initData() {
        pageType = getIntent().getStringExtra(PAGE_TYPE_KEY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_open_flashlight:
                if (flashlightOn) {
                    flashlightOn = false;
                } else {
                    flashlightOn = true;
                }
                // A failed toggle is ignored, but flashlightOn keeps its new value, so the next
                // tap flips relative to that value.
                try {
                    CodeUtils.isLightEnable(flashlightOn);
                } catch (Exception e) {
                    // 切换闪光灯失败时忽略
                }
                break;
        }
    }

    /**
     * 根据二维码得到的code打开对应得页面
     */
    private void openDeviceByCode(String[] strArray) {
        // Only reached with exactly two fields, already ordered longer first. A second field of
        // "0001" opens gateway add; any other value opens device add with that field upper-cased.
        if (strArray[1].equals("0001")) {
            Navigator.openGatewayAdd(this, strArray[0]);
        } else {
            Navigator.openDeviceAdd(this, strArray[0], strArray[1].toUpperCase());
        }

    }

    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Log.i("zxing:", "zxing:" + result);
            if (!TextUtils.isEmpty(result)) {
                // The pipe is escaped because split takes a regex; "AB12|xy" gives ["AB12", "xy"].
                String[] strArray = result.split("\\|");
                if (strArray.length >= 2) {
                    switch (strArray[0]) {
                        case ShareKeys.SHARE_DEVICE_CODE:
                            RxBus.getInstance().post(new TitleHolder(strArray[1]));
                            break;
                        case ShareKeys.SHARE_ALL_DEVICE_CODE:
                            // A third field is rejoined with "|", so "key|a|b" posts "a|b"; any
                            // fields after that are dropped.
                            RxBus.getInstance().post(new UrlHolder(strArray.length > 2 ? strArray[1] + "|" + strArray[2] : strArray[1]));
                            break;
                        default:
                            // Codes with three or more fields that match neither share key are
                            // ignored, and the activity still finishes.
                            if (strArray.length == 2) {
                                //较长的一段放在前面
                                if (strArray[0].length() < strArray[1].length()) {
                                    String temp = strArray[0];
                                    strArray[0] = strArray[1];
                                    strArray[1] = temp;
                                }
                                if (!TextUtils.isEmpty(pageType)) {
                                    RxBus.getInstance().post(new PairHolder(strArray[0], strArray[1]));
                                    finish();
                                } else {//打开对应的设备
                                    openDeviceByCode(strArray);
                                }
                            }
                            break;
                    }
                } else {
                    // A non-empty result without any "|" yields one field and only shows this
                    // toast.
                    ToastUtils.show(getString(R.string.mac_illeage));
                }
            }
            // Runs on every success path, including an empty result.
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.show(getString(R.string.zxing_error));
            finish();
        }
    };
}
