/*
 * Decides whether the installed app is older than the lowest version named in Firebase Remote
 * Config and, if so, hands the configured store URL to a listener. Callers go through Builder, as
 * with(context).onUpdateNeeded(listener).check(), which builds the checker and runs check() at
 * once. check() reads the values the Remote Config instance already holds and starts no fetch
 * itself, so server values count only after they have been fetched and activated. The version test
 * strips letters and hyphens from the app's versionName, then compares dot-separated segments as
 * numbers.
 */
package com.rendario.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";
    public static final String LOWEST_CHECK = "lowest_version_supported_check";
    public static final String LOWEST_SUPPORTED_VERSION = "lowest_supported_version";

    private static final String TAG = ForceUpdateChecker.class.getSimpleName();

    private Context context;

    private OnUpdateNeededListener onUpdateNeededListener;

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(@NonNull Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // The listener fires at most once per call: this branch returns after calling it, and the
        // later comparison is reached only when it did not.
        if (remoteConfig.getBoolean(LOWEST_CHECK)) {
            String currentVersion = remoteConfig.getString(LOWEST_SUPPORTED_VERSION);
            String appVersion = getAppVersion(context);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
            if (versionCompare(appVersion, currentVersion) && onUpdateNeededListener != null){
                Log.e(TAG, "check:== True" );
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
                return;
            }else {
                Log.e(TAG, "check: ==False" );
            }
        }

        // This second comparison runs whether or not the lowest-version flag is set.
        String currentVersion = remoteConfig.getString(LOWEST_SUPPORTED_VERSION);
        String appVersion = getAppVersion(context);
        String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
        Log.e(TAG, "check: App V=" + appVersion + "===rem v" + currentVersion);
        Log.e(TAG, "check: " + versionCompare(appVersion, currentVersion));
        if (versionCompare(appVersion, currentVersion)) {

            if (onUpdateNeededListener != null)
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
        }


    }

    /**
     * Get version number from Manifest.xml
     *
     * @return version String
     */
    private String getAppVersion(Context context) {
        // Returns "" when the package is not found. The regex removes every letter and hyphen, so
        // a versionName of 3.4.1-debug becomes 3.4.1.
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * Returns true only when the first argument is lower, judged at the first dot-separated
     * segment that differs; check() passes the app version first and the remote version second.
     */
    public boolean versionCompare(String remoteVersion, String localVersion) {
        int remoteCnt = remoteVersion.length() - remoteVersion.replace(".", "").length();
        int localCnt = localVersion.length() - localVersion.replace(".", "").length();

        // Pads the version with fewer dots with .0 segments so both split into the same count: 1.2
        // against 1.2.0 becomes 1.2.0 against 1.2.0, which is equal and returns false.
        if (remoteCnt != localCnt) {
            int diff = Math.abs(remoteCnt - localCnt);

            if (remoteCnt > localCnt) {

                for (int i = 1; i <= diff; i++) {
                    localVersion = localVersion + ".0";
                }
            } else {
                for (int i = 1; i <= diff; i++) {
                    remoteVersion = remoteVersion + ".0";
                }
            }
        }
        if (remoteVersion.equals(localVersion)) { // Both Versions are exactly equals
            return false;
        } else {
            String[] remoteArray = remoteVersion.split("\\.");
            String[] localArray = localVersion.split("\\.");
            for (int i = 0; i < remoteArray.length; i++) {
                char[] remoteAl = remoteArray[i].toCharArray();
                String newrm = "";
                for (char l : remoteAl) {
                    if (Character.isLetter(l)) {
                        // A lowercase letter becomes its two-digit alphabet position, so a is 01
                        // and b is 02, and a segment 2b reads as 202.
                        int value = l - 'a' + 1;
                        if (value < 10) {
                            newrm = newrm + String.valueOf("0" + value);
                        } else {
                            newrm = newrm + String.valueOf(value);
                        }
                    } else {
                        newrm = newrm + String.valueOf(l);
                    }
                }
                char[] localAl = localArray[i].toCharArray();
                String newLm = "";
                for (char l : localAl) {
                    if (Character.isLetter(l)) {
                        int value = l - 'a' + 1;
                        if (value < 10) {
                            newLm = newLm + String.valueOf("0" + value);
                        } else {
                            newLm = newLm + String.valueOf(value);
                        }
                    } else {
                        newLm = newLm + String.valueOf(l);
                    }
                }

                // The leading 1 keeps leading zeros significant: 05 becomes 105, which ranks above
                // 5 as 15. For 1.9 against 1.10, the second segments compare 19 with 110, so the
                // result is true. A segment too long for int makes parseInt throw
                // NumberFormatException to the caller.
                remoteArray[i] = "1" + newrm;
                localArray[i] = "1" + newLm;

                int rNo = Integer.parseInt(remoteArray[i]);
                int lNo = Integer.parseInt(localArray[i]);
                if (rNo != lNo) {
                    return (rNo > lNo) ? false : true;
                }
            }
        }
        return false;
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    public static class Builder {

        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Runs build() and then check(); the returned checker can run check() again later.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }
    }
}
