/*
 * Holds one position's pick limits and naming fields; Gson fills it from JSON through the
 * SerializedName keys, and CreateTeamHelper builds defaults through the three-argument
 * constructor.
 */
package com.rendario.helper;

import com.google.gson.annotations.SerializedName;

public class PositionModel {


    @SerializedName("number_of_players")
    public int min_limit;

    @SerializedName("max_player_per_position")
    public int max_limit;

    @SerializedName("no_of_lineup_player")
    public int min_limit_t;

    @SerializedName("max_allowed_player")
    public int max_limit_t;

    public String position;

    public String roster_category_id;

    public String position_name;

    public String master_lineup_position_id;

    public String category_name;

    public String position_display_name;

    /**
     * Takes max before min, the reverse of the field order above.
     */
    public PositionModel(int max_limit, int min_limit, String position) {
        this.max_limit = max_limit;
        this.min_limit = min_limit;
        this.position = position;
    }

    public PositionModel() {
    }

}
