/*
 * Static pass-through to Functions.isInternetAvailable, kept for the connection check.
 */
package com.rendario.utils;

import android.content.Context;

public class NetworkUtils {

    public static boolean checkNetworkConnection(Context context) {
        return Functions.isInternetAvailable(context);
    }
}
