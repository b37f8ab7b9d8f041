package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user/finance/get_user_balance.
 */
public class UserBalenceResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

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
