/*
 * Reuses NotificationResponse.Data for its data object, so after parsing its notificationList is
 * null unless the reply sends one, and unreadCount is 0 when unread_count is absent.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/notification/update_read_all.
 */
public class GetReadAllResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("data")
    @Expose
    private NotificationResponse.Data data;

    public String getServiceName() {
        return serviceName;
    }

    public NotificationResponse.Data getData() {
        return data;
    }

}
