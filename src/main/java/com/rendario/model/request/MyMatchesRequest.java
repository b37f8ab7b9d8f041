/*
 * Body for listing matches of one season game and sport, paged by an offset passed as a string.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyMatchesRequest {

@SerializedName("season_game_uid")
@Expose
public String seasonGameUid;
@SerializedName("sports_id")
@Expose
public String sportsId;
@SerializedName("offset")
@Expose
public String offset;

public MyMatchesRequest() {
}

/**
 * Parameter order is season game, sport, offset; all are String, so a swap is not caught by the
 * compiler.
 */
public MyMatchesRequest(String seasonGameUid, String sportsId, String offset) {
    this.seasonGameUid = seasonGameUid;
    this.sportsId = sportsId;
    this.offset = offset;
}

}
