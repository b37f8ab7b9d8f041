package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Typed body of user/my_profile/update_profile; fields left null are not sent.
 */
public class ProfileUpdateRequest {
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("phone_no")
    @Expose
    public String phoneNo;
    @SerializedName("pan_no")
    @Expose
    public String panNo;
    @SerializedName("address")
    @Expose
    public String address;
}
