/*
 * Body carrying one session key under session_key, the only value this request sends.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutRequest {

@SerializedName("session_key")
@Expose
public String sessionKey;

public LogoutRequest() {
}

public LogoutRequest(String sessionKey) {
    this.sessionKey = sessionKey;
}

}
