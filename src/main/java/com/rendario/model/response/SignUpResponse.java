package com.rendario.model.response;

/**
 * Reply of user/auth/signup: same shape as the login reply, a session key and the profile.
 */
public class SignUpResponse extends LoginResponse {
}
