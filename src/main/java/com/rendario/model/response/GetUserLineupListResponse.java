/*
 * Parses the lineup list reply: Gson builds a list of Datum from the top-level data array, each
 * Datum carrying an Extras object of player counts. Datum and Extras implement Serializable so the
 * list can be put into an Android Bundle and read back on another screen. No class here has
 * setters, so every value comes from parsing.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of fantasy/lobby/get_user_lineup_list: "data" is the list of the user's lineups for a match.
 */
public class GetUserLineupListResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;
    /**
     * Boxed Integer, so a missing response_code reads as null rather than 0, and unboxing it into
     * an int without a null check throws.
     */
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

    public List<Datum> getData() {
        return data;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    /**
     * One lineup. The list travels in a Bundle, hence Serializable.
     */
    public static class Datum implements Serializable {

        /**
         * lineup_master_id is the same key that MatchesLeaderboardResponse.Rank and
         * MyMatchesResponse.Team use for a lineup.
         */
        @SerializedName("lineup_master_id")
        @Expose
        private String lineupMasterId;
        @SerializedName("season_game_uid")
        @Expose
        private String seasonGameUid;
        @SerializedName("team_name")
        @Expose
        private String teamName;
        @SerializedName("captain")
        @Expose
        private String captain;
        @SerializedName("vice_captain")
        @Expose
        private String viceCaptain;
        /**
         * Extras must stay Serializable too: serializing a Datum also writes this field, and a
         * non-serializable type here would make that throw NotSerializableException.
         */
        @SerializedName("extras")
        @Expose
        private Extras extras;

        public String getLineupMasterId() {
            return lineupMasterId;
        }

        public String getSeasonGameUid() {
            return seasonGameUid;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getCaptain() {
            return captain;
        }

        public String getViceCaptain() {
            return viceCaptain;
        }

        public Extras getExtras() {
            return extras;
        }

    }

    /**
     * Player counts of a lineup, per position and per side.
     */
    public static class Extras implements Serializable {

        /**
         * Counts arrive as text, so parse them, for example with Integer.parseInt, before
         * comparing or adding, and expect null when a key is absent.
         */
        @SerializedName("wk_count")
        @Expose
        private String wkCount;
        @SerializedName("bat_count")
        @Expose
        private String batCount;
        @SerializedName("ar_count")
        @Expose
        private String arCount;
        @SerializedName("bow_count")
        @Expose
        private String bowCount;
        @SerializedName("home_player_count")
        @Expose
        private String homePlayerCount;
        @SerializedName("away_player_count")
        @Expose
        private String awayPlayerCount;

        public String getWkCount() {
            return wkCount;
        }

        public String getBatCount() {
            return batCount;
        }

        public String getArCount() {
            return arCount;
        }

        public String getBowCount() {
            return bowCount;
        }

        public String getHomePlayerCount() {
            return homePlayerCount;
        }

        public String getAwayPlayerCount() {
            return awayPlayerCount;
        }

    }

}
