/*
 * Keeps the user's session and profile values in one private SharedPreferences file through a
 * process-wide singleton. initializeInstance must run before getInstance, which throws otherwise.
 * Each getter returns a fixed default when its key is absent: an empty string for most values,
 * true for tutorial, false for logged-in, "en" for language and null for the "fcmtoken" value.
 * Setters write with apply, which updates memory at once and persists asynchronously; setFcmToken
 * is the one that uses commit. clearPref removes every key, so all getters fall back to their
 * defaults.
 */
package com.rendario.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <h1>Pref</h1>
 * <p>This class is responsible to store and retrieve data from shared preferences.
 * Codes written to access values from Shared Preferences should be written here.
 */

public class Pref {


    /**
     * Name of the preferences file; renaming it leaves values already saved under the old name
     * unreachable.
     */
    private static final String PREF_NAME = "com.rendario.PREF";
    /**
     * Key strings are what is stored on the device; changing one makes its earlier value read back
     * as the default. LAST_NAME and USER_LAST_NAME, and NAME and USER_FIRST_NAME, are separate
     * keys and are not kept in sync.
     */
    private static final String WALLET_BALANCE = "wallet_balance";
    private static final String AUTHORIZATION_TOKEN = "authorization_token";
    private static final String REFER_CODE = "refer_code";
    private static final String NAME = "user_name";
    private static final String LAST_NAME = "last_name";
    private static final String TUTORIAL = "tutorial";
    private static final String EMAIL = "email";
    private static final String MOBILE = "mobile";
    private static final String USER_FULL_NAME = "user_full_name";
    private static final String USER_IMAGE = "user_image";
    private static final String BALANCE = "balance";
    private static final String USER_ID = "user_id";
    private static final String USER_FIRST_NAME = "user_first_name";
    private static final String USER_LAST_NAME = "user_last_name";
    private static final String TOTAL_BALANCE = "total_balance";
    private static final String USER_IS_LOGGED_IN = "user_is_logged_in";
    private static final String WINNIG_AMOUNT = "winnig_amount";
    private static final String LANGUAGE = "language";

    private final SharedPreferences mPref;
    /**
     * Set once by initializeInstance and never reset, so it lives for the rest of the process.
     */
    private static Pref sInstance;

    /**
     * <h2>Pref</h2>
     * This method will initialize the shared preference instance by assigning it Key
     * with["com.rendario.PREF"] and in {@link Context#MODE_PRIVATE}
     * @param context -> required to make this call,  e.g. Activity.
     */

    private Pref(Context context) {
        // Only the SharedPreferences handle is kept, not the context passed in.
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     *<h2>initializeInstance</h2>
     * To provide access of this singleton class object anywhere in the app.
     *
     * @param context -> required to make this call. {@link Context}
     */
    public static synchronized void initializeInstance(Context context) {
        // The first call wins; later calls, even with a different context, change nothing.
        if (sInstance == null) {
            sInstance = new Pref(context);
        }
    }

    /**
     * <h2>getInstance</h2>
     * This Method will return the instance of this class so that is can be accessed directly.
     * @return The method return the Pref instance.
     */
    public static synchronized Pref getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(Pref.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }


    public String getWalletBalance() {
        // Returns an empty string when no balance has been saved, so callers parsing it must
        // handle "".
        return mPref.getString(WALLET_BALANCE, "");
    }

    public void setWalletBalance(String s) {
        // apply makes the new value visible to the next getter at once, even before it reaches
        // disk.
        mPref.edit().putString(WALLET_BALANCE, s).apply();
    }

    public String getAuthorizationToken() {
        return mPref.getString(AUTHORIZATION_TOKEN, "");
    }

    public void setAuthorizationToken(String s) {
        mPref.edit().putString(AUTHORIZATION_TOKEN, s).apply();
    }

    public String getUserName() {
        return mPref.getString(NAME, "");
    }

    public void setUserName(String s) {
        mPref.edit().putString(NAME, s).apply();
    }

    public String getLastName() {
        return mPref.getString(LAST_NAME, "");
    }

    public void setLastName(String s) {
        mPref.edit().putString(LAST_NAME, s).apply();
    }


    public boolean getTutorial() {
        // Defaults to true until something stores false.
        return mPref.getBoolean(TUTORIAL, true);
    }

    public void setTutorial(boolean b) {
        mPref.edit().putBoolean(TUTORIAL, b).apply();
    }


    public String getEmail() {
        return mPref.getString(EMAIL, "");
    }

    public void setUserEmail(String s) {
        mPref.edit().putString(EMAIL, s).apply();
    }


    public String getMobile() {
        return mPref.getString(MOBILE, "");
    }

    public void setMobile(String s) {
        mPref.edit().putString(MOBILE, s).apply();
    }

    public String getUserFullName() {
        return mPref.getString(USER_FULL_NAME, "");
    }

    public void setUserFullName(String s) {
        mPref.edit().putString(USER_FULL_NAME, s).apply();
    }

    public String getUserImage() {
        return mPref.getString(USER_IMAGE, "");
    }

    public void setUserImage(String s) {
        mPref.edit().putString(USER_IMAGE, s).apply();
    }

    public String getUserId() {
        return mPref.getString(USER_ID, "");
    }

    public void setUserId(String s) {
        mPref.edit().putString(USER_ID, s).apply();
    }

    public String getUserFirstName() {
        return mPref.getString(USER_FIRST_NAME, "");
    }

    public void setUserFirstName(String s) {
        mPref.edit().putString(USER_FIRST_NAME, s).apply();
    }

    public String getUserLastName() {
        return mPref.getString(USER_LAST_NAME, "");
    }

    public void setUserLastName(String s) {
        mPref.edit().putString(USER_LAST_NAME, s).apply();
    }

    public String getTotalBalance() {
        return mPref.getString(TOTAL_BALANCE, "");
    }

    public void setTotalBalance(String s) {
        mPref.edit().putString(TOTAL_BALANCE, s).apply();
    }

    public String getReferCode() {
        return mPref.getString(REFER_CODE, "");
    }

    public void setReferCOde(String s) {
        mPref.edit().putString(REFER_CODE, s).apply();
    }

    public boolean getUserIsLoggedIn() {
        // Defaults to false, so a fresh install or a cleared store reads as logged out.
        return mPref.getBoolean(USER_IS_LOGGED_IN, false);
    }

    public void setUserIsLoggedIn(boolean b) {
        mPref.edit().putBoolean(USER_IS_LOGGED_IN, b).apply();
    }

    public String getWinnigAmount() {
        return mPref.getString(WINNIG_AMOUNT, "");
    }

    public void setWinnigAmount(String s) {
        mPref.edit().putString(WINNIG_AMOUNT, s).apply();
    }

    public String getLanguage() {
        // Falls back to "en" when no language has been saved.
        return mPref.getString(LANGUAGE, "en");
    }

    public void setLanguage(String s) {
        mPref.edit().putString(LANGUAGE, s).apply();
    }

    public void setFcmToken(String token) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString("fcmtoken", token);
        // commit writes synchronously on the calling thread, unlike the apply used by every other
        // setter.
        editor.commit();
    }

    public String getFcmToken() {
        // Unlike the other string getters, this one returns null rather than "" when unset.
        return mPref.getString("fcmtoken", null);
    }

    public void clearPref() {
        // Clears every key, including language and "fcmtoken"; afterwards getLanguage returns "en"
        // and getTutorial returns true.
        mPref.edit().clear().apply();
    }

}
