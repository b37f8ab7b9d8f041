/*
 * Keeps one shared static Dialog; hideLoader dismisses and clears it only while it is showing,
 * otherwise the reference stays set.
 */
package com.rendario.dialog;

import android.app.Dialog;
import android.content.Context;

public class ApneDialog {
    private static Dialog dialog;

    public static void showLoader(Context context) {
    }

    public static void hideLoader() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }
}
