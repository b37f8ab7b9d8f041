package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' OAuth scope (Google sign-in can't be reached here).
 */
public class Scope {

    public Scope(String scopeUri) {
    }
}
