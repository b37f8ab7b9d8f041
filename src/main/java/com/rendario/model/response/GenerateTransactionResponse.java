/*
 * Gson maps data.transaction_id into the nested Data class, and no other keys of the reply are
 * read.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/finance/generateTransaction, also read (unused) for user/finance/update_order_status.
 */
public class GenerateTransactionResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when data has no transaction_id key; callers reach it through getData(), which is
         * itself null without a data object.
         */
        @SerializedName("transaction_id")
        @Expose
        private String transactionId;

        public String getTransactionId() {
            return transactionId;
        }

    }

}
