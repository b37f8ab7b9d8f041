package com.rendario.model.response.profileresponse;

public class UserBankDetail {

	private Object ifscCode;

	private Object bankName;

	private Object micrCode;

	private String lastName;

	private String firstName;

	private Object acNumber;

	public void setIfscCode(Object ifscCode){
		this.ifscCode = ifscCode;
	}

	public Object getIfscCode(){
		return ifscCode;
	}

	public void setBankName(Object bankName){
		this.bankName = bankName;
	}

	public Object getBankName(){
		return bankName;
	}

	public void setMicrCode(Object micrCode){
		this.micrCode = micrCode;
	}

	public Object getMicrCode(){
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

	public void setAcNumber(Object acNumber){
		this.acNumber = acNumber;
	}

	public Object getAcNumber(){
		return acNumber;
	}

	/**
	 * Labels use snake_case names that differ from the field names, and every value is quoted,
	 * including null.
	 */
	@Override
 	public String toString(){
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
