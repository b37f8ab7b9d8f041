/*
 * Shows the user's notifications in a vertical list, filled by one request made when the screen is
 * created. The list gets its adapter only when the reply succeeds with a body. Otherwise the list
 * stays empty, and a network failure is only logged.
 */
package com.rendario.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendario.R;
import com.rendario.adapter.NotificationAdapter;
import com.rendario.model.request.NotificationRequest;
import com.rendario.model.response.NotificationResponse;
import com.rendario.utils.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's notifications, newest first.
 */
public class NotificationActivity extends BaseActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.notification_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The added_date and DESC arguments give the newest-first order. The two leading strings
        // are sent as they are.
        NotificationRequest notificationRequest = new NotificationRequest("20", "0", "added_date", "DESC");
        // getDataService is built with the saved token in BaseActivity.onCreate, so super.onCreate
        // must run before this call.
        getDataService.getNotificatons(notificationRequest).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    recyclerView.setAdapter(new NotificationAdapter(response.body().getData().getNotificationList()));
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                Functions.logThis("getNotificatons fail " + t);
            }
        });
    }
}
