/*
 * Compile-time constants: an ID string and a flag fixed to true.
 */
package com.rendario.utils;

public class FinalValues {
    public static final String CRICKET_ID="7";
    public static final boolean isFreeApp=true;
}
