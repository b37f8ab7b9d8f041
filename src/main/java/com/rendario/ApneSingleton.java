package com.rendario;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.rendario.db.Pref;
import com.rendario.utils.LocaleManager;

/**
 * The application. It opens the preferences and the Facebook SDK once for the whole app and holds
 * the locale manager that applies the stored language.
 */
public class ApneSingleton extends Application {

    private LocaleManager localeManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Pref.initializeInstance(this);
        // The lobby reads the Facebook SDK's context before any Facebook login has run.
        FacebookSdk.sdkInitialize(this);
        localeManager = new LocaleManager();
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }
}
