package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fantasy/contest/join_game.
 */
public class JoinGameResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

    public String getMessage() {
        return message;
    }

}
