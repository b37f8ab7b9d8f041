/*
 * Gson sets message from the reply's "message" key; EditLineupResponse inherits this field, so
 * renaming it changes how both replies parse.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of fantasy/cricket_lineup/lineup/lineup_proccess.
 */
public class CreateLineupResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
