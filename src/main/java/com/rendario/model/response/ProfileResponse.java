/*
 * Gson maps data into Data, which holds the user's profile and bank details as separate objects;
 * either one is null when its key is absent, so check each before reading its fields.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/my_profile/get_my_profile.
 */
public class ProfileResponse {

    @SerializedName("data")
    @Expose
    private Data data;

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
