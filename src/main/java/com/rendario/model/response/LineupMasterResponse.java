/*
 * Holds the reply for a lineup listing. It carries the same envelope keys as JoinLeagueResponse
 * plus a "data" array, whose elements Gson turns into Datum rows, one per array element, in array
 * order. Each field is bound to its snake_case key by @SerializedName and marked with @Expose for
 * Gson instances that skip unannotated fields. A Datum row can be taken out of the list and passed
 * on alone, and no value is converted or checked beyond what Gson does while parsing.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineupMasterResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    /**
     * Entries are untyped, so Gson gives maps, strings or Doubles depending on the JSON. A missing
     * key leaves null rather than an empty list.
     */
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList that keeps the JSON array order. An
     * absent key leaves null while [] gives an empty list, so check both before calling get(0).
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data = null;
    /**
     * Boxed, so a missing "response_code" stays null, and unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGlobalError() {
        return globalError;
    }

    public void setGlobalError(String globalError) {
        this.globalError = globalError;
    }

    public List<Object> getError() {
        return error;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    /**
     * Returns the list itself, not a copy. Sorting or removing rows through it changes what every
     * other holder of this response sees.
     */
    public ArrayList<Datum> getData() {
        return data;
    }

    public void setData(ArrayList<Datum> data) {
        this.data = data;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Datum is a static nested class, so a row holds no enclosing response and serializes on its
     * own when put into an Intent or Bundle.
     */
    public static class Datum  implements Serializable{


        /**
         * The ids in Datum are all strings, and Gson turns a JSON number such as 1042 into "1042".
         * Compare ids with equals, never with ==, since two parsed strings with the same text are
         * separate objects.
         */
        @SerializedName("roster_category_id")
        @Expose
        private String rosterCategoryId;
        @SerializedName("player_unique_id")
        @Expose
        private String playerUniqueId;
        @SerializedName("player_team_id")
        @Expose
        private String playerTeamId;
        @SerializedName("team_league_id")
        @Expose
        private String teamLeagueId;
        @SerializedName("player_id")
        @Expose
        private String playerId;
        @SerializedName("player_uid")
        @Expose
        private String playerUid;
        @SerializedName("sports_id")
        @Expose
        private String sportsId;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        /**
         * middleName, lastName, jerseyNumber and positionFormation are Object. A null stays null,
         * text becomes a String and a number becomes a Double, so a jersey value of 12 reads back
         * as 12.0.
         */
        @SerializedName("middle_name")
        @Expose
        private Object middleName;
        @SerializedName("last_name")
        @Expose
        private Object lastName;
        @SerializedName("nick_name")
        @Expose
        private String nickName;
        @SerializedName("injury_status")
        @Expose
        private String injuryStatus;
        @SerializedName("position")
        @Expose
        private String position;
        @SerializedName("jersey_number")
        @Expose
        private Object jerseyNumber;
        @SerializedName("rank_number")
        @Expose
        private String rankNumber;
        @SerializedName("bye_week")
        @Expose
        private String byeWeek;
        /**
         * salary and playerSalary come from separate keys and are both text. They must be parsed
         * before summing, because as strings "7500".compareTo("800") is negative.
         */
        @SerializedName("salary")
        @Expose
        private String salary;
        @SerializedName("player_status")
        @Expose
        private String playerStatus;
        @SerializedName("team_id")
        @Expose
        private String teamId;
        @SerializedName("team_uid")
        @Expose
        private String teamUid;
        @SerializedName("league_id")
        @Expose
        private String leagueId;
        @SerializedName("team_abbr")
        @Expose
        private String teamAbbr;
        @SerializedName("week")
        @Expose
        private String week;

        @SerializedName("player_salary")
        @Expose
        private String playerSalary;
        @SerializedName("lineup_id")
        @Expose
        private String lineupId;
        @SerializedName("master_lineup_position_id")
        @Expose
        private String masterLineupPositionId;
        @SerializedName("position_formation")
        @Expose
        private Object positionFormation;
        @SerializedName("bonus_added")
        @Expose
        private String bonusAdded;
        @SerializedName("my_lineup_id")
        @Expose
        private String myLineupId;



        /**
         * captain and score are text. A score such as "12.5" needs Double.parseDouble before
         * adding, because "12.5" + "3" concatenates to "12.53".
         */
        @SerializedName("captain")
        @Expose
        private String captain;
        @SerializedName("score")
        @Expose
        private String score;


        @SerializedName("team_name")
        @Expose
        private String teamName;
        /**
         * Sorting rows by this text puts "10" before "2", so parse it to an int when lineup
         * position order matters.
         */
        @SerializedName("lineup_order")
        @Expose
        private String lineupOrder;

        @SerializedName("season_game_uid")
        @Expose
        private String seasonGameUid;

        /**
         * A flag held as text, so Boolean.parseBoolean gives false for a value like "1". Compare
         * against the exact string the server sends.
         */
        @SerializedName("is_rule_violate")
        @Expose
        private String isRuleViolate;


        /**
         * Read from its own key, separate from lineupId and myLineupId. Nothing in this class ties
         * the three together.
         */
        @SerializedName("lineup_master_id")
        @Expose
        private String lineupMasterId;

        public String getLineupMasterId() {
            return lineupMasterId;
        }

        public void setLineupMasterId(String lineupMasterId) {
            this.lineupMasterId = lineupMasterId;
        }

        public String getSeasonGameUid() {
            return seasonGameUid;
        }

        public void setSeasonGameUid(String seasonGameUid) {
            this.seasonGameUid = seasonGameUid;
        }

        public String getLineupOrder() {
            return lineupOrder;
        }

        public void setLineupOrder(String lineupOrder) {
            this.lineupOrder = lineupOrder;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getMyLineupId() {
            return myLineupId;
        }

        public void setMyLineupId(String myLineupId) {
            this.myLineupId = myLineupId;
        }

        public String getBonusAdded() {
            return bonusAdded;
        }

        public void setBonusAdded(String bonusAdded) {
            this.bonusAdded = bonusAdded;
        }

        /**
         * Returns the raw parsed value, which may be null, a String, a Double, a list or a map,
         * depending on the JSON shape.
         */
        public Object getPositionFormation() {
            return positionFormation;
        }

        public void setPositionFormation(Object positionFormation) {
            this.positionFormation = positionFormation;
        }

        public String getLineupId() {
            return lineupId;
        }

        public void setLineupId(String lineupId) {
            this.lineupId = lineupId;
        }

        public String getMasterLineupPositionId() {
            return masterLineupPositionId;
        }

        public void setMasterLineupPositionId(String masterLineupPositionId) {
            this.masterLineupPositionId = masterLineupPositionId;
        }

        public String getRosterCategoryId() {
            return rosterCategoryId;
        }

        public void setRosterCategoryId(String rosterCategoryId) {
            this.rosterCategoryId = rosterCategoryId;
        }

        public String getPlayerUniqueId() {
            return playerUniqueId;
        }

        public void setPlayerUniqueId(String playerUniqueId) {
            this.playerUniqueId = playerUniqueId;
        }

        public String getPlayerTeamId() {
            return playerTeamId;
        }

        public void setPlayerTeamId(String playerTeamId) {
            this.playerTeamId = playerTeamId;
        }

        public String getTeamLeagueId() {
            return teamLeagueId;
        }

        public void setTeamLeagueId(String teamLeagueId) {
            this.teamLeagueId = teamLeagueId;
        }

        public String getPlayerSalary() {
            return playerSalary;
        }

        public void setPlayerSalary(String playerSalary) {
            this.playerSalary = playerSalary;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCaptain() {
            return captain;
        }

        public void setCaptain(String captain) {
            this.captain = captain;
        }

        public String getIsRuleViolate() {
            return isRuleViolate;
        }

        public void setIsRuleViolate(String isRuleViolate) {
            this.isRuleViolate = isRuleViolate;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getPlayerUid() {
            return playerUid;
        }

        public void setPlayerUid(String playerUid) {
            this.playerUid = playerUid;
        }

        public String getSportsId() {
            return sportsId;
        }

        public void setSportsId(String sportsId) {
            this.sportsId = sportsId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        /**
         * Typed Object, so joining it into a display name with + gives the text "null" when the
         * middle name is absent. Check for null first.
         */
        public Object getMiddleName() {
            return middleName;
        }

        public void setMiddleName(Object middleName) {
            this.middleName = middleName;
        }

        public Object getLastName() {
            return lastName;
        }

        public void setLastName(Object lastName) {
            this.lastName = lastName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getInjuryStatus() {
            return injuryStatus;
        }

        public void setInjuryStatus(String injuryStatus) {
            this.injuryStatus = injuryStatus;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * A numeric jersey comes back as a Double, so String.valueOf(12.0) shows "12.0". Convert
         * with intValue() when a whole number is needed.
         */
        public Object getJerseyNumber() {
            return jerseyNumber;
        }

        public void setJerseyNumber(Object jerseyNumber) {
            this.jerseyNumber = jerseyNumber;
        }

        public String getRankNumber() {
            return rankNumber;
        }

        public void setRankNumber(String rankNumber) {
            this.rankNumber = rankNumber;
        }

        public String getByeWeek() {
            return byeWeek;
        }

        public void setByeWeek(String byeWeek) {
            this.byeWeek = byeWeek;
        }

        /**
         * Text only. Parse it before comparing it with a salary cap or other salaries.
         */
        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getPlayerStatus() {
            return playerStatus;
        }

        public void setPlayerStatus(String playerStatus) {
            this.playerStatus = playerStatus;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamUid() {
            return teamUid;
        }

        public void setTeamUid(String teamUid) {
            this.teamUid = teamUid;
        }

        public String getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(String leagueId) {
            this.leagueId = leagueId;
        }

        /**
         * Datum defines no equals or hashCode, so two rows with the same ids are still distinct in
         * a HashSet and in List.contains checks.
         */
        public String getTeamAbbr() {
            return teamAbbr;
        }

        public void setTeamAbbr(String teamAbbr) {
            this.teamAbbr = teamAbbr;
        }

    }

}
