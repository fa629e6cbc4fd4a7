/*
 * Reads and changes the locale of the application-wide resources. It always goes through
 * App.getInstance() rather than the passed context, and picks the API 24 locale-list path or the
 * older locale field by platform version.
 */
package com.mivirel.device.utils.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;

import com.mivirel.device.App;

import java.util.Locale;

public class LocaleHelper {
    @RequiresApi(api = 24)
    public static Locale getLocale(Context context) {
        Log.i("=======","context = "+ context);
        Context appContext = App.getInstance();
        Resources res = appContext.getResources();
        Configuration configuration = res.getConfiguration();
        return AndroidVersionUtils.isNougatOrAbove() ? configuration.getLocales().get(0) : configuration.locale;
    }

    @TargetApi(24)
    public static void setLocale(Context context, Locale locale) {
        Log.i("=======","context = "+ context);
        Context appContext = App.getInstance();
        Resources res = appContext.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration configuration = res.getConfiguration();
        // On API 24 and above, only the shared Configuration object is given the new locale. Below
        // that, the field is assigned and then applied with updateConfiguration using the current
        // display metrics.
        if (AndroidVersionUtils.isNougatOrAbove()) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
            res.updateConfiguration(configuration, dm);
        }
    }
}
