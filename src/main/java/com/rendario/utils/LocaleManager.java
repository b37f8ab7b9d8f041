/*
 * Builds a Locale from the language code kept in Pref, makes it the JVM default, and writes it
 * into the configuration of the context's resources and of the application's resources.
 */
package com.rendario.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.rendario.db.Pref;

import java.util.Locale;

/**
 * Applies the language stored in Pref ("en" or "hi") to the app's resources.
 */
public class LocaleManager {

    public void setLocale(Context context) {
        Locale locale = new Locale(Pref.getInstance().getLanguage());
        Locale.setDefault(locale);
        // Both Resources objects are updated because the screen's and the application's can be
        // separate objects, and a string read through either one must come out in the chosen
        // language.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
