/*
 * Fetches the storage statistics of an installed package by invoking PackageManager's
 * getPackageSizeInfo through reflection. The result arrives asynchronously and is relayed by a
 * PackageStatsObserver to a PackageSizeCallback, and formatSize turns byte counts into readable
 * text. getInstance creates one shared instance lazily.
 */
package com.mivirel.device.utils.packagesize;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.format.Formatter;
import android.util.Log;

import com.mivirel.device.utils.AppVersionUtils;

import java.lang.reflect.Method;

public class AppCacheSizeHelper {

    private static String TAG = "APP_SIZE";

    private static AppCacheSizeHelper instance = null;

    public static AppCacheSizeHelper getInstance() {
        // The second null test inside the lock keeps a thread that waited on the lock from
        // building a second instance.
        if (instance == null) {
            synchronized (AppVersionUtils.class) {
                if (instance == null) {
                    instance = new AppCacheSizeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 将 bytes 转换为 KB|M|G 格式的 String
     */
    public String formatSize(Context context, long bytes){
        return Formatter.formatFileSize(context, bytes);
    }

    public void getPackageSize(Context context, String packageName, PackageSizeCallback callbackData) {
        // A null package name returns without calling the callback, so the caller gets no result
        // at all.
        if (null == packageName) {
            return;
        }

        PackageManager pMgr = context.getPackageManager();
        try {
            // getPackageSizeInfo is hidden, so it is called through reflection
            Method mGetPackageSizeInfo = pMgr.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            PackageStatsObserver packageStatsObserver = new PackageStatsObserver(callbackData);
            mGetPackageSizeInfo.invoke(pMgr, packageName, packageStatsObserver);
        } catch (Exception e) {
            Log.e(TAG, "NoSuchMethodException");
        }
    }

    public class PackageStatsObserver extends IPackageStatsObserver.Stub {
        private PackageSizeCallback callback;

        public PackageStatsObserver(PackageSizeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
            callback.onStatsReady(packageStats, succeeded);
        }

    }
}
