package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (Facebook login can't be reached here): the token
 * string of a signed-in user, with the user's id and e-mail as the stand-in's profile.
 */
public class AccessToken {

    private final String token;
    private final String userId;
    private final String email;

    public AccessToken(String token, String userId, String email) {
        this.token = token;
        this.userId = userId;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    String getUserId() {
        return userId;
    }

    String getEmail() {
        return email;
    }
}
