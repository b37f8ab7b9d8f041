/*
 * Holds bank account details as six strings that Gson reads from and writes to the snake_case JSON
 * keys named on each field; Gson sets fields directly, so the setters and getters only store and
 * return values, with no checks.
 */
package com.rendario.model.response;

import com.google.gson.annotations.SerializedName;

public class UserBankDetail {

	/**
	 * Gson matches this field by the annotation string, not the field name, so renaming the field
	 * keeps the JSON mapping but changing the string breaks it.
	 */
	@SerializedName("ifsc_code")
	private String ifscCode;

	@SerializedName("bank_name")
	private String bankName;

	@SerializedName("micr_code")
	private String micrCode;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("first_name")
	private String firstName;

	/**
	 * A key absent from the JSON leaves this field null.
	 */
	@SerializedName("ac_number")
	private String acNumber;

	public void setIfscCode(String ifscCode){
		this.ifscCode = ifscCode;
	}

	public String getIfscCode(){
		return ifscCode;
	}

	public void setBankName(String bankName){
		this.bankName = bankName;
	}

	public String getBankName(){
		return bankName;
	}

	public void setMicrCode(String micrCode){
		this.micrCode = micrCode;
	}

	public String getMicrCode(){
		return micrCode;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setAcNumber(String acNumber){
		this.acNumber = acNumber;
	}

	public String getAcNumber(){
		return acNumber;
	}

	/**
	 * Labels use snake_case names that differ from the field names, and every value is quoted,
	 * including null.
	 */
	@Override
 	public String toString(){
		// A missing value and the literal text null print the same, for example ac_number =
		// 'null'.
		return 
			"UserBankDetail{" + 
			"ifsc_code = '" + ifscCode + '\'' + 
			",bank_name = '" + bankName + '\'' + 
			",micr_code = '" + micrCode + '\'' + 
			",last_name = '" + lastName + '\'' + 
			",first_name = '" + firstName + '\'' + 
			",ac_number = '" + acNumber + '\'' + 
			"}";
		}
}
