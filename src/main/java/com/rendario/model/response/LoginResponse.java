/*
 * Gson maps message and the nested data object, which holds the session key and a UserProfile;
 * SignUpResponse extends this class, so the signup reply parses the same way.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/auth/login: the session key and the profile.
 */
public class LoginResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the key is absent; check it before storing or sending it.
         */
        @SerializedName("session_key")
        @Expose
        private String sessionKey;
        @SerializedName("user_profile")
        @Expose
        private UserProfile userProfile;

        public String getSessionKey() {
            return sessionKey;
        }

        public UserProfile getUserProfile() {
            return userProfile;
        }

    }

}
