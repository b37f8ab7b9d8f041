package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager (Facebook login can't be reached here): the
 * activity passes its results to it, and it hands each to the callback registered for that
 * request code.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
