/*
 * A plain row object with no Gson annotations, so Gson matches JSON keys to the field names
 * exactly, and renaming a field breaks that match. Every field has a setter, and most also have a
 * getter, so rows can be built in code as well as parsed.
 */
package com.rendario.model.response;

/**
 * One row of the global leaderboard. The fields carry the JSON key names, which Gson uses for
 * "own_leaderboard".
 */
public class LeaderboardModel {

    /**
     * All values, even position and scores, are text, so convert them before sorting or
     * arithmetic: compared as strings, "10" sorts before "9".
     */
    private String position;
    private String user_id;
    private String user_name;
    private String first_name;
    private String last_name;
    private String user_image;
    /**
     * skills, total_wins and total_playeds have setters but no getters, so other code cannot read
     * them back through this class.
     */
    private String skills;
    private String total_score;
    private String total_wins;
    private String total_playeds;
    /**
     * winning_avg is stored as sent; nothing here derives it from total_wins and total_playeds.
     */
    private String winning_avg;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setTotal_wins(String total_wins) {
        this.total_wins = total_wins;
    }

    public void setTotal_playeds(String total_playeds) {
        this.total_playeds = total_playeds;
    }

    public String getWinning_avg() {
        return winning_avg;
    }

    public void setWinning_avg(String winning_avg) {
        this.winning_avg = winning_avg;
    }

}
