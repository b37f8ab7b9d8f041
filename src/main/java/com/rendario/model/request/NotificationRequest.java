/*
 * Pages and sorts a notification list. Limit and offset choose the window, and sort_field with
 * sort_order choose the order, all four as strings.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationRequest {

    @SerializedName("limit")
    @Expose
    public String limit;
    @SerializedName("offset")
    @Expose
    public String offset;
    @SerializedName("sort_field")
    @Expose
    public String sortField;
    @SerializedName("sort_order")
    @Expose
    public String sortOrder;

    public NotificationRequest() {
    }

    /**
     * Parameters follow the field order: limit, offset, sort field, sort order; all are String, so
     * a swap compiles silently.
     */
    public NotificationRequest(String limit, String offset, String sortField, String sortOrder) {
        this.limit = limit;
        this.offset = offset;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

}
