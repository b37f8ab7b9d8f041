/*
 * Asks for a player's details in a season game by player team id, with an Integer count of matches
 * under no_of_match.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerDetailsRequest {

    @SerializedName("season_game_uid")
    @Expose
    public String seasonGameUid;
    @SerializedName("player_team_id")
    @Expose
    public String playerTeamId;
    /**
     * Integer, so Gson sends a JSON number; a null count is dropped from the JSON under Gson's
     * default settings.
     */
    @SerializedName("no_of_match")
    @Expose
    public Integer noOfMatch;

    public PlayerDetailsRequest() {
    }

    public PlayerDetailsRequest(String seasonGameUid, String playerTeamId, Integer noOfMatch) {
        this.seasonGameUid = seasonGameUid;
        this.playerTeamId = playerTeamId;
        this.noOfMatch = noOfMatch;
    }

}
