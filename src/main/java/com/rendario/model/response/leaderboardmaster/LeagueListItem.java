/*
 * Describes one league entry that Gson decodes from a league_list array. Every value is held as a
 * String, including the ids, the schedule date and the per-team maximum. Each field carries
 * @SerializedName for its JSON key and @Expose, so it is kept by a Gson instance that requires
 * that annotation. The nine-argument constructor lets code build entries directly, and the getters
 * and setters read and replace single values.
 */
package com.rendario.model.response.leaderboardmaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No no-arg constructor is declared, so Gson, unless an instance creator is registered, allocates
 * instances without running the constructor below and then fills the fields from JSON.
 */
public class LeagueListItem {

    @SerializedName("league_uid")
    @Expose
    private String leagueUid;
    @SerializedName("league_id")
    @Expose
    private String leagueId;
    @SerializedName("league_name")
    @Expose
    private String leagueName;
    @SerializedName("league_abbr")
    @Expose
    private String leagueAbbr;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("league_schedule_date")
    @Expose
    private String leagueScheduleDate;
    /**
     * Text rather than a number, so it must be parsed before any comparison or arithmetic: "11"
     * becomes 11 only after Integer.parseInt.
     */
    @SerializedName("max_player_per_team")
    @Expose
    private String maxPlayerPerTeam;
    @SerializedName("is_promote")
    @Expose
    private String isPromote;
    @SerializedName("show_global_leaderboard")
    @Expose
    private String showGlobalLeaderboard;

    public String getLeagueUid() {
        return leagueUid;
    }

    public void setLeagueUid(String leagueUid) {
        this.leagueUid = leagueUid;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueAbbr() {
        return leagueAbbr;
    }

    public void setLeagueAbbr(String leagueAbbr) {
        this.leagueAbbr = leagueAbbr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeagueScheduleDate() {
        return leagueScheduleDate;
    }

    public void setLeagueScheduleDate(String leagueScheduleDate) {
        this.leagueScheduleDate = leagueScheduleDate;
    }

    public String getMaxPlayerPerTeam() {
        return maxPlayerPerTeam;
    }

    public void setMaxPlayerPerTeam(String maxPlayerPerTeam) {
        this.maxPlayerPerTeam = maxPlayerPerTeam;
    }

    public String getIsPromote() {
        return isPromote;
    }

    public void setIsPromote(String isPromote) {
        this.isPromote = isPromote;
    }

    public String getShowGlobalLeaderboard() {
        return showGlobalLeaderboard;
    }

    public void setShowGlobalLeaderboard(String showGlobalLeaderboard) {
        this.showGlobalLeaderboard = showGlobalLeaderboard;
    }

    /**
     * Arguments are assigned in declaration order with no checks, so nulls and empty strings are
     * stored as given. All nine are Strings, so swapping two of them still compiles without any
     * error.
     */
    public LeagueListItem(String leagueUid, String leagueId, String leagueName, String leagueAbbr, String status, String leagueScheduleDate, String maxPlayerPerTeam, String isPromote, String showGlobalLeaderboard) {
        this.leagueUid = leagueUid;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.leagueAbbr = leagueAbbr;
        this.status = status;
        this.leagueScheduleDate = leagueScheduleDate;
        this.maxPlayerPerTeam = maxPlayerPerTeam;
        this.isPromote = isPromote;
        this.showGlobalLeaderboard = showGlobalLeaderboard;

    }
}
