package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in for Facebook login (Facebook's app and servers can't be reached here). It signs in the
 * identity that the system properties standin.facebook.id and standin.facebook.email name.
 * <p>
 * The login starts an activity for result, as the real one does, with an Intent carrying that
 * identity (no identity when standin.facebook.id is unset). Nothing answers it by itself: a test
 * hands the result back to the activity (under Robolectric
 * {@code shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, intent)}), whose
 * {@link CallbackManager#onActivityResult} then calls the registered callback: onSuccess for
 * RESULT_OK with an identity in the returned Intent, onCancel otherwise.
 */
public class LoginManager {

    public static final int LOGIN_REQUEST_CODE = 0xface;
    public static final String ACTION_LOGIN = "com.facebook.standin.LOGIN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_TOKEN = "token";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        String id = System.getProperty("standin.facebook.id");
        if (id != null) {
            intent.putExtra(EXTRA_ID, id);
            intent.putExtra(EXTRA_EMAIL, System.getProperty("standin.facebook.email", ""));
            intent.putExtra(EXTRA_TOKEN, "standin-facebook-token-" + id);
        }
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_ID)) {
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN),
                        data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_EMAIL))));
            } else {
                callback.onCancel();
            }
        });
    }
}
