/*
 * Static helpers shared by Android screens: toasts, snackbars and dialogs, showing and hiding the
 * soft keyboard, resource lookups, unit conversion, number parsing with fallbacks, building Gson
 * objects from key/value pairs, an 18-year age check and a version comparison. The class keeps no
 * state. Methods call each other only in two places: hideKeyboard(Activity) hands its focused view
 * to hideKeyboard(View), and the Play Services dialog logs through logThis, which calls logMe.
 * Several helpers ignore a null Context or View, but others, such as getColor and the snackbar
 * methods, pass it straight to the framework.
 */
package com.rendario.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.rendario.R;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class Functions {


    /**
     * An unknown ID throws Resources.NotFoundException rather than falling back to "".
     */
    public static String getAppString(Context mContext, int stringId) {

        return !TextUtils.isEmpty(mContext.getResources().getString(stringId)) ? mContext.getResources().getString(stringId) : "";

    }

    public static void showUpdatePlayServicesDialog(final Context context)
    {
        // The dialog cannot be cancelled with back or an outside tap and has only the Update
        // button, so it closes only when Update is pressed.
        android.app.AlertDialog.Builder alertDialogBuilder=new android.app.AlertDialog.Builder(context)
                .setPositiveButton("Update", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            // The market: scheme opens the store app. If no activity handles it,
                            // the https page is tried instead, and a failure there is only logged.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + ConstantValues.PLAY_SERVICES)));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            try
                            {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantValues.PLAY_SERVICES)));
                            }
                            catch (Exception ex)
                            {
                                logThis(ex);
                            }
                        }
                    }
                }).setCancelable(false)
                .setTitle("Update Play Services");
        alertDialogBuilder.show();
    }

    public static void logMe(String TAG, Object msg) {
        // Logs at error level only when both the tag and the text are non-empty; msg must be
        // non-null because toString is called on it.
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg.toString())) {
            Log.e(TAG, msg.toString());
        }
    }

    public static void logThis(Object msg) {
        logMe("ASDASD", msg);
    }


    public static void showLongToast(Context context, String msg) {
        if(context !=null ){
          Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }



    public static void showSnackBarShort(View view,String msg) {

        Snackbar.make(view,msg,Snackbar.LENGTH_SHORT).show();

    }

    public static void showSnackBarLong(View view,String msg) {

        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();

    }




    public static void showKeyboard(View view) {
        if (null == view) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
    }

    public static void hideKeyboard(Activity activity) {
        if (null == activity) return;
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (null == view) return;
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (null == view) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showNetworkDialog(Context context) {
        if (null == context) return;
        // Non-cancelable: the user must pick Open Setting, which launches the system wireless
        // settings, or Ok, which only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Unable to Connect")
                .setMessage("Please ensure you're connected to the Internet!")
                .setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("Ok", null)
                .setCancelable(false)
                .show();

    }


    public static void throwFragmentCastException(Class<?> thisClass,
                                                  Class<?> callingClass) {
        // Always throws. The message joins the two simple class names in argument order, as in
        // "ListFragment must implement Callback".
        throw new ClassCastException(String.format(
                Locale.US, "%s must implement %s",
                thisClass.getSimpleName(),
                callingClass.getSimpleName()));
    }



    public static int getColor(Context context, int colorId) {
        // ContextCompat uses the theme-aware lookup on newer platforms; context must be non-null.
        return ContextCompat.getColor(context, colorId);
    }

    public static String getString(Context context, int stringId) {
        // A null context gives "" instead of throwing.
        return context == null ? "" : context.getResources()
                .getString(stringId);
    }

    public static float dp2px(float dp){
        // Uses the system display density rather than a Context, so at density 2.0, 8 dp becomes
        // 16 px; the result is not rounded.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getRandomNumber() {
        Random random = new Random();
        // nextInt(999) yields 0 to 998, so the result is 1 to 999 inclusive.
        return random.nextInt(999) + 1;
    }

    public static int getRandomColor() {
        Random random = new Random();
        // Fully opaque colour with each RGB channel drawn from 0 to 255.
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public static int getColorByStringHex(String string_hex) {
        // Expects decimal channel values separated by commas, such as "255,128,0", not hex digits.
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and a part that is not a
        // number throws NumberFormatException.
        String[] strArray = string_hex.split(",");
        return Color.argb(255, Integer.parseInt(strArray[0]), Integer.parseInt(strArray[1]), Integer.parseInt(strArray[2]));
    }

    public static void setBackgroundDrawable(Context context, int drawable, ImageView imageView) {
        // Sets the view's image source, not its background.
        imageView.setImageResource(drawable);
    }

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute and converts it to pixels; returns 0 when
        // the theme does not define it.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static boolean isValidMobile(String phone) {
        // True for exactly ten characters that are not all ASCII letters, so "9876543210" and also
        // "12345abcde" pass, while "abcdefghij" fails.
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() == 10;
    }

    public static double parseDataType(String str, int datatype) {
        if (str == null) {
            return 0;
        }

        // datatype 0 parses a double, 1 parses an int and widens it, and any other value returns
        // 0. Bad input gives 0, so "3.5" with datatype 1 returns 0.0 because Integer.parseInt
        // rejects it.
        if (datatype == 0) {
            double rv = 0;
            try {
                rv = Double.parseDouble(str);
            } catch (Exception nfe) {
            }
            return rv;
        } else if (datatype == 1) {
            int rvi = 0;
            try {
                rvi = Integer.parseInt(str);
            } catch (Exception nfe) {
            }
            return (double) rvi;
        } else {
            return 0;
        }
    }

    public static int parseDataType(String str) {
        if (str == null) {
            return 0;
        }

        // Null, or text that Integer.parseInt rejects such as " 12" or "1.0", returns 0, so a real
        // 0 cannot be told apart from a failure.
        int rvi = 0;
        try {
            rvi = Integer.parseInt(str);
        } catch (Exception nfe) {
        }
        return rvi;

    }

    public static String formatDecimal(double price) {
        // Groups thousands and keeps at most one decimal, using DecimalFormat's default half-even
        // rounding; in an English locale 1234.56 becomes "1,234.6" and 5.0 becomes "5".
        return new DecimalFormat("#,###.#").format(price);
    }

    public static String formatDecimalTillOnePlace(double price) {
        // Always one decimal and at least one integer digit: 5 becomes "5.0" and 3.14159 becomes
        // "3.1".
        return new DecimalFormat("#0.0").format(price);
    }

    public static void hideSoftKeyboard(Context context) {
        // The cast sits outside the try, so a context that is not an Activity throws
        // ClassCastException; a missing focused view fails inside the try and is ignored.
        Activity activity = (Activity) context;
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static JsonObject getJsonObject(String... stringList) {


        JsonObject mJsonObject = null;
        // Arguments alternate key, value, and a null or odd-length list returns null instead of an
        // object. ("a","1","b","2") gives {"a":"1","b":"2"}, and a repeated key keeps its last
        // value.
        if (stringList != null && stringList.length % 2 == 0) {
            mJsonObject = new JsonObject();
            for (int i = 0; i < stringList.length; i += 2) {
                mJsonObject.addProperty(stringList[i], stringList[i + 1]);
            }
        }
        return mJsonObject;
    }

    /**
     * Expects text such as "Mar 05, 2000" and returns false if it does not parse. The years are
     * counted to the last birthday, so 18 is complete from the 18th birthday on.
     */
    public static boolean isValidDate(String dateToValidate) {
        Log.e("TAG", "isValidDate: " + dateToValidate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        boolean is_18_compelete = false;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing.
            Date birthDateFirst = simpleDateFormat.parse(dateToValidate);

            Calendar orignalDob = Calendar.getInstance();
            orignalDob.setTime(birthDateFirst);
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - orignalDob.get(Calendar.YEAR);
            // Takes one year off when this year's birthday has not come yet: someone born on the
            // 10th of a month who is checked on the 9th of that month gets one year less. A
            // leap-day birthday completes on the first of March in other years.
            if (today.get(Calendar.MONTH) < orignalDob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == orignalDob.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < orignalDob.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            Log.e("TAG", "isValidDate: " + age);
            if (age >= 18) {
                is_18_compelete = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return is_18_compelete;
    }


    public static boolean isInternetAvailable(Context context){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Reports only whether the active network is connected, not whether the internet can be
        // reached through it.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Same test as ForceUpdateChecker.versionCompare: true only when the first argument is lower
     * at the first differing segment. With letters, 1.2a against 1.2b compares 1201 with 1202 and
     * returns true.
     */
    public static boolean versionCompare(String remoteVersion, String localVersion) {
        int remoteCnt = remoteVersion.length() - remoteVersion.replace(".", "").length();
        int localCnt = localVersion.length() - localVersion.replace(".", "").length();

        if (remoteCnt != localCnt) {
            int diff = Math.abs(remoteCnt - localCnt);

            if (remoteCnt > localCnt) {
                for (int i = 1; i <= diff; i++)
                {
                    localVersion = localVersion + ".0";
                }
            } else {
                for (int i = 1; i <= diff; i++)
                {
                    remoteVersion = remoteVersion + ".0";
                }
            }
        }
        if (remoteVersion.equals(localVersion))
        { // Both Versions are exactly equals
            return false;
        }
        else
        {
            String[] remoteArray = remoteVersion.split("\\.");
            String[] localArray = localVersion.split("\\.");
            for (int i = 0; i < remoteArray.length; i++)
            {
                char[] remoteAl = remoteArray[i].toCharArray();
                String newrm = "";
                for (char l : remoteAl)
                {
                    if (Character.isLetter(l))
                    {
                        int value = l - 'a' + 1;
                        if (value < 10)
                        {
                            newrm = newrm + String.valueOf("0" + value);
                        }
                        else
                        {
                            newrm = newrm + String.valueOf(value);
                        }
                    } else {
                        newrm = newrm + String.valueOf(l);
                    }
                }
                char[] localAl = localArray[i].toCharArray();
                String newLm = "";
                for (char l : localAl)
                {
                    if (Character.isLetter(l))
                    {
                        int value = l - 'a' + 1;
                        if (value < 10)
                        {
                            newLm = newLm + String.valueOf("0" + value);
                        }
                        else
                        {
                            newLm = newLm + String.valueOf(value);
                        }
                    }
                    else
                    {
                        newLm = newLm + String.valueOf(l);
                    }
                }

                remoteArray[i] = "1" + newrm;
                localArray[i] = "1" + newLm;

                int rNo = Integer.parseInt(remoteArray[i]);
                int lNo = Integer.parseInt(localArray[i]);
                if (rNo != lNo)
                {
                    // Reached only when the numbers differ, so this is true only when rNo is below
                    // lNo.
                    return rNo <= lNo;
                }
            }
        }
        return false;
    }

}
