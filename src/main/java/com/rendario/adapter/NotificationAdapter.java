/*
 * Shows each notification's message with its {{name}} placeholders filled from the JSON object in
 * the item's content, along with a reformatted date. Binding first parses the content into the
 * adapter's placeholder fields. It then substitutes those fields into the message in a fixed order
 * and writes the result to the card. The fields are shared by all rows, so each bind clears them
 * before parsing, and binds run one at a time on the UI thread.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.response.NotificationResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    List<NotificationResponse.NotificationList> notificationLists;
    /**
     * Scratch values for the row currently being bound; they carry no meaning from one bind to the
     * next.
     */
    String amount, contest_id, contest_unique_id, contest_name, user_rank, reason;
    /**
     * The substituted text for the current row, written to the message view at the end of
     * onBindViewHolder.
     */
    String completeMessage;

    public NotificationAdapter(List<NotificationResponse.NotificationList> notificationLists) {
        this.notificationLists = notificationLists;
    }


    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_notifications, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationResponse.NotificationList notificationList = notificationLists.get(position);
        String message = notificationList.getMessage();
        String date = notificationList.getAddedDate();
        Log.e("TAG", "onBindViewHolder: " + notificationList.getMessage());
        Functions.logThis("onBindViewHolder raw " + message);
        // Values come from this item's content only, never from an item bound before it.
        amount = contest_id = contest_unique_id = contest_name = user_rank = reason = null;
        try {
            // A key missing from the content leaves its field null. A JSONException, such as
            // content that is not a JSON object, is logged, and any field not yet read stays null,
            // so its placeholder shows as literal text.
            JSONObject jsonObject = new JSONObject(notificationList.getContent());
            if (jsonObject.has("amount")) {
                amount = jsonObject.getString("amount");
            }
            if (jsonObject.has("contest_id")) {
                contest_id = jsonObject.getString("contest_id");
            }
            if (jsonObject.has("contest_unique_id")) {
                contest_unique_id = jsonObject.getString("contest_unique_id");
            }
            if (jsonObject.has("contest_name")) {
                contest_name = jsonObject.getString("contest_name");
            }
            if (jsonObject.has("user_rank")) {
                user_rank = jsonObject.getString("user_rank");
            }
            if (jsonObject.has("reason")) {
                reason = jsonObject.getString("reason");
            }
            Log.e("data", "onBindViewHolder: contestName " + jsonObject.toString());
            Log.e("data", "onBindViewHolder: field " + amount);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "onBindViewHolder: failure" + e.getMessage());
        }

        // Start from the raw text so a message without placeholders doesn't show the previous item's text
        completeMessage = message;
        // Each step writes its replacement back into message, so the substitutions accumulate. For
        // example, "Won {{amount}} in {{contest_name}}" with amount "50" and contest_name "Mega"
        // becomes "Won 50 in {{contest_name}}" and then "Won 50 in Mega". String.replace swaps
        // every occurrence, and a placeholder whose value is null is left in place.
        if (message.contains("{{amount}}")) {
            if (amount != null) {
                completeMessage = message.replace("{{amount}}", amount);
                message = message.replace("{{amount}}", amount);
            }
        }
        if (message.contains("{{contest_id}}")) {
            if (contest_id != null) {
                completeMessage = message.replace("{{contest_id}}", contest_id);
                message = message.replace("{{contest_id}}", contest_id);
            }
        }
        if (message.contains("{{contest_unique_id}}")) {
            if (contest_unique_id != null) {
                completeMessage = message.replace("{{contest_unique_id}}", contest_unique_id);
                message = message.replace("{{contest_unique_id}}", contest_unique_id);
            }
        }
        if (message.contains("{{contest_name}}")) {
            if (contest_name != null) {
                completeMessage = message.replace("{{contest_name}}", contest_name);
                message = message.replace("{{contest_name}}", contest_name);
            }
        }
        if (message.contains("{{user_rank}}")) {
            if (user_rank != null) {
                completeMessage = message.replace("{{user_rank}}", user_rank);
                message = message.replace("{{user_rank}}", user_rank);
            }
        }
        if (message.contains("{{reason}}")) {
            if (reason != null) {
                completeMessage = message.replace("{{reason}}", reason);
                message.replace("{{reason}}", reason);
            }
        }

        holder.tv_Message.setText(completeMessage);
        // DateUtils converts the date from the stored "yyyy-MM-dd HH:mm:ss" pattern into two
        // lines: weekday, day and month on the first, and 12-hour time with AM/PM on the second.
        holder.tvNotificationDate.setText(DateUtils.formateDate(date, "yyyy-MM-dd HH:mm:ss", "EEE, dd MMM\nhh:mm a"));
    }

    @Override
    public int getItemCount() {
        return notificationLists.size();
    }

    /**
     * Holds the message and date views, looked up once when the card is inflated.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Message, tvNotificationDate;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            tv_Message = itemView.findViewById(R.id.notification_message);
            tvNotificationDate = itemView.findViewById(R.id.tv_notification_date);
        }
    }
}
