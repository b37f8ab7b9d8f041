package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google sign-in (Google's services can't be reached here). It signs in the identity
 * that the system properties standin.google.id and standin.google.email name.
 * <p>
 * {@link #getSignInIntent} gives the Intent the app starts for result, carrying that identity as
 * the client's options ask for it (no identity when standin.google.id is unset). Nothing answers it
 * by itself: a test hands the result back to the activity (under Robolectric
 * {@code shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, intent)}), and
 * {@link #getSignInResultFromIntent} reads the account from the returned Intent; a null Intent or
 * one without an identity is a failed sign-in.
 */
public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.standin.SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_EMAIL = "email";

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        String id = System.getProperty("standin.google.id");
        if (id != null) {
            intent.putExtra(EXTRA_ID, id);
            if (options.serverClientId != null) {
                intent.putExtra(EXTRA_ID_TOKEN, "standin-google-id-token-" + id);
            }
            if (options.requestEmail) {
                intent.putExtra(EXTRA_EMAIL, System.getProperty("standin.google.email", ""));
            }
        }
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID)) {
            return new GoogleSignInResult(null, new Status("Sign-in cancelled or no account"));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL)), new Status("Success"));
    }

    /** Signs the account out; the stand-in keeps no signed-in account between sign-ins. */
    public void signOut(GoogleApiClient client) {
    }
}
