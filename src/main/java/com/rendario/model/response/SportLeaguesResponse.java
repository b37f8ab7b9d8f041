package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rendario.model.response.leaderboardmaster.LeagueListItem;

import java.util.List;

/**
 * Reply of fantasy/lobby/get_sport_leagues: the tournaments of a sport.
 */
public class SportLeaguesResponse {

    @SerializedName("data")
    @Expose
    private Data data;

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
