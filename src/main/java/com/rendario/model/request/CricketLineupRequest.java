/*
 * Identifies a league, sport and season game under the same three keys CreateLineupRequest uses,
 * but carries no player rows or lineup master id.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CricketLineupRequest {

    @SerializedName("league_id")
    @Expose
    public String leagueId;
    @SerializedName("sports_id")
    @Expose
    public String sportsId;
    @SerializedName("season_game_uid")
    @Expose
    public String seasonGameUid;

    public CricketLineupRequest() {
    }

    public CricketLineupRequest(String leagueId, String sportsId, String seasonGameUid) {
        this.leagueId = leagueId;
        this.sportsId = sportsId;
        this.seasonGameUid = seasonGameUid;
    }

}
