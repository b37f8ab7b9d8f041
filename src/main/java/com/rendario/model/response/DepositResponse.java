package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user/finance/deposit: the new order.
 */
public class DepositResponse {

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

        @SerializedName("order_id")
        @Expose
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

    }

}
