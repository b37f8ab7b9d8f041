package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' OAuth scope (Google sign-in can't be reached here).
 */
public class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
