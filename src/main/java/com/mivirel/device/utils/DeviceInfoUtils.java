/*
 * Static helpers that read facts about the app, the device and its current network from the
 * package manager, `Build` constants, `NetworkInterface` and Android system services. Each method
 * stands alone and keeps no state, so they can be called in any order. Failures are mostly turned
 * into a fallback value (-1, "" or null) rather than thrown; a few methods use a service without a
 * null check.
 */
package com.mivirel.device.utils;

import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfoUtils {

    private static final String TAG = DeviceInfoUtils.class.getSimpleName();

    /**
     * Reads the versionCode of the calling app's own package; -1 is returned when the package
     * manager cannot find it.
     */
    public static int getVersionCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    // 获取ip
    public static String getLocalIpAddress() {
        try {
            // Walks every interface and every address on it in enumeration order and returns the
            // first address that is IPv4 and not loopback, so on a phone with Wi-Fi and mobile
            // data up, whichever interface is listed first wins. The result is null when no such
            // address exists or a SocketException is logged.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /* 文件路径到网络路径的转换 */
    public static String toFileUrl(String fileStr) {
        if (!fileStr.startsWith("http://") && !fileStr.startsWith("https://")) {
            fileStr = "file://" + fileStr;
        }
        return fileStr;
    }

    /* 振动器 */
    public static void vibrate(Context ctx, long millis) {
        Vibrator vibrator = (Vibrator) ctx
                .getSystemService(Service.VIBRATOR_SERVICE);
        // When the vibrator service is unavailable, the call silently does nothing.
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }

    /* 获取设备型号 */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取程序版本名称
     *
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // The empty string is the result when the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK版本号
     */
    public static String getSdkVersion() {
        // Returns the API level as decimal text, e.g. 23 becomes "23".
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    /* 获取当前设备ID@return 当前设备ID */
    public static String getDeviceId(Context ctx) {
        // The telephony service is cast and used without a null check, so a context with no such
        // service throws here.
        return ((TelephonyManager) ctx.getSystemService(Service.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 获取wifi连接的MAC地址
     *
     * @param context 上下文
     * @return 当前wifi连接的MAC地址，未连接wifi时为null
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Each step falls back to null, so a missing Wi-Fi service or missing connection info
        // yields null instead of an exception.
        WifiInfo info = null == wifiManager ? null : wifiManager.getConnectionInfo();
        return null == info ? null : info.getMacAddress();
    }

    /**
     * 获取wifi连接的热点BSSID
     *
     * @param context 上下文
     * @return 当前wifi连接的热点BSSID，未连接wifi时为null
     */
    public static String getWifiBssid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Uses the same null chain as getWifiMacAddress but returns the access point's BSSID.
        WifiInfo info = null == wifiManager ? null : wifiManager.getConnectionInfo();
        return null == info ? null : info.getBSSID();
    }

    /**
     * 获取程序 包的信息
     *
     * @return 包信息，获取失败时为null
     */
    public static PackageInfo getPackageInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        try {
            // A NameNotFoundException is swallowed, so callers must handle the null result.
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) { /* ignore */
        }
        return pi;
    }

    /* 屏幕电源 */
    @SuppressWarnings("deprecation")
    public static final boolean isScreenOn(Context ctx) {
        // Uses the deprecated PowerManager.isScreenOn, which is why the deprecation warning is
        // suppressed; the service is not null-checked.
        PowerManager pm = (PowerManager) ctx.getSystemService(Service.POWER_SERVICE);
        return pm.isScreenOn();
    }

    /**
     * 获取当前网络类型是wifi还是gprs
     *
     * @return -1-无网络，1-wifi, 2-gprs, 3-cmnet
     */
    public static int getNetworkType(Context activity) {
        ConnectivityManager conMan = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        int result = -1;
        // Only the active network is inspected. Mobile networks give 3 when the extra info equals
        // "cmnet" in any case (e.g. "CMNET") and 2 otherwise; Wi-Fi gives 1; no active network, or
        // any other type such as Ethernet, leaves -1.
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                if ("cmnet".equalsIgnoreCase(info.getExtraInfo())) {
                    result = 3;
                } else {
                    result = 2;
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                result = 1;
            }
        }
        return result;
    }
}
