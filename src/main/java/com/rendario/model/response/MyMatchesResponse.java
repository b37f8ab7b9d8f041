/*
 * Parses the joined-contests reply: data.contest_list becomes a list of ContestList, each
 * extending ContestsResponse.ContestList, so Gson fills the parent's fields and the three added
 * here from the same JSON object. Prize tiers and the user's teams are declared as ArrayList, a
 * concrete Serializable type, and their element classes implement Serializable, so they can be
 * written out with the object that holds them.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of fantasy/contest/get_my_leagues: the contests of a match the user joined.
 */
public class MyMatchesResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the key is absent; an empty array gives an empty list.
         */
        @SerializedName("contest_list")
        @Expose
        private List<ContestList> contestList;

        public List<ContestList> getContestList() {
            return contestList;
        }

    }

    /**
     * A contest as in ContestsResponse, with the user's teams in it.
     */
    public static class ContestList extends ContestsResponse.ContestList {

        /**
         * Text, like the other counts in these replies, so parse it before any arithmetic.
         */
        @SerializedName("team_count")
        @Expose
        private String teamCount;
        @SerializedName("prize_details")
        @Expose
        private ArrayList<PrizeDetail> prizeDetails;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        @SerializedName("teams")
        @Expose
        private ArrayList<Team> teams;

        public String getTeamCount() {
            return teamCount;
        }

        public ArrayList<PrizeDetail> getPrizeDetails() {
            return prizeDetails;
        }

        public ArrayList<Team> getTeams() {
            return teams;
        }

    }

    /**
     * Unlike ContestsResponse, both bounds are numbers here.
     */
    public static class PrizeDetail implements Serializable {

        /**
         * Boxed Integers: a missing bound reads as null, and a non-numeric value makes Gson fail
         * the whole parse.
         */
        @SerializedName("min")
        @Expose
        private Integer min;
        @SerializedName("max")
        @Expose
        private Integer max;
        @SerializedName("amount")
        @Expose
        private String amount;

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }

        public String getAmount() {
            return amount;
        }

    }

    /**
     * One of the user's lineups in the contest.
     */
    public static class Team implements Serializable {

        @SerializedName("team_name")
        @Expose
        private String teamName;
        @SerializedName("lineup_master_id")
        @Expose
        private String lineupMasterId;

        public String getTeamName() {
            return teamName;
        }

        public String getLineupMasterId() {
            return lineupMasterId;
        }

    }

}
