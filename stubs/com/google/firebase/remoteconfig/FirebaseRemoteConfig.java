package com.google.firebase.remoteconfig;

/**
 * Replacement for Firebase Remote Config (not served here). The values come from Java system
 * properties named "remoteconfig." + key, e.g. {@code -Dremoteconfig.lowest_supported_version=2.0};
 * an unset key reads as false / "".
 */
public class FirebaseRemoteConfig {

    private static final String PREFIX = "remoteconfig.";
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty(PREFIX + key));
    }

    public String getString(String key) {
        return System.getProperty(PREFIX + key, "");
    }
}
