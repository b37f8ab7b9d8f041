package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' call status (Google sign-in can't be reached here).
 */
public class Status {

    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
