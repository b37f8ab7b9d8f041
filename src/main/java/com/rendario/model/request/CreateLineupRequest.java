/*
 * Body that submits a chosen lineup for a league, sport and season game, with player rows as a
 * list of Lineup objects and a lineup master id.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateLineupRequest {

    @SerializedName("league_id")
    @Expose
    public String leagueId;
    @SerializedName("sports_id")
    @Expose
    public String sportsId;
    @SerializedName("season_game_uid")
    @Expose
    public String seasonGameUid;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; Gson writes
     * each element through Lineup's annotated fields.
     */
    @SerializedName("lineup")
    @Expose
    public ArrayList<Lineup> lineup = null;
    @SerializedName("lineup_master_id")
    @Expose
    public String lineupMasterId;

    public CreateLineupRequest() {
    }

    public CreateLineupRequest(String leagueId, String sportsId, String seasonGameUid, ArrayList<Lineup> lineup, String lineupMasterId) {
        this.leagueId = leagueId;
        this.sportsId = sportsId;
        this.seasonGameUid = seasonGameUid;
        this.lineup = lineup;
        this.lineupMasterId = lineupMasterId;
    }

}
