/*
 * One selected player in a lineup, with ids, team, position, salary, league and role all as
 * strings. Gson writes it under snake_case keys, as an element of CreateLineupRequest's lineup
 * list.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Lineup {

    @SerializedName("player_id")
    @Expose
    public String playerId;
    @SerializedName("player_uid")
    @Expose
    public String playerUid;
    @SerializedName("player_team_id")
    @Expose
    public String playerTeamId;
    @SerializedName("position")
    @Expose
    public String position;
    @SerializedName("salary")
    @Expose
    public String salary;
    @SerializedName("team_league_id")
    @Expose
    public String teamLeagueId;
    @SerializedName("player_role")
    @Expose
    public String playerRole;

    /**
     * The only constructor takes all seven values, so code building a Lineup must supply each one;
     * each is stored exactly as given, nulls included.
     */
    public Lineup(String playerId, String playerUid, String playerTeamId, String position, String salary, String teamLeagueId, String playerRole) {
        this.playerId = playerId;
        this.playerUid = playerUid;
        this.playerTeamId = playerTeamId;
        this.position = position;
        this.salary = salary;
        this.teamLeagueId = teamLeagueId;
        this.playerRole = playerRole;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes for readable logs: playerId 12 and salary 8.5 print as
        // Lineup{playerId='12', ..., salary='8.5', ...}, and a null shows as 'null'.
        return "Lineup{" +
                "playerId='" + playerId + '\'' +
                ", playerUid='" + playerUid + '\'' +
                ", playerTeamId='" + playerTeamId + '\'' +
                ", position='" + position + '\'' +
                ", salary='" + salary + '\'' +
                ", teamLeagueId='" + teamLeagueId + '\'' +
                ", playerRole='" + playerRole + '\'' +
                '}';
    }
}
