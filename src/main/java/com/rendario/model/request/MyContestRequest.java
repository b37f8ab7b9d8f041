/*
 * Filters the user's contests by a numeric status and a sport id.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyContestRequest {

    /**
     * Integer rather than String, so Gson writes it as a JSON number, and a null status is left
     * out under default settings.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("sports_id")
    @Expose
    public String sportsId;

    public MyContestRequest() {
    }

    public MyContestRequest(Integer status, String sportsId) {
        this.status = status;
        this.sportsId = sportsId;
    }

}
