/*
 * Carries a user profile as plain fields with bean getters and setters and no serialization
 * annotations, so a JSON mapper fills it by Java field name. With Gson's default policy the key
 * must be phoneNo, and a snake_case payload needs a lower-case-with-underscores naming policy to
 * match. Most values are Strings. city, panNo, zipCode, masterStateId, referredBy and panImage are
 * Object, and isPasswordSet and phonenoChangeWarning are primitives that default to false and 0.
 * toString labels each value with its snake_case key.
 */
package com.rendario.model.response.profileresponse;

/**
 * Only the implicit no-arg constructor exists, so a new instance starts with every reference null.
 */
public class UserProfile{

	private String phoneVerfied;

	private String phoneNo;

	private String userUniqueId;

	private String gender;

	private Object city;

	private String userName;

	/**
	 * Typed Object, so whatever the mapper produces is kept: with Gson a JSON string stays a
	 * String and a number becomes a Double. Callers must check the type before casting.
	 */
	private Object panNo;

	private String masterCountryId;

	private Object zipCode;

	private String balance;

	private String isNotification;

	private String firstName;

	private String email;

	private String panVerified;

	private String image;

	/**
	 * A primitive cannot hold null, so absent or null input leaves it false.
	 */
	private boolean isPasswordSet;

	private String address;

	private String addedDate;

	private String lastName;

	/**
	 * Defaults to 0. Gson accepts a JSON number or a numeric string such as "3" here and fails on
	 * any other text.
	 */
	private int phonenoChangeWarning;

	private Object masterStateId;

	private String userId;

	private String dob;

	private String referralCode;

	private Object referredBy;

	/**
	 * Typed Object like panNo, so if the JSON holds an object here, Gson delivers a map rather
	 * than a string.
	 */
	private Object panImage;

	private String status;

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

	public void setPanNo(Object panNo){
		this.panNo = panNo;
	}

	public Object getPanNo(){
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

	public void setPanImage(Object panImage){
		this.panImage = panImage;
	}

	public Object getPanImage(){
		return panImage;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Every value, primitives and Objects included, is wrapped in single quotes, so a null
		// prints as 'null' and false as 'false'. Entries are joined by a bare comma with no space,
		// giving text such as phone_no = '1',gender = 'x'. The output includes every field,
		// contact and identity values among them.
		return 
			"UserProfile{" + 
			"phone_verfied = '" + phoneVerfied + '\'' + 
			",phone_no = '" + phoneNo + '\'' + 
			",user_unique_id = '" + userUniqueId + '\'' + 
			",gender = '" + gender + '\'' + 
			",city = '" + city + '\'' + 
			",user_name = '" + userName + '\'' + 
			",pan_no = '" + panNo + '\'' + 
			",master_country_id = '" + masterCountryId + '\'' + 
			",zip_code = '" + zipCode + '\'' + 
			",balance = '" + balance + '\'' + 
			",is_notification = '" + isNotification + '\'' + 
			",first_name = '" + firstName + '\'' + 
			",email = '" + email + '\'' + 
			",pan_verified = '" + panVerified + '\'' + 
			",image = '" + image + '\'' + 
			",is_password_set = '" + isPasswordSet + '\'' + 
			",address = '" + address + '\'' + 
			",added_date = '" + addedDate + '\'' + 
			",last_name = '" + lastName + '\'' + 
			",phoneno_change_warning = '" + phonenoChangeWarning + '\'' + 
			",master_state_id = '" + masterStateId + '\'' + 
			",user_id = '" + userId + '\'' + 
			",dob = '" + dob + '\'' + 
			",referral_code = '" + referralCode + '\'' + 
			",referred_by = '" + referredBy + '\'' + 
			",pan_image = '" + panImage + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
