/*
 * Holds the fields of one pick as strings for a lineup; MyTeam.getLineup builds one per selected
 * Player, copying its ids, position, salary, league id and role, and toString prints them as a
 * single brace-wrapped list.
 */
package com.rendario.helper;

public class LineupPlayer {
    /**
     * All values stay as given strings; salary is not parsed here.
     */
    private String player_id,player_uid,player_team_id,position,salary,team_league_id,player_role;

    /**
     * player_role receives Player.getRole(), which the Player constructors default to "0".
     */
    public LineupPlayer(String player_id, String player_uid, String player_team_id, String position, String salary, String team_league_id, String player_role) {
        this.player_id = player_id;
        this.player_uid = player_uid;
        this.player_team_id = player_team_id;
        this.position = position;
        this.salary = salary;
        this.team_league_id = team_league_id;
        this.player_role = player_role;
    }

    /**
     * Leaves every field null until the setters run, and toString then prints 'null' in each slot.
     */
    public LineupPlayer() { }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getPlayer_uid() {
        return player_uid;
    }

    public void setPlayer_uid(String player_uid) {
        this.player_uid = player_uid;
    }

    public String getPlayer_team_id() {
        return player_team_id;
    }

    public void setPlayer_team_id(String player_team_id) {
        this.player_team_id = player_team_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getTeam_league_id() {
        return team_league_id;
    }

    public void setTeam_league_id(String team_league_id) {
        this.team_league_id = team_league_id;
    }

    public String getPlayer_role() {
        return player_role;
    }

    public void setPlayer_role(String player_role) {
        this.player_role = player_role;
    }

    /**
     * Quotes each value, e.g. { player_id='12', player_uid='u9', ..., player_role='0'}, with no
     * space before the closing brace.
     */
    @Override
    public String toString() {
        return "{ " +
                "player_id='" + getPlayer_id() + '\'' +
                ", player_uid='" + getPlayer_uid() + '\'' +
                ", player_team_id='" + getPlayer_team_id() + '\'' +
                ", position='" + getPosition() + '\'' +
                ", salary='" + getSalary() + '\'' +
                ", team_league_id='" + getTeam_league_id() + '\'' +
                ", player_role='" + getPlayer_role() + '\'' +
                '}';
    }
}
