/*
 * Holds a user profile decoded from JSON by Gson. Each @SerializedName binds a snake_case key to a
 * field, and Gson writes the fields directly, so the setters play no part in decoding. Keys
 * missing from the payload leave fields at Java defaults: null for references, false for
 * isPasswordSet and 0 for phonenoChangeWarning. Most values, including ids, balance and dates, are
 * kept as String, and the getters return them exactly as stored. toString renders every field for
 * display or logging.
 */
package com.rendario.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-arg constructor exists, and Gson uses it to create an instance before it
 * fills the fields.
 */
public class UserProfile{

    @SerializedName("phone_verfied")
    private String phoneVerfied;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("user_unique_id")
    private String userUniqueId;

    @SerializedName("gender")
    private String gender;

    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON token: a string becomes a
     * String, a number a Double, an object a LinkedTreeMap and null stays null. Callers must check
     * the type before casting.
     */
    @SerializedName("city")
    private Object city;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("pan_no")
    private String panNo;

    @SerializedName("master_country_id")
    private String masterCountryId;

    /**
     * Also typed Object, so a numeric zip code arrives as a Double, and 12345 prints as 12345.0
     * rather than 12345.
     */
    @SerializedName("zip_code")
    private Object zipCode;

    /**
     * Kept as text, and Gson turns a JSON number here into its string form, so 10.5 is stored as
     * "10.5". Any arithmetic needs parsing first.
     */
    @SerializedName("balance")
    private String balance;

    @SerializedName("is_notification")
    private String isNotification;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("pan_verified")
    private String panVerified;

    @SerializedName("image")
    private String image;

    /**
     * As a primitive this cannot hold null, so a missing key and a JSON null both leave it false,
     * the same value as an explicit false.
     */
    @SerializedName("is_password_set")
    private boolean isPasswordSet;

    @SerializedName("address")
    private String address;

    /**
     * Stored as raw text with no format enforced, so any date parsing is left to the caller.
     */
    @SerializedName("added_date")
    private String addedDate;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Primitive int that defaults to 0 when the key is absent. Gson also accepts a numeric string
     * such as "2" here, but any other text makes decoding fail with a JsonSyntaxException.
     */
    @SerializedName("phoneno_change_warning")
    private int phonenoChangeWarning;

    @SerializedName("master_state_id")
    private Object masterStateId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("dob")
    private String dob;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("referred_by")
    private Object referredBy;

    @SerializedName("key_info_updated")
    private String keyInfoUpdated;

    @SerializedName("pan_image")
    private String panImage;

    @SerializedName("status")
    private String status;

    /**
     * Setters only assign, with no validation or conversion, so any value can be stored, null
     * included.
     */
    public void setPhoneVerfied(String phoneVerfied){
        this.phoneVerfied = phoneVerfied;
    }

    public String getPhoneVerfied(){
        return phoneVerfied;
    }

    public void setPhoneNo(String phoneNo){
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo(){
        return phoneNo;
    }

    public void setUserUniqueId(String userUniqueId){
        this.userUniqueId = userUniqueId;
    }

    public String getUserUniqueId(){
        return userUniqueId;
    }

    public void setGender(String gender){
        this.gender = gender;
    }

    public String getGender(){
        return gender;
    }

    public void setCity(Object city){
        this.city = city;
    }

    public Object getCity(){
        return city;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public String getUserName(){
        return userName;
    }

    public void setPanNo(String panNo){
        this.panNo = panNo;
    }

    public String getPanNo(){
        return panNo;
    }

    public void setMasterCountryId(String masterCountryId){
        this.masterCountryId = masterCountryId;
    }

    public String getMasterCountryId(){
        return masterCountryId;
    }

    public void setZipCode(Object zipCode){
        this.zipCode = zipCode;
    }

    public Object getZipCode(){
        return zipCode;
    }

    public void setBalance(String balance){
        this.balance = balance;
    }

    public String getBalance(){
        return balance;
    }

    public void setIsNotification(String isNotification){
        this.isNotification = isNotification;
    }

    public String getIsNotification(){
        return isNotification;
    }

    public void setFirstName(String firstName){
        this.firstName = firstName;
    }

    public String getFirstName(){
        return firstName;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public String getEmail(){
        return email;
    }

    public void setPanVerified(String panVerified){
        this.panVerified = panVerified;
    }

    public String getPanVerified(){
        return panVerified;
    }

    public void setImage(String image){
        this.image = image;
    }

    public String getImage(){
        return image;
    }

    public void setIsPasswordSet(boolean isPasswordSet){
        this.isPasswordSet = isPasswordSet;
    }

    public boolean isIsPasswordSet(){
        return isPasswordSet;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public String getAddress(){
        return address;
    }

    public void setAddedDate(String addedDate){
        this.addedDate = addedDate;
    }

    public String getAddedDate(){
        return addedDate;
    }

    public void setLastName(String lastName){
        this.lastName = lastName;
    }

    public String getLastName(){
        return lastName;
    }

    public void setPhonenoChangeWarning(int phonenoChangeWarning){
        this.phonenoChangeWarning = phonenoChangeWarning;
    }

    public int getPhonenoChangeWarning(){
        return phonenoChangeWarning;
    }

    public void setMasterStateId(Object masterStateId){
        this.masterStateId = masterStateId;
    }

    public Object getMasterStateId(){
        return masterStateId;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public String getUserId(){
        return userId;
    }

    public void setDob(String dob){
        this.dob = dob;
    }

    public String getDob(){
        return dob;
    }

    public void setReferralCode(String referralCode){
        this.referralCode = referralCode;
    }

    public String getReferralCode(){
        return referralCode;
    }

    public void setReferredBy(Object referredBy){
        this.referredBy = referredBy;
    }

    public Object getReferredBy(){
        return referredBy;
    }

    public String getKeyInfoUpdated() {
        return keyInfoUpdated;
    }

    public void setKeyInfoUpdated(String keyInfoUpdated) {
        this.keyInfoUpdated = keyInfoUpdated;
    }

    public void setPanImage(String panImage){
        this.panImage = panImage;
    }

    public String getPanImage(){
        return panImage;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while Object, boolean and int values are
        // not. A null String therefore prints as 'null' and a null Object as null, and a Double
        // city prints like 12.0. The output includes every field, contact and identity values
        // among them.
        return "UserProfile{" +
                "phoneVerfied='" + phoneVerfied + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", userUniqueId='" + userUniqueId + '\'' +
                ", gender='" + gender + '\'' +
                ", city=" + city +
                ", userName='" + userName + '\'' +
                ", panNo='" + panNo + '\'' +
                ", masterCountryId='" + masterCountryId + '\'' +
                ", zipCode=" + zipCode +
                ", balance='" + balance + '\'' +
                ", isNotification='" + isNotification + '\'' +
                ", firstName='" + firstName + '\'' +
                ", email='" + email + '\'' +
                ", panVerified='" + panVerified + '\'' +
                ", image='" + image + '\'' +
                ", isPasswordSet=" + isPasswordSet +
                ", address='" + address + '\'' +
                ", addedDate='" + addedDate + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phonenoChangeWarning=" + phonenoChangeWarning +
                ", masterStateId=" + masterStateId +
                ", userId='" + userId + '\'' +
                ", dob='" + dob + '\'' +
                ", referralCode='" + referralCode + '\'' +
                ", referredBy=" + referredBy +
                ", keyInfoUpdated='" + keyInfoUpdated + '\'' +
                ", panImage='" + panImage + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
