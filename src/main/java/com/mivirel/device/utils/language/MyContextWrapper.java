package com.mivirel.device.utils.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    @TargetApi(24)
    public static ContextWrapper wrapWithLocale(Context context, Locale locale) { // wrap activity context or application context.

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        if (AndroidVersionUtils.isNougatOrAbove()) {
            // sets locale as default after android N.
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            // Use context.createConfigurationContext().
            // This just creates a new context from current one and not immediately apply configuration.
            // So it is fine with Application context.
            context = context.createConfigurationContext(configuration);
        } else if (AndroidVersionUtils.isJellyBeanMr1OrAbove()) {
            configuration.setLocale(locale);

            // This just creates a new context from current one and not immediately apply configuration.
            // So it is fine with Application context.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            // We need to use the deprecated updateConfiguration() in this case.
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }

        return new ContextWrapper(context);
    }


}
