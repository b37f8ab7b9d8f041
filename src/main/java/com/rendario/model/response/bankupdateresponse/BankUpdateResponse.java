package com.rendario.model.response.bankupdateresponse;

/**
 * Reply of user/my_profile/update_bank_ac_detail.
 */
public class BankUpdateResponse {
}
