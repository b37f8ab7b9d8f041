package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result (Google sign-in can't be reached here);
 * the stand-in client never fails to connect, so none is made.
 */
public class ConnectionResult {
}
