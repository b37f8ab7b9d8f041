package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API key (Google sign-in can't be reached here): names an API
 * a client is built with, and the type of its options.
 */
public final class Api<O> {
}
