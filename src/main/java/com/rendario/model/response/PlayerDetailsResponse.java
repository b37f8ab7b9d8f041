/*
 * Parses the player card reply: data holds one PlayerDetail and a list of PlayerStat rows, one per
 * past match. Gson fills both through the @SerializedName keys, and every value, numbers included,
 * stays text, so display code shows it as sent and must parse it for any arithmetic. No class here
 * has setters.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fantasy/common/get_playercard: one player and his last matches.
 */
public class PlayerDetailsResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the reply has no player_detail object; the stats list is read separately and
         * can be present without it.
         */
        @SerializedName("player_detail")
        @Expose
        private PlayerDetail playerDetail;
        /**
         * Null when the key is absent, and empty when the server sends an empty array.
         */
        @SerializedName("player_stats")
        @Expose
        private List<PlayerStat> playerStats;

        public PlayerDetail getPlayerDetail() {
            return playerDetail;
        }

        public List<PlayerStat> getPlayerStats() {
            return playerStats;
        }

    }

    public static class PlayerDetail {

        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("team_abbreviation")
        @Expose
        private String teamAbbreviation;
        @SerializedName("batting_style")
        @Expose
        private String battingStyle;
        @SerializedName("bowling_style")
        @Expose
        private String bowlingStyle;
        @SerializedName("flag")
        @Expose
        private String flag;
        /**
         * salary and owned_percentage are numeric text: a value such as "8.5" must go through
         * Double.parseDouble before use in sums, and a missing key gives null, which that call
         * rejects with an exception.
         */
        @SerializedName("salary")
        @Expose
        private String salary;
        @SerializedName("player_status")
        @Expose
        private String playerStatus;
        @SerializedName("owned_percentage")
        @Expose
        private String ownedPercentage;

        public String getFullName() {
            return fullName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getTeamAbbreviation() {
            return teamAbbreviation;
        }

        public String getBattingStyle() {
            return battingStyle;
        }

        public String getBowlingStyle() {
            return bowlingStyle;
        }

        public String getFlag() {
            return flag;
        }

        public String getSalary() {
            return salary;
        }

        public String getPlayerStatus() {
            return playerStatus;
        }

        public String getOwnedPercentage() {
            return ownedPercentage;
        }

    }

    public static class PlayerStat {

        @SerializedName("player_team")
        @Expose
        private String playerTeam;
        @SerializedName("format_text")
        @Expose
        private String formatText;
        @SerializedName("score")
        @Expose
        private String score;
        /**
         * score and bowling_wickets are text for each match, so summing a player's stats means
         * parsing every row, and the caller has to skip a null value in any row or treat it as 0.
         */
        @SerializedName("bowling_wickets")
        @Expose
        private String bowlingWickets;

        public String getPlayerTeam() {
            return playerTeam;
        }

        public String getFormatText() {
            return formatText;
        }

        public String getScore() {
            return score;
        }

        public String getBowlingWickets() {
            return bowlingWickets;
        }

    }

}
