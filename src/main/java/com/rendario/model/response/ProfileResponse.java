package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user/my_profile/get_my_profile.
 */
public class ProfileResponse {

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

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("user_profile")
        @Expose
        private UserProfile userProfile;
        @SerializedName("user_bank_detail")
        @Expose
        private UserBankDetail userBankDetail;

        public UserProfile getUserProfile() {
            return userProfile;
        }

        public UserBankDetail getUserBankDetail() {
            return userBankDetail;
        }

    }

}
