/*
 * Parses the contest rank reply: data holds two lists, user_rank and contest_rank, whose elements
 * Gson builds as UserRank and ContestRank. Both row types extend Rank, and Gson also fills fields
 * declared in a superclass, so the shared keys are declared once in Rank. ContestRank adds the
 * fields that say who owns each row.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fantasy/contest/get_contest_rank: the rows of the requested lineup and of the whole
 * contest.
 */
public class MatchesLeaderboardResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Either list is null when its key is missing, and empty when the server sends an empty
         * array.
         */
        @SerializedName("user_rank")
        @Expose
        private List<UserRank> userRank;
        @SerializedName("contest_rank")
        @Expose
        private List<ContestRank> contestRank;

        public List<UserRank> getUserRank() {
            return userRank;
        }

        public List<ContestRank> getContestRank() {
            return contestRank;
        }

    }

    /**
     * What both kinds of row hold.
     */
    public static class Rank {

        /**
         * Rank and prize are text, so order rows by parsing current_rank as a number: compared as
         * strings, "10" sorts before "2".
         */
        @SerializedName("current_rank")
        @Expose
        private String currentRank;
        @SerializedName("won_prize")
        @Expose
        private String wonPrize;
        @SerializedName("total_score")
        @Expose
        private String totalScore;
        @SerializedName("team_name")
        @Expose
        private String teamName;
        @SerializedName("lineup_master_id")
        @Expose
        private String lineupMasterId;

        public String getCurrentRank() {
            return currentRank;
        }

        public String getWonPrize() {
            return wonPrize;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getLineupMasterId() {
            return lineupMasterId;
        }

    }

    /**
     * Adds no fields; it exists as its own type so that a row's kind survives in a list that mixes
     * both kinds.
     */
    public static class UserRank extends Rank {
    }

    /**
     * Kept apart from UserRank: the adapter tells the two kinds of row apart with instanceof.
     */
    public static class ContestRank extends Rank {

        /**
         * These four keys are read only into contest rows; the same keys inside user_rank entries
         * are dropped, because UserRank has no fields for them.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("user_name")
        @Expose
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getUserName() {
            return userName;
        }

    }

}
