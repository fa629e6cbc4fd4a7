package com.mivirel.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivirel.device.base.helper.UserSession;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.ui.GatewayGuideActivity;
import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.device.ui.WebViewActivity;
import com.mivirel.device.ui.WebViewForAnimationActivity;
import com.mivirel.device.ui.home.alone.BcUsbActivity;
import com.mivirel.device.ui.home.alone.SelectColorPageActivity;
import com.mivirel.device.ui.home.ammeter.AmmeterActivity;
import com.mivirel.device.ui.home.curtains.MonorailSmartCurtainActivity;
import com.mivirel.device.ui.home.curtains.MotorIntelligentCurtainActivity;
import com.mivirel.device.ui.home.device.ConnectDeviceActivity;
import com.mivirel.device.ui.home.device.DeviceAddActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.ui.home.lamp.LampActivity;
import com.mivirel.device.ui.home.leakage.LeakageActivity;
import com.mivirel.device.ui.home.magnetometer.MagnetometerActivity;
import com.mivirel.device.ui.home.pir.PirSensorActivity;
import com.mivirel.device.ui.home.smoke.SmokeSensorActivity;
import com.mivirel.device.ui.home.temperature.TemperatureActivity;
import com.mivirel.device.ui.home.temperature.TemperatureChartActivity;
import com.mivirel.device.ui.home.temperature.TemperatureDetailActivity;
import com.mivirel.device.ui.home.zigbee.PasswordAddActivity;
import com.mivirel.device.ui.home.zigbee.PasswordDetailActivity;
import com.mivirel.device.ui.home.zigbee.ZigBeeLockDetailActivity;
import com.mivirel.device.ui.mine.EditActivity;
import com.mivirel.device.ui.mine.device.BindDeviceListActivity;
import com.mivirel.device.ui.mine.device.GatewayDetailActivity;
import com.mivirel.device.ui.mine.device.LockBindListActivity;
import com.mivirel.device.ui.mine.device.SingleDeviceListActivity;
import com.mivirel.device.ui.mine.message.MessageDetailActivity;
import com.mivirel.device.ui.mine.mine.SexSelectActivity;
import com.mivirel.device.ui.mine.wifi.WifiSettingActivity;

/**
 * 页面跳转
 */
