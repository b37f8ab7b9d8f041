/*
 * Pages one user's transaction history by user id, offset and limit, all strings and all set
 * through the constructor.
 */
package com.rendario.model.request;

import com.google.gson.annotations.SerializedName;

public class TransactionHistoryRequest {

    /**
     * Package-private with no setters, so code outside the package cannot change these after
     * construction.
     */
    @SerializedName("user_id")
    String user_id;

    @SerializedName("offset")
    String offset;


    @SerializedName("limit")
    String limit;

    public TransactionHistoryRequest(String user_id, String offset, String limit) {
        this.user_id = user_id;
        this.offset = offset;
        this.limit = limit;
    }
}
