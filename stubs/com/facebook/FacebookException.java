package com.facebook;

/**
 * Stand-in for the Facebook SDK's error type (Facebook login can't be reached here); the
 * stand-in login cancels rather than fails, so nothing throws it.
 */
public class FacebookException extends RuntimeException {
}
