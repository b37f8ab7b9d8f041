/*
 * Maps only the reply's message; Gson leaves it null when the key is missing and ignores the rest.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of fantasy/contest/join_game.
 */
public class JoinGameResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
