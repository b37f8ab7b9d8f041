/*
 * Payment transaction body naming the gateway, order, amount, phone, email and two URLs, with
 * product_info fixed by the constructor. Fields carry only @SerializedName and are set only
 * through the single constructor.
 */
package com.rendario.model.request;

import com.google.gson.annotations.SerializedName;

public class GenerateTransactionRequest {

    /**
     * The Java name differs from the JSON key; only the annotation value decides the key that is
     * sent.
     */
    @SerializedName("payment_gateway_id")
    String gateway_id;

    @SerializedName("order_id")
    String order_id;

    @SerializedName("txn_amount")
    String txn_amount;

    @SerializedName("phone")
    String phone;

    @SerializedName("furl")
    String fUrl;

    @SerializedName("surl")
    String sUrl;

    @SerializedName("email")
    String email;

    @SerializedName("product_info")
    String product_info;

    public GenerateTransactionRequest(String gateway_id, String order_id, String txn_amount, String phone, String fUrl, String sUrl, String email) {
        this.gateway_id = gateway_id;
        this.order_id = order_id;
        this.txn_amount = txn_amount;
        this.phone = phone;
        this.fUrl = fUrl;
        this.sUrl = sUrl;
        this.email = email;
        // Set here rather than passed in, so every instance sends product_info as "pay_deposit".
        product_info = "pay_deposit";
    }
}
