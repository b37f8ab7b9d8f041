/*
 * Parses the roster reply: data.result is the list of players for one position, each a Result that
 * Gson builds from the keys named in @SerializedName. Besides the server fields, each Result
 * carries two flags, which the server does not send, set through setters while players are picked.
 * Everything the server sends is text, so salary and points must be parsed before any sum.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fantasy/cricket_lineup/lineup/get_all_roster: the players of one position in a match.
 */
public class PlayersDataResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the key is absent; an empty array gives an empty list, meaning no players for
         * that position.
         */
        @SerializedName("result")
        @Expose
        private List<Result> result;

        public List<Result> getResult() {
            return result;
        }

    }

    /**
     * One player. checked and preSelected are screen state, not sent by the server.
     */
    public static class Result {

        /**
         * player_id and player_uid are two separate keys kept side by side; nothing here ties one
         * to the other.
         */
        @SerializedName("player_id")
        @Expose
        private String playerId;
        @SerializedName("player_uid")
        @Expose
        private String playerUid;
        @SerializedName("team_name")
        @Expose
        private String teamName;
        @SerializedName("team_abbreviation")
        @Expose
        private String teamAbbreviation;
        @SerializedName("injury_status")
        @Expose
        private String injuryStatus;
        @SerializedName("flag")
        @Expose
        private String flag;
        @SerializedName("app_flag")
        @Expose
        private String appFlag;
        @SerializedName("jersey")
        @Expose
        private String jersey;
        @SerializedName("injury")
        @Expose
        private String injury;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("position")
        @Expose
        private String position;
        /**
         * Salary is text such as "9.5", so a budget check has to parse it, e.g. 9.5 + 8.0 = 17.5
         * for two picks, and a null salary makes Double.parseDouble throw.
         */
        @SerializedName("salary")
        @Expose
        private String salary;
        @SerializedName("player_status")
        @Expose
        private String playerStatus;
        @SerializedName("nick_name")
        @Expose
        private String nickName;
        @SerializedName("player_team_id")
        @Expose
        private String playerTeamId;
        @SerializedName("team_league_id")
        @Expose
        private String teamLeagueId;
        /**
         * roster_category_id is kept as text; compare it with equals, not ==, since two equal
         * strings produced by parsing are separate objects.
         */
        @SerializedName("roster_category_id")
        @Expose
        private String rosterCategoryId;
        /**
         * total_point and selection_percentage are numeric text, so parse them before sorting:
         * compared as strings, "100" sorts before "25".
         */
        @SerializedName("total_point")
        @Expose
        private String totalPoint;
        @SerializedName("selection_percentage")
        @Expose
        private String selectionPercentage;
        /**
         * Not sent by the server, so after parsing both flags hold false, the Java default; they
         * change only through the setters below, and a freshly parsed list starts with nothing
         * selected.
         */
        private boolean checked;
        /**
         * Independent of checked: setting one never changes the other, so code that needs both
         * must set both.
         */
        private boolean preSelected;

        public String getPlayerId() {
            return playerId;
        }

        public String getPlayerUid() {
            return playerUid;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamAbbreviation() {
            return teamAbbreviation;
        }

        public String getInjuryStatus() {
            return injuryStatus;
        }

        public String getFlag() {
            return flag;
        }

        public String getAppFlag() {
            return appFlag;
        }

        public String getJersey() {
            return jersey;
        }

        public String getInjury() {
            return injury;
        }

        public String getFullName() {
            return fullName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPosition() {
            return position;
        }

        public String getSalary() {
            return salary;
        }

        public String getPlayerStatus() {
            return playerStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPlayerTeamId() {
            return playerTeamId;
        }

        public String getTeamLeagueId() {
            return teamLeagueId;
        }

        public String getRosterCategoryId() {
            return rosterCategoryId;
        }

        public String getTotalPoint() {
            return totalPoint;
        }

        public String getSelectionPercentage() {
            return selectionPercentage;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isPreSelected() {
            return preSelected;
        }

        public void setPreSelected(boolean preSelected) {
            this.preSelected = preSelected;
        }

    }

}
