/*
 * Gson maps the reply's JSON onto these classes. Data holds one page of ContestList entries along
 * with paging values, and each ContestList carries its prize tiers as PrizeDistibutionDetail
 * entries. Only the SerializedName strings bind to the JSON keys, so the Java fields can be
 * renamed but those strings, spelling included, must match the server.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of fantasy/lobby/get_contests_of_season: one page of the contests of a match.
 */
public class ContestsResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("contest_list")
        @Expose
        private List<ContestList> contestList;
        /**
         * Primitive fields keep their defaults when the key is missing, so an absent offset or
         * is_load_more reads as 0 or false.
         */
        @SerializedName("offset")
        @Expose
        private int offset;
        @SerializedName("is_load_more")
        @Expose
        private boolean isLoadMore;

        public List<ContestList> getContestList() {
            return contestList;
        }

        public int getOffset() {
            return offset;
        }

        public boolean getIsLoadMore() {
            return isLoadMore;
        }

    }

    public static class ContestList {

        @SerializedName("contest_id")
        @Expose
        private String contestId;
        @SerializedName("contest_unique_id")
        @Expose
        private String contestUniqueId;
        @SerializedName("contest_name")
        @Expose
        private String contestName;
        /**
         * Amounts and counts such as entry_fee, prize_pool, total_user_joined and size are
         * strings, so parse them before comparing or adding.
         */
        @SerializedName("entry_fee")
        @Expose
        private String entryFee;
        @SerializedName("prize_pool")
        @Expose
        private String prizePool;
        @SerializedName("guaranteed_prize")
        @Expose
        private String guaranteedPrize;
        /**
         * Flags such as is_feature, multiple_lineup and is_uncapped are also strings, so test
         * their text, not a boolean.
         */
        @SerializedName("is_feature")
        @Expose
        private String isFeature;
        @SerializedName("multiple_lineup")
        @Expose
        private String multipleLineup;
        @SerializedName("total_user_joined")
        @Expose
        private String totalUserJoined;
        @SerializedName("size")
        @Expose
        private String size;
        @SerializedName("is_uncapped")
        @Expose
        private String isUncapped;
        /**
         * Declared as an ArrayList of Serializable items, so the whole list can go into an Intent
         * or Bundle as one Serializable value.
         */
        @SerializedName("prize_distibution_detail")
        @Expose
        private ArrayList<PrizeDistibutionDetail> prizeDistibutionDetail;

        public String getContestId() {
            return contestId;
        }

        public String getContestUniqueId() {
            return contestUniqueId;
        }

        public String getContestName() {
            return contestName;
        }

        public String getEntryFee() {
            return entryFee;
        }

        public String getPrizePool() {
            return prizePool;
        }

        public String getGuaranteedPrize() {
            return guaranteedPrize;
        }

        public String getIsFeature() {
            return isFeature;
        }

        public String getMultipleLineup() {
            return multipleLineup;
        }

        public String getTotalUserJoined() {
            return totalUserJoined;
        }

        public String getSize() {
            return size;
        }

        public String getIsUncapped() {
            return isUncapped;
        }

        public ArrayList<PrizeDistibutionDetail> getPrizeDistibutionDetail() {
            return prizeDistibutionDetail;
        }

    }

    /**
     * One prize tier. The list travels in Intents and Bundles, hence Serializable.
     */
    public static class PrizeDistibutionDetail implements Serializable {

        /**
         * min is an Integer while max is a String, so a tier's two bounds are read differently.
         * min is null when its key is absent.
         */
        @SerializedName("min")
        @Expose
        private Integer min;
        @SerializedName("max")
        @Expose
        private String max;
        /**
         * Held as text, like the other money values in this reply.
         */
        @SerializedName("amount")
        @Expose
        private String amount;

        public Integer getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getAmount() {
            return amount;
        }

    }

    public static class JoinTeam {
    }

}
