// Stand-in for gyf ImmersionBar's OSUtils (obfuscated names kept).
package com.gyf.barlibrary;

import android.os.Build;

public class OSUtils {

    /** isMIUI6Later */
    public static boolean b() {
        return prop("ro.miui.ui.version.name").matches("V([6-9]|\\d{2,}).*");
    }

    /** isFlymeOS */
    public static boolean h() {
        return String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme");
    }

    private static String prop(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
                    .invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
