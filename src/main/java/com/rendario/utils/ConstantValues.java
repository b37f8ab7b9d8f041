/*
 * Holds app-wide constants: the Play Services package name that Functions uses to build store
 * links, a location permission request code, and key names grouped for crash logging.
 */
package com.rendario.utils;

public class ConstantValues {


    public static final String DUMMY_IMAGE_URL_WRONG = "https://picsum.photos/200/?image=";
    public static final String PLAY_SERVICES = "com.google.android.gms";
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;


    public static final class Crashes{
        public static final String KEY_TAG="TAG";
        public static final String KEY_PREV_ACTION_ID="Previous Action Id";
    }
}
