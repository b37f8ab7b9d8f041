package com.rendario.model.response;

/**
 * Reply of user/my_profile/update_profile (typed form).
 */
public class ProfileUpdateResponse {
}
