package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (Facebook login can't be reached here; see
 * {@link com.facebook.login.LoginManager}): keeps the application context it is initialized with.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
