package com.rendario.model.request;

/**
 * Typed body of user/my_profile/update_profile.
 */
public class ProfileUpdateRequest {
}
