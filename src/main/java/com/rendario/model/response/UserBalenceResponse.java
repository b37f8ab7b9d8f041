/*
 * Gson maps data.user_balance into UserBalance, which holds three separate balances as doubles;
 * nothing here adds them, so the caller computes any total.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/finance/get_user_balance.
 */
public class UserBalenceResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("user_balance")
        @Expose
        private UserBalance userBalance;

        public UserBalance getUserBalance() {
            return userBalance;
        }

    }

    public static class UserBalance {

        /**
         * Primitive doubles, so a missing key reads as 0.0 and cannot be told from a real zero;
         * adding them is subject to binary rounding, e.g. 0.1 + 0.2 is 0.30000000000000004, so
         * format sums to two places for display.
         */
        @SerializedName("real_amount")
        @Expose
        private double realAmount;
        @SerializedName("winning_amount")
        @Expose
        private double winningAmount;
        @SerializedName("bonus_amount")
        @Expose
        private double bonusAmount;

        public double getRealAmount() {
            return realAmount;
        }

        public double getWinningAmount() {
            return winningAmount;
        }

        public double getBonusAmount() {
            return bonusAmount;
        }

    }

}
