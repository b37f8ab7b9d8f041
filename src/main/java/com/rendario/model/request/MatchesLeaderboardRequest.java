/*
 * Selects a leaderboard by contest id and lineup master id within one sport, all as strings under
 * snake_case keys.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchesLeaderboardRequest {

    @SerializedName("contest_id")
    @Expose
    public String contestId;
    @SerializedName("lineup_master_id")
    @Expose
    public String lineupMasterId;
    @SerializedName("sports_id")
    @Expose
    public String sportsId;

    public MatchesLeaderboardRequest() {
    }

    /**
     * Argument order is contest, lineup master, sport; all three are String, so a swapped pair
     * compiles without error.
     */
    public MatchesLeaderboardRequest(String contestId, String lineupMasterId, String sportsId) {
        this.contestId = contestId;
        this.lineupMasterId = lineupMasterId;
        this.sportsId = sportsId;
    }

}
