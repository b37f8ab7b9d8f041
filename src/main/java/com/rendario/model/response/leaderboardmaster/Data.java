/*
 * Wraps a Gson-decoded payload that holds a duration object and a list of league entries. @Expose
 * keeps both fields even when Gson is built to require that annotation.
 */
package com.rendario.model.response.leaderboardmaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("duration")
    @Expose
    private Duration duration;
    /**
     * Stays null when the key is missing, so callers must null-check before iterating.
     */
    @SerializedName("league_list")
    @Expose
    private List<LeagueListItem> leagueList = null;

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public List<LeagueListItem> getLeagueList() {
        return leagueList;
    }

    public void setLeagueList(List<LeagueListItem> leagueList) {
        this.leagueList = leagueList;
    }

}
