/*
 * Holds only the contest unique id, under the same contest_unique_id key that
 * ContestDetailsRequest sends alongside contest_id.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinLeagueRequest {

    @SerializedName("contest_unique_id")
    @Expose
    public String contestUniqueId;

    public JoinLeagueRequest() {
    }

    public JoinLeagueRequest(String contestUniqueId) {
        this.contestUniqueId = contestUniqueId;
    }

}
