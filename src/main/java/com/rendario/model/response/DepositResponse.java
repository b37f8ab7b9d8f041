/*
 * Gson reads the nested data object and its order_id; getData() returns null when the reply has no
 * data key, so check it before reading the order id.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/finance/deposit: the new order.
 */
public class DepositResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("order_id")
        @Expose
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

    }

}
