/*
 * A lazily created singleton; setConfiguration writes the locale from getLanguageLocale into the
 * given context's resource configuration, so later lookups through those resources use it.
 */
package com.daltatix.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Puts the language the app shows into a context's resources. The app follows the system
 * language, so this is the system's default locale.
 */
public class MultiLanguageUtil {

    private static MultiLanguageUtil instance;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized MultiLanguageUtil getInstance() {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    public void setConfiguration(Context context) {
        if (context == null) {
            return;
        }
        // getLanguageLocale is the only place that picks the locale; this method just applies it.
        Locale locale = getLanguageLocale();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // From Android N the configuration holds a locale list; a one-entry list leaves this
        // locale as the only choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        // Changes this context's Resources in place; a null context was already skipped above.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public Locale getLanguageLocale() {
        return Locale.getDefault();
    }
}
