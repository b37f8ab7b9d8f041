package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user/auth/login: the session key and the profile.
 */
public class LoginResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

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
