/*
 * Body selecting lobby matches by a sport id and a league id, sent under sports_id and league_id.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LobbyMatchRequest {

    @SerializedName("sports_id")
    @Expose
    public String sportsId;
    @SerializedName("league_id")
    @Expose
    public String leagueId;

    public LobbyMatchRequest() {
    }

    public LobbyMatchRequest(String sportsId, String leagueId) {
        this.sportsId = sportsId;
        this.leagueId = leagueId;
    }

}
