/*
 * Gson fills message and the nested data object by reflection from the keys named in
 * @SerializedName; there are no setters, so parsing is the only way values get in.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of fantasy/contest/create_league_by_user.
 */
public class CreateLeagueResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Stays null when the reply has no data object or data has no contest_id key.
         */
        @SerializedName("contest_id")
        @Expose
        private String contestId;

        public String getContestId() {
            return contestId;
        }

    }

}
