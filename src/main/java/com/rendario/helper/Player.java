/*
 * Carries one player's data as plain strings plus a role flag. MyTeam parses salary as a double
 * and uses position and team_abbreviation as counter keys, setPlayerRole rewrites role, and
 * getLineup copies ids, position, salary, league id and role into a LineupPlayer. Both full
 * constructors set every field.
 */
package com.rendario.helper;

import java.io.Serializable;

/**
 * One selectable player. All values are strings as received, including salary and points. Two
 * Players are equal when they have the same player_id, so MyTeam finds a pick from any copy of it.
 */
public class Player implements Serializable{

    /**
     * player_id must be non-null on any instance that is compared or hashed, since equals and
     * hashCode call methods on it.
     */
    private String



            player_id,
    player_uid,
    team_name,
    team_abbreviation,
    injury_status,
    flag,
    jersey,
    injury,
    full_name,
    first_name,
    last_name,
    position,
    salary,
    player_status,
    nick_name,
    player_team_id,
    team_league_id,
    roster_category_id,
    total_point,
    selection_percentage,
    role;

    /**
     * Every field, role included, starts null; equals, hashCode and the role reset in MyTeam need
     * player_id and role set first.
     */
    public Player() {
    }

    /**
     * Sets role to "0", the same value setPlayerRole gives a player that loses a role.
     */
    public Player(String player_id, String player_uid, String team_name, String team_abbreviation, String injury_status, String flag, String jersey, String injury, String full_name, String first_name, String last_name, String position, String salary, String player_status, String nick_name, String player_team_id, String team_league_id, String roster_category_id, String total_point, String selection_percentage) {
        this.player_id = player_id;
        this.player_uid = player_uid;
        this.team_name = team_name;
        this.team_abbreviation = team_abbreviation;
        this.injury_status = injury_status;
        this.flag = flag;
        this.jersey = jersey;
        this.injury = injury;
        this.full_name = full_name;
        this.first_name = first_name;
        this.last_name = last_name;
        this.position = position;
        this.salary = salary;
        this.player_status = player_status;
        this.nick_name = nick_name;
        this.player_team_id = player_team_id;
        this.team_league_id = team_league_id;
        this.roster_category_id = roster_category_id;
        this.total_point = total_point;
        this.selection_percentage = selection_percentage;
        this.role= "0";
    }
    
    /**
     * Chains to the twenty-argument form, then overwrites its "0" default with the given role.
     */
    public Player(String player_id, String player_uid, String team_name, String team_abbreviation, String injury_status, String flag, String jersey, String injury, String full_name, String first_name, String last_name, String position, String salary, String player_status, String nick_name, String player_team_id, String team_league_id, String roster_category_id, String total_point, String selection_percentage,String role) {
    	this(player_id,player_uid,team_name,team_abbreviation,injury_status,flag,jersey,injury,full_name,
    			first_name,last_name, position,salary,player_status,nick_name,player_team_id,team_league_id,
    			roster_category_id,total_point,selection_percentage);
        this.role= role;
    }

    /**
     * A null or non-Player argument gives false through instanceof; a null player_id on this
     * object throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Player && player_id.equals(((Player) o).player_id);
    }

    /**
     * Kept in step with equals, so hashed collections group copies with the same player_id.
     */
    @Override
    public int hashCode() {
        return player_id.hashCode();
    }

