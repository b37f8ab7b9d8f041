package com.rendario.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationUtil {

    public static boolean isValidEmail(String email) {
        return regex_matcher(Patterns.EMAIL_ADDRESS, email);
    }

    /**
     * The whole text must match the pattern, so "ABCDE1234F" passes a PAN pattern but
     * "xABCDE1234Fx" does not.
     */
    public static boolean regex_matcher(Pattern pattern, String text) {
        return pattern.matcher(text).matches();
    }
}
