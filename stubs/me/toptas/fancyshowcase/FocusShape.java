package me.toptas.fancyshowcase;

/**
 * Replacement for FancyShowCaseView's focus shape (library not served here). Without a shape set,
 * the focus is a plain rectangle.
 */
public enum FocusShape {
    ROUNDED_RECTANGLE
}