    /**
     * Prints every field through its getter in declaration order, e.g. { player_id='12', ...,
     * role='0'}.
     */
    @Override
    public String toString() {
        return "{ " +
                "player_id='" + getPlayer_id() + '\'' +
                ", player_uid='" + getPlayer_uid() + '\'' +
                ", team_name='" + getTeam_name() + '\'' +
                ", team_abbreviation='" + getTeam_abbreviation() + '\'' +
                ", injury_status='" + getInjury_status() + '\'' +
                ", flag='" + getFlag() + '\'' +
                ", jersey='" + getJersey() + '\'' +
                ", injury='" + getInjury() + '\'' +
                ", full_name='" + getFull_name() + '\'' +
                ", first_name='" + getFirst_name() + '\'' +
                ", last_name='" + getLast_name() + '\'' +
                ", position='" + getPosition() + '\'' +
                ", salary='" + getSalary() + '\'' +
                ", player_status='" + getPlayer_status() + '\'' +
                ", nick_name='" + getNick_name() + '\'' +
                ", player_team_id='" + getPlayer_team_id() + '\'' +
                ", team_league_id='" + getTeam_league_id() + '\'' +
                ", roster_category_id='" + getRoster_category_id() + '\'' +
                ", total_point='" + getTotal_point() + '\'' +
                ", selection_percentage='" + getSelection_percentage() + '\'' +
                ", role='" + getRole() + '\'' +
                '}';
    }

    /**
     * The identity used by equals and hashCode; changing it on a stored pick changes which Player
     * it matches.
     */
    public String getPlayer_id() {
        return player_id;
    }

    /**
     * Setting this while the object sits in a hashed collection leaves it under its old hash.
     */
    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    /**
     * Copied into LineupPlayer.player_uid by MyTeam.getLineup.
     */
    public String getPlayer_uid() {
        return player_uid;
    }

    public void setPlayer_uid(String player_uid) {
        this.player_uid = player_uid;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    /**
     * MyTeam counts same-team picks by exact equals on this value and also keys teamStat with it.
     */
    public String getTeam_abbreviation() {
        return team_abbreviation;
    }

    public void setTeam_abbreviation(String team_abbreviation) {
        this.team_abbreviation = team_abbreviation;
    }

    public String getInjury_status() {
        return injury_status;
    }

    public void setInjury_status(String injury_status) {
        this.injury_status = injury_status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getJersey() {
        return jersey;
    }

    public void setJersey(String jersey) {
        this.jersey = jersey;
    }

    public String getInjury() {
        return injury;
    }

    public void setInjury(String injury) {
        this.injury = injury;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    /**
     * Must be one of the constraint position codes so that MyTeam finds both its counter and its
     * _MAX and _MIN limits.
     */
    public String getPosition() {
        return position;
    }

    /**
     * Change it only while the player is out of a MyTeam, since removePlayer decrements the
     * counter of the current code.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Kept as text; MyTeam parses it with Double.valueOf on add and remove, so it must be a
     * number.
     */
    public String getSalary() {
        return salary;
    }

    /**
     * Likewise, removePlayer subtracts the current value from USED_CREDIT.
     */
    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getPlayer_status() {
        return player_status;
    }

    public void setPlayer_status(String player_status) {
        this.player_status = player_status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Copied into LineupPlayer.player_team_id; the same-team checks in MyTeam use
     * team_abbreviation instead.
     */
    public String getPlayer_team_id() {
        return player_team_id;
    }

    public void setPlayer_team_id(String player_team_id) {
        this.player_team_id = player_team_id;
    }

    /**
     * Copied into the lineup entry as team_league_id.
     */
    public String getTeam_league_id() {
        return team_league_id;
    }

    public void setTeam_league_id(String team_league_id) {
        this.team_league_id = team_league_id;
    }

    public String getRoster_category_id() {
        return roster_category_id;
    }

    public void setRoster_category_id(String roster_category_id) {
        this.roster_category_id = roster_category_id;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getSelection_percentage() {
        return selection_percentage;
    }

    public void setSelection_percentage(String selection_percentage) {
        this.selection_percentage = selection_percentage;
    }

    /**
     * "0" marks no special role; setPlayerRole calls equals on this, so null here makes that call
     * throw when another pick is given a role.
     */
    public String getRole() {
        return role;
    }

    /**
     * Changes only this object; setPlayerRole is what clears the same role from the other picks.
     */
    public void setRole(String role) {
        this.role = role;
    }

}
