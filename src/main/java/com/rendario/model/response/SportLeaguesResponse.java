package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rendario.model.response.leaderboardmaster.LeagueListItem;

import java.util.List;

/**
 * Reply of fantasy/lobby/get_sport_leagues: the tournaments of a sport.
 */
public class SportLeaguesResponse {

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
    private Data data;
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("league_list")
        @Expose
        private List<LeagueList> leagueList;

        public List<LeagueList> getLeagueList() {
            return leagueList;
        }

    }

    /**
     * A tournament; the fields are those of the leaderboard's LeagueListItem.
     */
    public static class LeagueList extends LeagueListItem {

        private LeagueList() {
            super(null, null, null, null, null, null, null, null, null);
        }

    }

}
