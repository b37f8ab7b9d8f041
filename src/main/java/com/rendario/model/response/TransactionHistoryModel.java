/*
 * Parses one page of transaction history: data holds the page's rows plus offset and is_load_more,
 * which give the paging state as the server reports it. Each TransactionHistory row keeps its
 * amounts, status and date as text from the reply, so any total must parse each amount first.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user/finance/get_transaction_history: one page of the user's transactions.
 */
public class TransactionHistoryModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("transaction_history")
        @Expose
        private List<TransactionHistory> transactionHistory;
        /**
         * Primitive int: a missing offset reads as 0, the same as a real first-page value, so the
         * two cannot be told apart.
         */
        @SerializedName("offset")
        @Expose
        private int offset;
        /**
         * Primitive boolean: a missing key reads as false, so a reply without it looks like the
         * last page.
         */
        @SerializedName("is_load_more")
        @Expose
        private boolean isLoadMore;

        public List<TransactionHistory> getTransactionHistory() {
            return transactionHistory;
        }

        public int getOffset() {
            return offset;
        }

        public boolean getIsLoadMore() {
            return isLoadMore;
        }

    }

    /**
     * Amounts are numeric text.
     */
    public static class TransactionHistory {

        @SerializedName("transaction_id")
        @Expose
        private String transactionId;
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("trans_desc")
        @Expose
        private String transDesc;
        /**
         * type and status are text; compare them with equals, and expect null when a key is
         * missing.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * To add the three amounts, parse each one first: as strings "50" + "10" gives "5010", but
         * as numbers 50 + 10 gives 60.
         */
        @SerializedName("real_amount")
        @Expose
        private String realAmount;
        @SerializedName("bonus_amount")
        @Expose
        private String bonusAmount;
        @SerializedName("winning_amount")
        @Expose
        private String winningAmount;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("date_added")
        @Expose
        private String dateAdded;

        public String getTransactionId() {
            return transactionId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTransDesc() {
            return transDesc;
        }

        public String getType() {
            return type;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getBonusAmount() {
            return bonusAmount;
        }

        public String getWinningAmount() {
            return winningAmount;
        }

        public String getStatus() {
            return status;
        }

        public String getDateAdded() {
            return dateAdded;
        }

    }

}
