/*
 * Reads this app's version code and version name from the package manager, using the application
 * context from App.getInstance(). Each call looks up the package info again. If the lookup fails,
 * the code getter returns 0 and the name getter returns an empty string.
 */
package com.mivirel.device.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mivirel.device.App;

/**
 * APP版本信息，包括版本号和版本名称
 */
public class AppVersionUtils {

    /**
     * 获取APP版本号
     * @return 版本号
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            Context context = App.getInstance();
            // Flags 0 asks for the basic package info, which holds the version fields.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) { /* ignore */ }
        return versionCode;
    }

    /**
     * 获取APP版本名称
     * @return 版本名称
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            Context context = App.getInstance();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) { /* ignore */ }
        return versionName;
    }

}