public class Navigator {

    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void openForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void openGuide(Activity activity, String pageType) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra(GuideActivity.PAGE_TYPE_KEY, pageType);
        activity.startActivity(intent);
    }

    /**
     * 已登录时恢复令牌并返回true；未登录时打开登录页并返回false
     */
    public static boolean checkLoggedIn(Activity activity) {
        String token = UserSession.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            openActivity(activity, LoginActivity.class);
            return false;
        }
        App.token = token;
        return true;
    }

    public static void openMain(Activity activity) {
        openActivity(activity, MainActivity.class);
    }

    /**
     * 退出登录：清除会话并回到登录页
     */
    public static void logout(Context context) {
        UserSession.getInstance().clearLoginInfo();
        App.token = null;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openSplashClearTask(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void openWebView(Activity activity, FileModel fileModel) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.DATA_KEY, fileModel);
        activity.startActivity(intent);
    }

    public static void openWebViewAnimation(Activity activity, ResultModel resultModel, String devType) {
        Intent intent = new Intent(activity, WebViewForAnimationActivity.class);
        intent.putExtra(WebViewForAnimationActivity.DATA_KEY, resultModel);
        intent.putExtra(WebViewForAnimationActivity.DEV_TYPE_KEY, devType);
        activity.startActivity(intent);
    }

    public static void openWifiSetting(Activity activity, GatewayModel gateway) {
        Intent intent = new Intent(activity, WifiSettingActivity.class);
        intent.putExtra(WifiSettingActivity.EXTRA_DATA, gateway);
        activity.startActivity(intent);
    }

    public static void openEditForResult(Activity activity, String content, int requestCode, String pageType) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra(EditActivity.EXTRA_CONTENT, content);
        intent.putExtra(EditActivity.EXTRA_PAGE_TYPE, pageType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSexSelectForResult(Activity activity, int sex, int requestCode) {
        Intent intent = new Intent(activity, SexSelectActivity.class);
        intent.putExtra(SexSelectActivity.EXTRA_SEX, sex);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openMessageDetail(Activity activity, MessageModel message) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(MessageDetailActivity.DATA_KEY, message);
        activity.startActivity(intent);
    }

    public static void openSingleDeviceList(Activity activity, String type, String name) {
        Intent intent = new Intent(activity, SingleDeviceListActivity.class);
        intent.putExtra(SingleDeviceListActivity.TYPE_KEY, type);
        intent.putExtra(SingleDeviceListActivity.NAME_KEY, name);
        activity.startActivity(intent);
    }

    public static void openLockBindList(Activity activity, String type, String name) {
        Intent intent = new Intent(activity, LockBindListActivity.class);
        intent.putExtra(LockBindListActivity.TYPE_KEY, type);
        intent.putExtra(LockBindListActivity.NAME_KEY, name);
        activity.startActivity(intent);
    }

    public static void openGatewayDetail(Activity activity, GatewayModel gateway) {
        Intent intent = new Intent(activity, GatewayDetailActivity.class);
        intent.putExtra(GatewayDetailActivity.EXTRA_DATA, gateway);
        activity.startActivity(intent);
    }

    public static void openBindDeviceList(Activity activity, GatewayModel gateway) {
        Intent intent = new Intent(activity, BindDeviceListActivity.class);
        intent.putExtra(BindDeviceListActivity.EXTRA_DATA, gateway);
        activity.startActivity(intent);
    }

    public static void openTemperatureDetail(Activity activity, int temperature, int humidity) {
        Intent intent = new Intent(activity, TemperatureDetailActivity.class);
        intent.putExtra(TemperatureDetailActivity.TEMPERATURE_KEY, temperature);
        intent.putExtra(TemperatureDetailActivity.HUMIDITY_KEY, humidity);
        activity.startActivity(intent);
    }

    public static void openTemperatureChart(Activity activity, String devCode, String devType, String temType) {
        Intent intent = new Intent(activity, TemperatureChartActivity.class);
        intent.putExtra(TemperatureChartActivity.DEV_CODE_KEY, devCode);
        intent.putExtra(TemperatureChartActivity.DEV_TYPE_KEY, devType);
        intent.putExtra(TemperatureChartActivity.TEM_TYPE_KEY, temType);
        activity.startActivity(intent);
    }

    public static void openSelectColor(Activity activity, String devCode, String devType) {
        Intent intent = new Intent(activity, SelectColorPageActivity.class);
        intent.putExtra(SelectColorPageActivity.EXTRA_DEV_CODE, devCode);
        intent.putExtra(SelectColorPageActivity.EXTRA_DEV_TYPE, devType);
        activity.startActivity(intent);
    }

    public static void openConnectDevice(Activity activity, String devCode, String type) {
        Intent intent = new Intent(activity, ConnectDeviceActivity.class);
        intent.putExtra(ConnectDeviceActivity.EXTRA_DATA, devCode);
        intent.putExtra(ConnectDeviceActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 扫码；devType不为空时扫码结果返回添加设备页
     */
    public static void openZxing(Activity activity, String devType) {
        Intent intent = new Intent(activity, ZXINGActivity.class);
        intent.putExtra(ZXINGActivity.PAGE_TYPE_KEY, devType);
        activity.startActivity(intent);
    }

    public static void openDeviceAdd(Activity activity, String type) {
        Intent intent = new Intent(activity, DeviceAddActivity.class);
        intent.putExtra(DeviceAddActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 扫码得到设备mac和类型后添加设备
     */
    public static void openDeviceAdd(Activity activity, String mac, String type) {
        Intent intent = new Intent(activity, DeviceAddActivity.class);
        intent.putExtra(DeviceAddActivity.EXTRA_MAC, mac);
        intent.putExtra(DeviceAddActivity.EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 扫码得到网关mac后添加网关
     */
    public static void openGatewayAdd(Activity activity, String mac) {
        Intent intent = new Intent(activity, GatewayAddActivity.class);
        intent.putExtra(GatewayAddActivity.EXTRA_MAC, mac);
        activity.startActivity(intent);
    }

    /**
     * 还没有网关时，进入添加网关引导
     */
    public static void openGatewayGuide(Activity activity, String devType) {
        openActivity(activity, GatewayGuideActivity.class);
    }

    public static void openPasswordDetail(Activity activity, PasswordModel model, String color, String gwCode, String devCode) {
        Intent intent = new Intent(activity, PasswordDetailActivity.class);
        intent.putExtra(PasswordDetailActivity.MODEL_EXTRA, model);
        intent.putExtra(PasswordDetailActivity.COLOR_EXTRA, color);
        intent.putExtra(PasswordDetailActivity.GW_CODE_EXTRA, gwCode);
        intent.putExtra(PasswordDetailActivity.DEV_CODE_EXTRA, devCode);
        activity.startActivity(intent);
    }

    public static void openPasswordAdd(Activity activity, String color, String gwCode, String devCode, boolean isForOwn) {
        Intent intent = new Intent(activity, PasswordAddActivity.class);
        intent.putExtra(PasswordAddActivity.EXTRA_COLOR, color);
        intent.putExtra(PasswordAddActivity.EXTRA_GW_CODE, gwCode);
        intent.putExtra(PasswordAddActivity.EXTRA_DEV_CODE, devCode);
        intent.putExtra(PasswordAddActivity.EXTRA_IS_FOR_OWN, isForOwn);
        activity.startActivity(intent);
    }

    /**
     * 按设备类型打开设备详情页；没有详情页的类型不处理
     */
    public static void openDeviceDetail(Activity activity, DeviceStatusModel model, int share) {
        Class<?> page;
        switch (model.getDevType()) {
            case "1203S":
            case "1203B": {
                // 单门锁、蓝牙锁
                Intent intent = new Intent(activity, BcUsbActivity.class);
                intent.putExtra(BcUsbActivity.EXTRA_NAME, model.getName());
                intent.putExtra(BcUsbActivity.EXTRA_MAC, model.getMac());
                intent.putExtra(BcUsbActivity.EXTRA_DEV_CODE, model.getDevCode());
                intent.putExtra(BcUsbActivity.EXTRA_COLOR, model.getConfig() != null ? model.getConfig().getColor() : "");
                intent.putExtra(BcUsbActivity.EXTRA_DEV_TYPE, model.getDevType());
                intent.putExtra(BcUsbActivity.EXTRA_IS_SHARE, share);
                activity.startActivity(intent);
                return;
            }
            case "1203":
            case "1203C":
                page = ZigBeeLockDetailActivity.class;
                break;
            case "1206":
            case "1207":
                page = AmmeterActivity.class;
                break;
            case "1208":
                page = MagnetometerActivity.class;
                break;
            case "1209":
            case "1216":
            case "1217":
                page = PirSensorActivity.class;
                break;
            case "1210":
                page = LeakageActivity.class;
                break;
            case "1211":
            case "1215":
                page = TemperatureActivity.class;
                break;
            case "1213":
                page = LampActivity.class;
                break;
            case "1220":
            case "1243":
            case "1244":
            case "1245":
                page = SmokeSensorActivity.class;
                break;
            case "1242":
                page = MonorailSmartCurtainActivity.class;
                break;
            case "1246":
                page = MotorIntelligentCurtainActivity.class;
                break;
            default:
                return;
        }
        // 各详情页读取的键："model"、"share"
        Intent intent = new Intent(activity, page);
        intent.putExtra("model", model);
        intent.putExtra("share", share);
        activity.startActivity(intent);
    }
}
