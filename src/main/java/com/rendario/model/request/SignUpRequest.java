/*
 * Registration body with user name, email, password, date of birth, terms flag and device details,
 * plus a referral code and an af_code value. Only the eight-argument constructor fills these; the
 * other leaves every field null.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest {
    @SerializedName("user_name")
    @Expose
    public String username;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("dob")
    @Expose
    public String dob;
    /**
     * Boolean and Integer here make Gson send JSON true/false and a number rather than strings.
     */
    @SerializedName("terms")
    @Expose
    public Boolean terms;
    @SerializedName("device_type")
    @Expose
    public Integer deviceType;

    /**
     * Package-private, so code outside the package sets these only through the constructor.
     */
    @SerializedName("device_id")
    @Expose
    String device_id;
    @SerializedName("referral_code")
    @Expose
    String referralCode;

    public SignUpRequest() {
    }


    @SerializedName("af_code")
    @Expose
    String afCode;

    public SignUpRequest(String username, String email, String password, String dob, Boolean terms, Integer deviceType, String device_id, String referralCode) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.dob = dob;
        this.terms = terms;
        this.deviceType = deviceType;
        this.device_id = device_id;
        this.referralCode = referralCode;
        // Assigned here rather than taken as an argument, so every instance built by this
        // constructor sends the same af_code.
        afCode = "8ed62360";
    }
}
