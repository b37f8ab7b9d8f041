package com.rendario;

import android.app.Application;

import com.rendario.db.Pref;
import com.rendario.utils.LocaleManager;

/**
 * The application. It opens the preferences once for the whole app and holds the locale manager
 * that applies the stored language.
 */
public class ApneSingleton extends Application {

    private LocaleManager localeManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Pref.initializeInstance(this);
        localeManager = new LocaleManager();
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }
}
