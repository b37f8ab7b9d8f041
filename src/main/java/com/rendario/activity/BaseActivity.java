package com.rendario.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.network.GetDataService;
import com.rendario.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the app's screens. It builds the API service with the saved token once the screen is
 * created, and holds the loader, click and transition helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Every screen that is alive, so that a lost session can close them all.
     */
    private static final List<BaseActivity> activities = new ArrayList<>();
    private static final long CLICK_INTERVAL = 1000;
    private long lastClickTime = -CLICK_INTERVAL;

    protected GetDataService getDataService;
    protected String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        Pref.initializeInstance(this);
        token = Pref.getInstance().getAuthorizationToken();
        getDataService = RetrofitClient.createAPI(token, this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * Returns true when the last allowed click was long enough ago, so a double tap acts once.
     */
    public boolean buttonClickTime() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void startActivityWithAnimFade(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void finishActivityWithAnimFade() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onShowLoader(LinearLayout container) {
        // The container must hold iv_progress_loader, as in BaseFragment.
        ImageView gifImageView = container.findViewById(R.id.iv_progress_loader);
        Glide.with(container.getContext()).asGif().load(R.mipmap.ball_animation).into(gifImageView);
        container.setVisibility(View.VISIBLE);
    }

    public void onHideLoader(LinearLayout container) {
        container.setVisibility(View.GONE);
    }

    /**
     * Returns the currency prefix that goes in front of every amount.
     */
    public String getCurrency() {
        return getResources().getString(R.string.rupees);
    }

    /**
     * Closes every open screen. The network thread calls it when the session is lost, so the
     * screens are finished on the UI thread.
     */
    public void finishAllActivities() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseActivity activity : new ArrayList<>(activities)) {
                    activity.finish();
                }
            }
        });
    }
}
