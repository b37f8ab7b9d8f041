/*
 * Gson body holding a single season game id under the season_game_uid key.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserLineupListRequest {

    @SerializedName("season_game_uid")
    @Expose
    public String seasonGameUid;

    public GetUserLineupListRequest() {
    }

    public GetUserLineupListRequest(String seasonGameUid) {
        this.seasonGameUid = seasonGameUid;
    }

}
