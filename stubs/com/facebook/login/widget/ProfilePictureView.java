package com.facebook.login.widget;

/**
 * Stand-in for the Facebook SDK's profile picture widget (Facebook can't be reached here); the
 * app uses only its log tag.
 */
public class ProfilePictureView {

    public static final String TAG = ProfilePictureView.class.getSimpleName();
}
