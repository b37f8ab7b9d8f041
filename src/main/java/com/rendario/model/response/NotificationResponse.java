/*
 * Gson maps data into Data, which holds the notification list and the unread count; each
 * NotificationList entry keeps its content as raw text for the caller to parse.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of user/notification/get_notification.
 */
public class NotificationResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Also the "data" of GetReadAllResponse, which carries only unread_count.
     */
    public static class Data {

        @SerializedName("notification_list")
        @Expose
        private List<NotificationList> notificationList;
        /**
         * A primitive int, so a missing unread_count reads as 0 rather than null; the read-all
         * reply's count is parsed into this same field.
         */
        @SerializedName("unread_count")
        @Expose
        private int unreadCount;

        public List<NotificationList> getNotificationList() {
            return notificationList;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

    }

    /**
     * content is a JSON object written as a string.
     */
    public static class NotificationList {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        /**
         * Gson does not parse inside this string; read it with a separate JSON parse, which fails
         * if the text is not valid JSON.
         */
        @SerializedName("content")
        @Expose
        private String content;

        public String getMessage() {
            return message;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public String getContent() {
            return content;
        }

    }

}
