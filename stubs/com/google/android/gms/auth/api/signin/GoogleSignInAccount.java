package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's account (Google sign-in can't be reached here).
 */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String email;

    GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    /** The ID token, or null when the options did not request one. */
    public String getIdToken() {
        return idToken;
    }

    /** The e-mail address, or null when the options did not request it. */
    public String getEmail() {
        return email;
    }
}
