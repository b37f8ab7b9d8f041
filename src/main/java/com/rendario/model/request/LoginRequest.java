/*
 * Login body for either email and password or a Facebook account, each with device type and id.
 * The two filling constructors set different subsets and leave the rest null. No constructor in
 * this class sets the Google id or token fields.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("device_type")
    @Expose
    public String deviceType;

    /**
     * These fields are package-private, unlike the public ones above, so code outside the package
     * can set them only through the constructors.
     */
    @SerializedName("device_id")
    @Expose
    String device_id;
    @SerializedName("facebook_id")
    @Expose
    String facebook_id;
    @SerializedName("facebook_access_token")
    @Expose
    String facebook_access_token;
    @SerializedName("google_access_token")
    @Expose
    String google_access_token;
    @SerializedName("google_id")
    @Expose
    String google_id;

    /**
     * Facebook variant: password stays null, so under Gson's default settings the password key is
     * omitted from the JSON.
     */
    public LoginRequest(String email, String deviceType, String device_id, String facebook_id, String facebook_access_token) {
        this.email = email;
        this.deviceType = deviceType;
        this.device_id = device_id;
        this.facebook_id = facebook_id;
        this.facebook_access_token = facebook_access_token;
    }

    /**
     * Lists the email, password, device and Facebook fields but omits both Google fields, so it
     * does not show everything Gson could send.
     */
    @Override
    public String toString() {
        return "LoginRequest{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", device_id='" + device_id + '\'' +
                ", facebook_id='" + facebook_id + '\'' +
                ", facebook_access_token='" + facebook_access_token + '\'' +
                '}';
    }

    public LoginRequest() {
    }

    /**
     * Email-and-password variant; the Facebook and Google fields stay null.
     */
    public LoginRequest(String email, String password, String deviceType, String device_id) {
        this.email = email;
        this.password = password;
        this.deviceType = deviceType;
        this.device_id = device_id;
    }

}
