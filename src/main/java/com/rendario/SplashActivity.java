package com.rendario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rendario.activity.LandingActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.db.Pref;

/**
 * The launcher, and the screen the app restarts at when the session is lost. It opens the home
 * screen when a session is stored, else the login screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pref.initializeInstance(this);
        ((ApneSingleton) getApplication()).getLocaleManager().setLocale(this);
        Class<?> next = TextUtils.isEmpty(Pref.getInstance().getAuthorizationToken())
                ? LoginActivity.class : LandingActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
