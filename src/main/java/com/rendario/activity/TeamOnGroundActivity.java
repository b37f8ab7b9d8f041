/*
 * Shows a read-only preview of one saved team lineup. The screen shows both team names and flags,
 * the match date or a live countdown, and one slot per player with name, value and captain badge.
 * onCreate reads the intent extras in initData, which picks one of two Retrofit requests by the
 * startingActivity extra. The response is copied into arrayList or arrayListDatum and handed to
 * initPreviewViews or initMyTeamPreviewViews. Those bind every slot view, fill the single keeper
 * slot directly, and sort batsmen, bowlers and all-rounders into parallel name, value and badge
 * lists. setSelectedBatsman, setSelectedBowler and setSelectedAllRounder then spread those lists
 * over numbered slots, while the share button saves a screenshot and sends it through a chooser.
 */
package com.rendario.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.ProfilePictureView;
import com.rendario.R;
import com.rendario.model.request.LineupMasterIDResponse;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Inherits getDataService, the Retrofit service that both lineup requests go through. The
 * countdown it creates is cancelled in onDestroy.
 */
public class TeamOnGroundActivity extends BaseActivity {

    /**
     * Slot containers: one keeper, five batsmen, five bowlers and three all-rounders, fourteen in
     * all. The code here only ever sets them VISIBLE, so an unfilled slot keeps the visibility the
     * layout gives it.
     */
    RelativeLayout wkSelect, bat1Select, bat2Select, bat3Select, bat4Select, bat5Select,
            bow1Select, bow2Select, bow3Select, bow4Select, bow5Select, ar1Select, ar2Select, ar3Select;

    /**
     * Name labels, numbered to match the slot containers above. Slot n of a position shows entry
     * n-1 of that position's name list.
     */
    TextView wkSelectTv, bat1SelectTv, bat2SelectTv, bat3SelectTv, bat4SelectTv, bat5SelectTv,
            bow1SelectTv, bow2SelectTv, bow3SelectTv, bow4SelectTv, bow5SelectTv,
            ar1SelectTv, ar2SelectTv, ar3SelectTv;

    /**
     * Detail labels. Each shows a player's value followed by a space and either the credits or the
     * points string resource, depending on myContestType.
     */
    TextView tvWkdetail, tvBat1detail, tvBat2detail, tvBat3detail, tvBat4detail, tvBat5detail,
            tvBow1detail, tvBow2detail, tvBow3detail, tvBow4detail, tvBow5detail,
            tvAr1detail, tvAr2detail, tvAr3detail;

    /**
     * Captain badge labels. Every init pass hides them all, and only players whose code contains 1
     * or 2 get theirs shown again with "C" or "VC".
     */
    TextView tvWkcvc, tvBat1cvc, tvBat2cvc, tvBat3cvc, tvBat4cvc, tvBat5cvc,
            tvBow1cvc, tvBow2cvc, tvBow3cvc, tvBow4cvc, tvBow5cvc,
            tvAr1cvc, tvAr2cvc, tvAr3cvc;

    /**
     * Per-position name lists, cleared and refilled on each init pass. There is no keeper list
     * because the single keeper slot is written directly inside the loop.
     */
    ArrayList<String> batPlayerName = new ArrayList<>();
    ArrayList<String> bowPlayerName = new ArrayList<>();
    ArrayList<String> arPlayerName = new ArrayList<>();

    /**
     * Despite the name, these hold the salary for contest types 0 and 2 and the score for every
     * other type. Entry i belongs to the player at entry i of the matching name list, because both
     * are appended in the same loop step.
     */
    ArrayList<String> batPlayerSalary = new ArrayList<>();
    ArrayList<String> bowPlayerSalary = new ArrayList<>();
    ArrayList<String> arPlayerSalary = new ArrayList<>();

    /**
     * Raw captain codes, one appended per player in the same loop step as the name, so the same
     * index reaches both. The setSelected methods turn a code into a "C" or "VC" badge.
     */
    ArrayList<String> arCVC = new ArrayList<>();
    ArrayList<String> batCVC = new ArrayList<>();
    ArrayList<String> bowCVC = new ArrayList<>();

    /**
     * seasonScheduledDate is parsed as yyyy-MM-dd HH:mm:ss by both date formatting calls and by
     * DateUtils.CounterSheduleDate in getTimer. startingActivity chooses which request initData
     * sends.
     */
    String leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag, contestID, contestUniqueID, seasonGameUid,
            seasonScheduledDate, leagueId, startingActivity, arVCPlayer, arCPlayer, batVCPlayer, batCPlayer,
            bowCPlayer, bowVCPlayer, captain, vicecaptain, lineupMasterId, EntryFee;

    /**
     * Header views bound in onCreate. tvMatchDate and tvMatchTimer are toggled against each other
     * by getTimer, so at most one is visible after it runs.
     */
    TextView tvLeftTeamPreview, tvRightTeamPreview, tvMatchDate, tvMatchTimer;
    /**
     * Only one countdown is kept. getTimer cancels any earlier one before building a new one, and
     * onDestroy cancels the last.
     */
    CountDownTimer countDownTimer;
    /**
     * Loop cursors held as fields. They are reassigned on each iteration of the preview loops and
     * hold the last list entry afterwards.
     */
    LineupMasterIDResponse.Lineup player;
    LineupMasterResponse.Datum playerDatum;
    RoundedImageView rivLeftTeamFlag, rivRightTeamFlag;
    ImageView ivShare;
    /**
     * Set by saveBitmap and read by shareIt, so a save has to run before each share for the URI to
     * point at the new file.
     */
    File imagePath;
    /**
     * Read from the "myContestType" extra and 0 when absent. Types 0 and 2 show salaries with the
     * credits label; any other value shows scores with the points label.
     */
    int myContestType;
    /**
     * Compared with System.currentTimeMillis, so it is taken as epoch milliseconds. When the extra
     * is missing it is 0, the countdown is negative and the timer is never started.
     */
    long gameStartsIn;

    /**
     * arrayList holds the leaderboard response and arrayListDatum the user's own lineup. Each is
     * cleared before a new response is copied in.
     */
    ArrayList<LineupMasterIDResponse.Lineup> arrayList = new ArrayList<>();
    ArrayList<LineupMasterResponse.Datum> arrayListDatum = new ArrayList<>();

    /*Storage Permissions variables*/
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write storage are asked for together under request code 1 whenever write
     * access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call, here and in the init methods, or
        // every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_preview_layout);
        tvLeftTeamPreview = findViewById(R.id.tv_left_team);
        tvRightTeamPreview = findViewById(R.id.tv_right_team);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        tvMatchDate = findViewById(R.id.tv_match_date);
        ivShare = findViewById(R.id.iv_share);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        // initData has to run first: getTimer, the date formatting and the team header all read
        // fields it sets. It also sends the lineup request, whose reply arrives later.
        initData();
        // Chooses between the countdown and the plain date and sets their visibility. The text it
        // puts in the date view can be replaced by the next line.
        getTimer();
        // Runs after getTimer, so this two-line format replaces any date text getTimer wrote. The
        // visibility getTimer chose is kept, so when the countdown runs this text stays hidden.
        tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        tvLeftTeamPreview.setText(leftTeamName);
        tvRightTeamPreview.setText(rightTeamName);
        // Glide loads each flag from its URL or path without blocking, with the load tied to this
        // activity's lifecycle.
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
        // Called with the still-empty arrayList so that every slot view is bound, the share and
        // close listeners are set and the badges are hidden before any response. A response later
        // calls the init method again with players.
        initPreviewViews(arrayList);
    }


    void initData() {
        // Extras written by the screen that starts this one. A missing string extra leaves its
        // field null.
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
        contestID = getIntent().getStringExtra("contestID");
        contestUniqueID = getIntent().getStringExtra("contestUniqueID");
        myContestType = getIntent().getIntExtra("myContestType", 0);
        seasonGameUid = getIntent().getStringExtra("seasonGameUid");
        // The extra key "getGameStartsIn" is not the field's name, and the scheduled date below
        // uses "getSeasonScheduledDate"; a caller must use these exact keys.
        gameStartsIn = getIntent().getLongExtra("getGameStartsIn", 0);
        seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");
        leagueId = getIntent().getStringExtra("leagueId");
        startingActivity = getIntent().getStringExtra("startingActivity");
        lineupMasterId = getIntent().getStringExtra("lineupMasterId");

        // startingActivity has to be present, since equalsIgnoreCase is called on it and a null
        // extra throws. Only "leaderboard" and "myFragment" are recognised, ignoring case; any
        // other value sends no request and leaves the preview empty.
        if (startingActivity.equalsIgnoreCase("leaderboard")) {
            getTeamPlayers(lineupMasterId, seasonGameUid);
        } else if (startingActivity.equalsIgnoreCase("myFragment")) {
            getMyTeamPlayers(lineupMasterId, seasonGameUid);
        }

    }

    /**
     * Fetches another entry's lineup for the leaderboard path. The request is keyed by master id,
     * contest id, game uid and league id.
     */
    void getTeamPlayers(String lineupMasterId, String seasonGameUid) {
        Functions.logThis("getLineUpMasterPlayers: Ids " + lineupMasterId + " " + seasonGameUid);
        Call<LineupMasterIDResponse> call = getDataService.getLineupByMasterID(lineupMasterId, contestID, seasonGameUid, leagueId);
        // enqueue returns at once and runs the request off the main thread. On Android, Retrofit
        // delivers the callbacks on the main thread, which is why they can update views directly.
        call.enqueue(new Callback<LineupMasterIDResponse>() {
            @Override
            public void onResponse(Call<LineupMasterIDResponse> call, Response<LineupMasterIDResponse> response) {
                Functions.logThis("onResponse: getLineUpMasterPlayers" + response.message());
                // A non-2xx reply or an empty body is ignored, so the screen keeps whatever
                // preview it already shows.
                if (response.isSuccessful() && response.body() != null) {
                    // Clearing first makes a second response replace the list instead of appending
                    // to it.
                    if (!arrayList.isEmpty())
                        arrayList.clear();

                    arrayList.addAll(response.body().getData().getLineup());
                    // Rebuilds the whole preview from the new list: badges are reset, lists are
                    // refilled and slots are rewritten.
                    initPreviewViews(arrayList);
                    Log.e(ProfilePictureView.TAG, "onResponse: list size " + arrayList.size());
                }

            }

            @Override
            public void onFailure(Call<LineupMasterIDResponse> call, Throwable t) {
                // A network or parsing failure is only logged, and the preview stays as it was.
                Functions.logThis("onFailure: " + t.getMessage());

            }
        });
    }


    /**
     * Loads the user's own lineup, keyed only by game uid and master id. Its players show their
     * salary or score as the contest type says, as on the leaderboard.
     */
    void getMyTeamPlayers(String lineupMasterId, String seasonGameUid) {
        Functions.logThis("getLineUpMasterPlayers: Ids " + lineupMasterId + " " + seasonGameUid);
        // Unlike the leaderboard request, this one sends only the game uid and the master id.
        Call<LineupMasterResponse> call = getDataService.getLineupMasterData(seasonGameUid, lineupMasterId);
        call.enqueue(new Callback<LineupMasterResponse>() {
            @Override
            public void onResponse(Call<LineupMasterResponse> call, Response<LineupMasterResponse> response) {
                Functions.logThis("onResponse: getLineUpMasterPlayers" + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("getLineUpMasterPlayers: " + response.body().getData().size());
                    // The list is created with the field, so the check always passes; clearing
                    // lets a repeated response replace the old players.
                    if (arrayListDatum != null) {
                        arrayListDatum.clear();
                    }
                    arrayListDatum.addAll(response.body().getData());

                    Log.e(ProfilePictureView.TAG, "onResponse: list size " + arrayListDatum.size());
                    // The own-lineup path renders through initMyTeamPreviewViews, which reads the
                    // Datum model instead of the Lineup model.
                    initMyTeamPreviewViews(arrayListDatum);
                }

            }

            @Override
            public void onFailure(Call<LineupMasterResponse> call, Throwable t) {
                // Failures leave the empty preview from onCreate on screen.
                Functions.logThis("onFailure: " + t.getMessage());

            }
        });
    }

    /**
     * Chooses what the header shows. On the same day with time left, it shows a live hh:mm:ss
     * countdown to gameStartsIn. On the same day with no time left, it shows the date with the
     * year. On a different day, it shows a two-line date.
     */
    void getTimer() {

        Functions.logThis("gettimer " + seasonScheduledDate);
        Functions.logThis("gettimer " + gameStartsIn);
        // Loads the bundled digital-7m.ttf font from assets on every call and applies it in bold
        // to the timer.
        Typeface font = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        // Shows the raw millisecond value at first. The first tick replaces it when the countdown
        // runs, and the timer is hidden in the other branches.
        tvMatchTimer.setText(gameStartsIn + "");
        tvMatchTimer.setTypeface(font, Typeface.BOLD);
        String gameScheduledTime = seasonScheduledDate;
        long currentTime = System.currentTimeMillis();
        // Cancelling first keeps two timers from writing to the same view when getTimer is called
        // again.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // scheduledTime is used only for the day comparison; the countdown length comes from
        // gameStartsIn instead.
        long scheduledTime = DateUtils.CounterSheduleDate(gameScheduledTime);
        // For example, gameStartsIn equal to now plus 5,400,000 gives a 5,400,000 ms countdown,
        // which is one hour thirty minutes.
        long countDown = gameStartsIn - currentTime;
        long days = DateUtils.getDays(currentTime, scheduledTime);
        // Only when DateUtils.getDays reports zero days between now and the scheduled time is a
        // countdown considered at all.
        if (days == 0) {
            if (countDown > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);
                // Ticks once a second for countDown milliseconds, then calls onFinish.
                countDownTimer = new CountDownTimer(countDown, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each conversion gives a total in whole units. For 3,723,000 ms that is
                        // 3723 seconds, 62 minutes and 1 hour.
                        int seconds = Integer.valueOf("" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                        int minutes = Integer.valueOf("" + TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        int hours = Integer.valueOf("" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished));

                        // The remainders give the clock parts: 3723 % 60 = 3 seconds and 62 % 60 =
                        // 2 minutes, while hours stays 1, so the display is 01:02:03.
                        seconds = seconds % 60;
                        minutes = minutes % 60;
                        hours = hours % 60;

                        // Single digits get a leading zero, so 3 becomes "03" while 12 stays "12".
                        String second = (String.valueOf(seconds).length() < 2 ? "0" + String.valueOf(seconds) : "" + seconds);
                        String minute = (String.valueOf(minutes).length() < 2 ? "0" + String.valueOf(minutes) : "" + minutes);
                        String hour = (String.valueOf(hours).length() < 2 ? "0" + String.valueOf(hours) : "" + hours);
                        // The date view is hidden again on every tick, so it stays hidden while
                        // the countdown runs.
                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText(hour + ":" + minute.trim() + ":" + second.trim());
                    }

                    @Override
                    public void onFinish() {
                        // At zero the timer shows 00:00:00 and stays visible; it does not switch
                        // back to the date.
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);

                    }
                };
                countDownTimer.start();
            } else {
                // Same day but the start time has passed, so the timer is hidden and the date is
                // shown with its year.
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);
                tvMatchDate.setText(DateUtils.formateDate(gameScheduledTime, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }

        } else {
            // A different day shows the two-line date, the same pattern onCreate uses.
            tvMatchDate.setVisibility(View.VISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
            tvMatchDate.setText(DateUtils.formateDate(gameScheduledTime, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        }
    }

    // The countdown would tick on, holding this screen, until the match starts.
    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no tick reaches the views after teardown
        // starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Renders a leaderboard lineup. It rebinds every view, wires the share and close buttons,
     * hides all badges, clears the name and value lists, sorts players by position, then calls the
     * three setSelected methods.
     */
    void initPreviewViews(ArrayList<LineupMasterIDResponse.Lineup> list) {

        // Views are looked up again on every call, so the fields are valid even on the first call
        // from onCreate before any data arrives.
        wkSelect = findViewById(R.id.wk_select);
        bat1Select = findViewById(R.id.bat1_select);
        bat2Select = findViewById(R.id.bat2_select);
        bat3Select = findViewById(R.id.bat3_select);
        bat4Select = findViewById(R.id.bat4_select);
        bat5Select = findViewById(R.id.bat5_select);


        bow1Select = findViewById(R.id.bow1_select);
        bow2Select = findViewById(R.id.bow2_select);
        bow3Select = findViewById(R.id.bow3_select);
        bow4Select = findViewById(R.id.bow4_select);
        bow5Select = findViewById(R.id.bow5_select);

        ar1Select = findViewById(R.id.ar1_select);
        ar2Select = findViewById(R.id.ar2_select);
        ar3Select = findViewById(R.id.ar3_select);


        //cvc
        tvWkcvc = findViewById(R.id.tv_wk_cvc);
        // Badge lookups; they are hidden just below and shown again only for captains and
        // vice-captains.
        tvBat1cvc = findViewById(R.id.tv_bat1_cvc);
        tvBat2cvc = findViewById(R.id.tv_bat2_cvc);
        tvBat3cvc = findViewById(R.id.tv_bat3_cvc);
        tvBat4cvc = findViewById(R.id.tv_bat4_cvc);
        tvBat5cvc = findViewById(R.id.tv_bat5_cvc);

        tvBow1cvc = findViewById(R.id.tv_bow1_cvc);
        tvBow2cvc = findViewById(R.id.tv_bow2_cvc);
        tvBow3cvc = findViewById(R.id.tv_bow3_cvc);
        tvBow4cvc = findViewById(R.id.tv_bow4_cvc);
        tvBow5cvc = findViewById(R.id.tv_bow5_cvc);

        tvAr1cvc = findViewById(R.id.tv_ar1_cvc);
        tvAr2cvc = findViewById(R.id.tv_ar2_cvc);
        tvAr3cvc = findViewById(R.id.tv_ar3_cvc);

        wkSelectTv = findViewById(R.id.tv_wk_player_name);
        bat1SelectTv = findViewById(R.id.tv_bat1_player_name);
        bat2SelectTv = findViewById(R.id.tv_bat2_player_name);
        bat3SelectTv = findViewById(R.id.tv_bat3_player_name);
        bat4SelectTv = findViewById(R.id.tv_bat4_player_name);
        bat5SelectTv = findViewById(R.id.tv_bat5_player_name);

        bow1SelectTv = findViewById(R.id.tv_bow1_player_name);
        bow2SelectTv = findViewById(R.id.tv_bow2_player_name);
        bow3SelectTv = findViewById(R.id.tv_bow3_player_name);
        bow4SelectTv = findViewById(R.id.tv_bow4_player_name);
        bow5SelectTv = findViewById(R.id.tv_bow5_player_name);

        ar1SelectTv = findViewById(R.id.tv_ar1_player_name);
        ar2SelectTv = findViewById(R.id.tv_ar2_player_name);
        ar3SelectTv = findViewById(R.id.tv_ar3_player_name);

        tvWkdetail = findViewById(R.id.tv_wk_player_detail);
        tvBat1detail = findViewById(R.id.tv_bat1_player_detail);
        tvBat2detail = findViewById(R.id.tv_bat2_player_detail);
        tvBat3detail = findViewById(R.id.tv_bat3_player_detail);
        tvBat4detail = findViewById(R.id.tv_bat4_player_detail);
        tvBat5detail = findViewById(R.id.tv_bat5_player_detail);

        tvBow1detail = findViewById(R.id.tv_bow1_player_detail);
        tvBow2detail = findViewById(R.id.tv_bow2_player_detail);
        tvBow3detail = findViewById(R.id.tv_bow3_player_detail);
        tvBow4detail = findViewById(R.id.tv_bow4_player_detail);
        tvBow5detail = findViewById(R.id.tv_bow5_player_detail);

        tvAr1detail = findViewById(R.id.tv_ar1_player_detail);
        tvAr2detail = findViewById(R.id.tv_ar2_player_detail);
        tvAr3detail = findViewById(R.id.tv_ar3_player_detail);

        ImageView ivMenu = findViewById(R.id.iv_menu);
        // This local ivShare hides the field of the same name; the listener goes on the view found
        // here.
        ImageView ivShare = findViewById(R.id.iv_share);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for storage access if write access is missing. The request does not wait
                // for the user's answer.
                verifyStoragePermissions(TeamOnGroundActivity.this);
                // Continues only if write access is already granted, so a first tap that triggers
                // the prompt shares nothing and a second tap is needed.
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Bitmap b = null;
                    // Takes the screenshot now, so the shared image shows the preview as currently
                    // rendered.
                    b = takeScreenshot();
                    // shareIt runs only when the file was written, because it builds its URI from
                    // the imagePath that saveBitmap sets.
                    if (saveBitmap(b)) {
                        shareIt();
                    }

                }
            }
        });
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon closes the preview and returns to the previous screen.
                finish();
            }
        });


        //setting cvc visibility gone;
        tvWkcvc.setVisibility(GONE);
        // All badges start hidden on every pass. A badge from an earlier lineup cannot remain, and
        // a code with no 1, 2 or 0 shows nothing.
        tvWkcvc.setVisibility(GONE);
        tvBat1cvc.setVisibility(GONE);
        tvBat2cvc.setVisibility(GONE);
        tvBat3cvc.setVisibility(GONE);
        tvBat4cvc.setVisibility(GONE);
        tvBat5cvc.setVisibility(GONE);
        tvBow1cvc.setVisibility(GONE);
        tvBow2cvc.setVisibility(GONE);
        tvBow3cvc.setVisibility(GONE);
        tvBow4cvc.setVisibility(GONE);
        tvBow5cvc.setVisibility(GONE);
        tvAr1cvc.setVisibility(GONE);
        tvAr2cvc.setVisibility(GONE);
        tvAr3cvc.setVisibility(GONE);


        // Name and value lists are rebuilt from scratch for this list. A list from a second
        // response does not add to the first.
        batPlayerName.clear();
        bowPlayerName.clear();
        arPlayerName.clear();

        batPlayerSalary.clear();
        bowPlayerSalary.clear();
        arPlayerSalary.clear();

        Log.e("TAG", "initPreviewViews: " + list.size());
        // Each player is routed by position, ignoring case. A position other than WK, BAT, BOW or
        // AR is skipped without error.
        for (int i = 0; i < list.size(); i++) {

            player = list.get(i);
            Log.e("TAG", "initPreviewViews: loop " + player.getCaptain() + " " + player.getFirstName());

            // There is one keeper slot, so it is filled here directly. If the list had two WK
            // entries, the later one would overwrite the earlier.
            if (player.getPosition().equalsIgnoreCase("WK")) {
                wkSelect.setVisibility(VISIBLE);
                wkSelectTv.setText(player.getFirstName());
                // Codes are tested for 1, then 2, then 0, using contains. A code such as "12"
                // therefore shows "C", and a code with none of these keeps the badge hidden.
                if (player.getCaptain().contains("1")) {
                    //set captain text c
                    tvWkcvc.setVisibility(VISIBLE);
                    tvWkcvc.setText("C");
                } else if (player.getCaptain().contains("2")) {
                    //set vice captain text to vc
                    tvWkcvc.setVisibility(VISIBLE);
                    tvWkcvc.setText("VC");
                } else if (player.getCaptain().contains("0")) {
                    tvWkcvc.setVisibility(GONE);
                    tvWkcvc.setText("");
                }
                // contest types 0 and 2 show salary in credits, others show score in points
                if (myContestType==0||myContestType==2) {
                    tvWkdetail.setText(player.getSalary() + " " + getResources().getString(R.string.credits));
                } else {
                    tvWkdetail.setText(player.getScore() + " " + getResources().getString(R.string.points));
                }
            } else if (player.getPosition().equalsIgnoreCase("BAT")) {
                // A batsman's name, value and captain code are appended together, so one index
                // reaches all three in setSelectedBatsman.
                batPlayerName.add(player.getFirstName());
                if (myContestType==0||myContestType==2) {
                    batPlayerSalary.add(player.getSalary());
                } else {
                    batPlayerSalary.add(player.getScore());
                }
                batCVC.add(player.getCaptain());

            } else if (player.getPosition().equalsIgnoreCase("BOW")) {
                // Bowlers follow the same pattern into the bow lists, read later by
                // setSelectedBowler.
                bowPlayerName.add(player.getFirstName());
                if (myContestType==0||myContestType==2){
                    bowPlayerSalary.add(player.getSalary());
                } else {
                    bowPlayerSalary.add(player.getScore());
                }

                bowCVC.add(player.getCaptain());

            } else if (player.getPosition().equalsIgnoreCase("AR")) {
                // All-rounders go into the ar lists, which setSelectedAllRounder reads for up to
                // three slots.
                arPlayerName.add(player.getFirstName());
                if (myContestType==0||myContestType==2) {
                    arPlayerSalary.add(player.getSalary());
                } else {
                    arPlayerSalary.add(player.getScore());
                }
                arCVC.add(player.getCaptain());

            }
        }


        // Slots are filled only after the loop, when the list sizes are final, because each
        // setSelected method branches on the exact count.
        setSelectedBatsman();
        setSelectedBowler();
        setSelectedAllRounder();
    }

    /**
     * Same as initPreviewViews, but for the user's own lineup. As there, types 0 and 2 show the
     * salary in credits and the others the score in points; the share listener is not touched.
     */
    void initMyTeamPreviewViews(ArrayList<LineupMasterResponse.Datum> list) {

        // Binds the same views as initPreviewViews. The share listener is set only there, so on
        // this path it comes from the empty-list call in onCreate.
        wkSelect = findViewById(R.id.wk_select);
        bat1Select = findViewById(R.id.bat1_select);
        bat2Select = findViewById(R.id.bat2_select);
        bat3Select = findViewById(R.id.bat3_select);
        bat4Select = findViewById(R.id.bat4_select);
        bat5Select = findViewById(R.id.bat5_select);


        bow1Select = findViewById(R.id.bow1_select);
        bow2Select = findViewById(R.id.bow2_select);
        bow3Select = findViewById(R.id.bow3_select);
        bow4Select = findViewById(R.id.bow4_select);
        bow5Select = findViewById(R.id.bow5_select);

        ar1Select = findViewById(R.id.ar1_select);
        ar2Select = findViewById(R.id.ar2_select);
        ar3Select = findViewById(R.id.ar3_select);


        //cvc
        tvWkcvc = findViewById(R.id.tv_wk_cvc);
        tvBat1cvc = findViewById(R.id.tv_bat1_cvc);
        tvBat2cvc = findViewById(R.id.tv_bat2_cvc);
        tvBat3cvc = findViewById(R.id.tv_bat3_cvc);
        tvBat4cvc = findViewById(R.id.tv_bat4_cvc);
        tvBat5cvc = findViewById(R.id.tv_bat5_cvc);

        tvBow1cvc = findViewById(R.id.tv_bow1_cvc);
        tvBow2cvc = findViewById(R.id.tv_bow2_cvc);
        tvBow3cvc = findViewById(R.id.tv_bow3_cvc);
        tvBow4cvc = findViewById(R.id.tv_bow4_cvc);
        tvBow5cvc = findViewById(R.id.tv_bow5_cvc);

        tvAr1cvc = findViewById(R.id.tv_ar1_cvc);
        tvAr2cvc = findViewById(R.id.tv_ar2_cvc);
        tvAr3cvc = findViewById(R.id.tv_ar3_cvc);

        wkSelectTv = findViewById(R.id.tv_wk_player_name);
        bat1SelectTv = findViewById(R.id.tv_bat1_player_name);
        bat2SelectTv = findViewById(R.id.tv_bat2_player_name);
        bat3SelectTv = findViewById(R.id.tv_bat3_player_name);
        bat4SelectTv = findViewById(R.id.tv_bat4_player_name);
        bat5SelectTv = findViewById(R.id.tv_bat5_player_name);

        bow1SelectTv = findViewById(R.id.tv_bow1_player_name);
        bow2SelectTv = findViewById(R.id.tv_bow2_player_name);
        bow3SelectTv = findViewById(R.id.tv_bow3_player_name);
        bow4SelectTv = findViewById(R.id.tv_bow4_player_name);
        bow5SelectTv = findViewById(R.id.tv_bow5_player_name);

        ar1SelectTv = findViewById(R.id.tv_ar1_player_name);
        ar2SelectTv = findViewById(R.id.tv_ar2_player_name);
        ar3SelectTv = findViewById(R.id.tv_ar3_player_name);

        tvWkdetail = findViewById(R.id.tv_wk_player_detail);
        tvBat1detail = findViewById(R.id.tv_bat1_player_detail);
        tvBat2detail = findViewById(R.id.tv_bat2_player_detail);
        tvBat3detail = findViewById(R.id.tv_bat3_player_detail);
        tvBat4detail = findViewById(R.id.tv_bat4_player_detail);
        tvBat5detail = findViewById(R.id.tv_bat5_player_detail);

        tvBow1detail = findViewById(R.id.tv_bow1_player_detail);
        tvBow2detail = findViewById(R.id.tv_bow2_player_detail);
        tvBow3detail = findViewById(R.id.tv_bow3_player_detail);
        tvBow4detail = findViewById(R.id.tv_bow4_player_detail);
        tvBow5detail = findViewById(R.id.tv_bow5_player_detail);

        tvAr1detail = findViewById(R.id.tv_ar1_player_detail);
        tvAr2detail = findViewById(R.id.tv_ar2_player_detail);
        tvAr3detail = findViewById(R.id.tv_ar3_player_detail);

        ImageView ivMenu = findViewById(R.id.iv_menu);
        // The share icon is looked up but given no listener here.
        ImageView ivShare = findViewById(R.id.iv_share);

        // As in initPreviewViews, the menu icon closes the screen.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //setting cvc visibility gone;
        tvWkcvc.setVisibility(GONE);
        // Badges are hidden before the loop so that only this lineup's captain and vice-captain
        // badges end up shown.
        tvWkcvc.setVisibility(GONE);
        tvBat1cvc.setVisibility(GONE);
        tvBat2cvc.setVisibility(GONE);
        tvBat3cvc.setVisibility(GONE);
        tvBat4cvc.setVisibility(GONE);
        tvBat5cvc.setVisibility(GONE);
        tvBow1cvc.setVisibility(GONE);
        tvBow2cvc.setVisibility(GONE);
        tvBow3cvc.setVisibility(GONE);
        tvBow4cvc.setVisibility(GONE);
        tvBow5cvc.setVisibility(GONE);
        tvAr1cvc.setVisibility(GONE);
        tvAr2cvc.setVisibility(GONE);
        tvAr3cvc.setVisibility(GONE);


        // The name and value lists are cleared so these players replace any shown before.
        batPlayerName.clear();
        bowPlayerName.clear();
        arPlayerName.clear();

        batPlayerSalary.clear();
        bowPlayerSalary.clear();
        arPlayerSalary.clear();

        Log.e("TAG", "initPreviewViews: " + list.size());
        for (int i = 0; i < list.size(); i++) {

            // Datum exposes the same getters as Lineup, so the routing below matches the
            // leaderboard loop.
            playerDatum = list.get(i);
            Log.e("TAG", "initPreviewViews: loop " + playerDatum.getScore() + " " + playerDatum.getFirstName());

            if (playerDatum.getPosition().equalsIgnoreCase("WK")) {
                wkSelect.setVisibility(VISIBLE);
                wkSelectTv.setText(playerDatum.getFirstName());
                // The same badge rule: 1 is tested before 2 and before 0, using contains.
                if (playerDatum.getCaptain().contains("1")) {
                    //set captain text c
                    tvWkcvc.setVisibility(VISIBLE);
                    tvWkcvc.setText("C");
                } else if (playerDatum.getCaptain().contains("2")) {
                    //set vice captain text to vc
                    tvWkcvc.setVisibility(VISIBLE);
                    tvWkcvc.setText("VC");
                } else if (playerDatum.getCaptain().contains("0")) {
                    tvWkcvc.setVisibility(GONE);
                    tvWkcvc.setText("");
                }
                // the contest type gives both the value and its label
                if (myContestType != 0 && myContestType != 2) {
                    tvWkdetail.setText(playerDatum.getScore() + " " + getResources().getString(R.string.points));
                } else {
                    tvWkdetail.setText(playerDatum.getSalary() + " " + getResources().getString(R.string.credits));
                }
            } else if (playerDatum.getPosition().equalsIgnoreCase("BAT")) {
                batPlayerName.add(playerDatum.getFirstName());
                // Type 0 or 2 stores the salary and any other type the score. With myContestType
                // 2, for example, the salary is stored and later labelled with credits.
                batPlayerSalary.add(myContestType == 0 || myContestType == 2 ? playerDatum.getSalary() : playerDatum.getScore());
                batCVC.add(playerDatum.getCaptain());

            } else if (playerDatum.getPosition().equalsIgnoreCase("BOW")) {
                bowPlayerName.add(playerDatum.getFirstName());
                bowPlayerSalary.add(myContestType == 0 || myContestType == 2 ? playerDatum.getSalary() : playerDatum.getScore());
                bowCVC.add(playerDatum.getCaptain());

            } else if (playerDatum.getPosition().equalsIgnoreCase("AR")) {
                arPlayerName.add(playerDatum.getFirstName());
                arPlayerSalary.add(myContestType == 0 || myContestType == 2 ? playerDatum.getSalary() : playerDatum.getScore());
                arCVC.add(playerDatum.getCaptain());

            }
        }


        // Called after the loop so each method sees its full list count.
        setSelectedBatsman();
        setSelectedBowler();
        setSelectedAllRounder();
    }

    /**
     * Enables the drawing cache on the window's root view and returns its bitmap, so the image
     * covers the whole window, header and slots included.
     */
    public Bitmap takeScreenshot() {
        View rootView = getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    // saves the screenshot to external storage
    public boolean saveBitmap(Bitmap bitmap) {
        // Uses one fixed file, screenshot.jpg, at the root of external storage, so each save
        // overwrites the last one.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot" + ".jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // Compressed as JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // Flushing and closing before returning true means the file is complete before shareIt
            // hands its URI to another app.
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            // Failures are only logged, and false keeps the share step from sending the file.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            // I/O errors are logged in the same way, and the method falls through to return false.
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Shares the saved screenshot through an app chooser.
     */
    private void shareIt() {
        // Builds a file URI from the path saveBitmap just wrote. The default VM policy, as in
        // MyMatchesActivity, keeps the file:// URI from being rejected at target SDK 24 and above.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Points at the file saveBitmap just wrote, so this runs only after a successful save.
        Uri uri = Uri.fromFile(imagePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String bodyMessage = getString(R.string.share_join_text);
        // The subject is a fixed English string, while the body comes from the share_join_text
        // resource.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join My Contest");//optional
        shareIntent.putExtra(Intent.EXTRA_TEXT, bodyMessage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping in a chooser titled "Share via" shows the app picker instead of using a default
        // handler.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    private boolean hasPermission(String perm) {
        // Returns true only when the check gives PERMISSION_GRANTED for the given permission.
        return (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, perm));
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p/>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Static, so it takes the Activity to check against as a parameter instead of using this.
        Log.i("TAG", "verify storage perms");
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only a missing write permission triggers the request. When it is already granted, the
        // method does nothing and returns at once.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Fills batsman slots from batPlayerName, batPlayerSalary and batCVC. There is one branch per
     * exact count from 1 to 5, and each fills slots 1 through that count. A count of 0 or more
     * than 5 matches no branch and changes nothing.
     */
    void setSelectedBatsman() {

        // One batsman fills only slot 1, using entry 0 of each list.
        if (batPlayerName.size() == 1) {
            bat1Select.setVisibility(VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            // Any type other than 0 and 2 gets the points label. With type 1 and a stored value of
            // 45, for example, the text is 45, a space, then the points string.
            if (myContestType !=0&& myContestType != 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            // For example, code "2" sets the text to "VC" and shows the badge; code "0" hides it
            // and clears its text.
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(GONE);
                tvBat1cvc.setText("");
            }
        }
        // Two batsmen fill slots 1 and 2 from entries 0 and 1. Slots 3 to 5 are left as they were.
        if (batPlayerName.size() == 2) {
            bat1Select.setVisibility(VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(GONE);
                tvBat1cvc.setText("");
            }

            // Slot 2 follows the same value-label and badge rules as slot 1, using entry 1.
            bat2Select.setVisibility(VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(GONE);
                tvBat2cvc.setText("");
            }
        }
        // Three batsmen fill slots 1 to 3. Each slot repeats the same label choice and badge test
        // with its own index.
        if (batPlayerName.size() == 3) {
            bat1Select.setVisibility(VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(GONE);
                tvBat1cvc.setText("");
            }

            bat2Select.setVisibility(VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(GONE);
                tvBat2cvc.setText("");
            }

            // Slot 3 reads entry 2 of the name, value and code lists.
            bat3Select.setVisibility(VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(2).contains("0")) {
                tvBat3cvc.setVisibility(GONE);
                tvBat3cvc.setText("");
            }
        }

        // Four batsmen fill slots 1 to 4 from entries 0 to 3.
        if (batPlayerName.size() == 4) {
            bat1Select.setVisibility(VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(GONE);
                tvBat1cvc.setText("");
            }

            bat2Select.setVisibility(VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(GONE);
                tvBat2cvc.setText("");
            }

            bat3Select.setVisibility(VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(2).contains("0")) {
                tvBat3cvc.setVisibility(GONE);
                tvBat3cvc.setText("");
            }

            // Slot 4 reads entry 3 of each list.
            bat4Select.setVisibility(VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            if (myContestType !=0&& myContestType != 2) {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            } else {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(3).contains("0")) {
                tvBat4cvc.setVisibility(GONE);
                tvBat4cvc.setText("");
            }
        }

        // Five batsmen use every batting slot; slot n shows entry n-1. For example, with five
        // names the last one lands in slot 5.
        if (batPlayerName.size() == 5) {
            bat1Select.setVisibility(VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(GONE);
                tvBat1cvc.setText("");
            }

            bat2Select.setVisibility(VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(GONE);
                tvBat2cvc.setText("");
            }

            bat3Select.setVisibility(VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(2).contains("0")) {
                tvBat3cvc.setVisibility(GONE);
                tvBat3cvc.setText("");
            }

            bat4Select.setVisibility(VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            if (myContestType !=0&& myContestType != 2) {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            } else {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(3).contains("0")) {
                tvBat4cvc.setVisibility(GONE);
                tvBat4cvc.setText("");
            }

            // Slot 5 reads entry 4, the last index valid when the count is five.
            bat5Select.setVisibility(VISIBLE);
            bat5SelectTv.setVisibility(View.VISIBLE);
            bat5SelectTv.setText(batPlayerName.get(4));
            if (myContestType !=0&& myContestType != 2) {
                tvBat5detail.setText(batPlayerSalary.get(4) + " " + getResources().getString(R.string.points));
            } else {
                tvBat5detail.setText(batPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
            }
            if (batCVC.get(4).contains("1")) {
                tvBat5cvc.setText("C");
                tvBat5cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(4).contains("2")) {
                tvBat5cvc.setText("VC");
                tvBat5cvc.setVisibility(VISIBLE);
            } else if (batCVC.get(4).contains("0")) {
                tvBat5cvc.setVisibility(GONE);
                tvBat5cvc.setText("");
            }
        }
    }

    /**
     * Fills bowler slots from bowPlayerName, bowPlayerSalary and bowCVC. It branches on the exact
     * count from 1 to 5 with the same label and badge rules as the batsman method, and any other
     * count changes nothing.
     */
    void setSelectedBowler() {

        // One bowler fills slot 1 from entry 0.
        if (bowPlayerName.size() == 1) {
            bow1Select.setVisibility(VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            // Types 0 and 2 take the credits label; every other type takes the points label.
            if (myContestType !=0&& myContestType != 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            // A code containing 1 shows "C", else one containing 2 shows "VC", else one containing
            // 0 hides the badge.
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(GONE);
                tvBow1cvc.setText("");
            }
        }

        // Two bowlers fill slots 1 and 2.
        if (bowPlayerName.size() == 2) {
            bow1Select.setVisibility(VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(GONE);
                tvBow1cvc.setText("");
            }


            bow2Select.setVisibility(VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(GONE);
                tvBow2cvc.setText("");
            }
        }

        // Three bowlers fill slots 1 to 3 from entries 0 to 2.
        if (bowPlayerName.size() == 3) {
            bow1Select.setVisibility(VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(GONE);
                tvBow1cvc.setText("");
            }


            bow2Select.setVisibility(VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(GONE);
                tvBow2cvc.setText("");
            }

            bow3Select.setVisibility(VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(2).contains("0")) {
                tvBow3cvc.setVisibility(GONE);
                tvBow3cvc.setText("");
            }
        }

        // Four bowlers fill slots 1 to 4.
        if (bowPlayerName.size() == 4) {
            bow1Select.setVisibility(VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(GONE);
                tvBow1cvc.setText("");
            }


            bow2Select.setVisibility(VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(GONE);
                tvBow2cvc.setText("");
            }

            bow3Select.setVisibility(VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(2).contains("0")) {
                tvBow3cvc.setVisibility(GONE);
                tvBow3cvc.setText("");
            }

            // Slot 4 reads entry 3 of the bowler lists.
            bow4Select.setVisibility(VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            if (myContestType !=0&& myContestType != 2) {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            } else {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(3).contains("0")) {
                tvBow4cvc.setVisibility(GONE);
                tvBow4cvc.setText("");
            }
        }

        // Five bowlers fill every bowling slot, with slot n showing entry n-1.
        if (bowPlayerName.size() == 5) {
            bow1Select.setVisibility(VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(GONE);
                tvBow1cvc.setText("");
            }


            bow2Select.setVisibility(VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(GONE);
                tvBow2cvc.setText("");
            }

            bow3Select.setVisibility(VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(2).contains("0")) {
                tvBow3cvc.setVisibility(GONE);
                tvBow3cvc.setText("");
            }

            bow4Select.setVisibility(VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            if (myContestType !=0&& myContestType != 2) {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            } else {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(3).contains("0")) {
                tvBow4cvc.setVisibility(GONE);
                tvBow4cvc.setText("");
            }

            // Slot 5 reads entry 4, the last bowler.
            bow5Select.setVisibility(VISIBLE);
            bow5SelectTv.setVisibility(View.VISIBLE);
            bow5SelectTv.setText(bowPlayerName.get(4));
            if (myContestType !=0&& myContestType != 2) {
                tvBow5detail.setText(bowPlayerSalary.get(4) + " " + getResources().getString(R.string.points));
            } else {
                tvBow5detail.setText(bowPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
            }
            if (bowCVC.get(4).contains("1")) {
                tvBow5cvc.setText("C");
                tvBow5cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(4).contains("2")) {
                tvBow5cvc.setText("VC");
                tvBow5cvc.setVisibility(VISIBLE);
            } else if (bowCVC.get(4).contains("0")) {
                tvBow5cvc.setVisibility(GONE);
                tvBow5cvc.setText("");
            }
        }
    }

    /**
     * Fills up to three all-rounder slots from arPlayerName, arPlayerSalary and arCVC. It uses the
     * same label and badge rules, and any count other than 1, 2 or 3 changes nothing.
     */
    void setSelectedAllRounder() {

        // One all-rounder fills slot 1 from entry 0.
        if (arPlayerName.size() == 1) {
            ar1Select.setVisibility(VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            // The value label follows the same contest-type rule as the other positions.
            if (myContestType !=0&& myContestType != 2) {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            // The badge rule is the same here: 1 gives "C", 2 gives "VC" and 0 hides the badge.
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(0).contains("0")) {
                tvAr1cvc.setVisibility(GONE);
                tvAr1cvc.setText("");
            }
        }

        // Two all-rounders fill slots 1 and 2.
        if (arPlayerName.size() == 2) {
            ar1Select.setVisibility(VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(0).contains("0")) {
                tvAr1cvc.setVisibility(GONE);
                tvAr1cvc.setText("");
            }


            ar2Select.setVisibility(VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(1).contains("0")) {
                tvAr2cvc.setVisibility(GONE);
                tvAr2cvc.setText("");
            }
        }

        // Three all-rounders fill all three slots, the most this layout has for the position.
        if (arPlayerName.size() == 3) {
            ar1Select.setVisibility(VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            if (myContestType !=0&& myContestType != 2) {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            } else {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            }
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(0).contains("0")) {
                tvAr1cvc.setVisibility(GONE);
                tvAr1cvc.setText("");
            }

            ar2Select.setVisibility(VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            if (myContestType !=0&& myContestType != 2) {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            } else {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            }
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(1).contains("0")) {
                tvAr2cvc.setVisibility(GONE);
                tvAr2cvc.setText("");
            }

            // Slot 3 reads entry 2, the last valid index for a count of three.
            ar3Select.setVisibility(VISIBLE);
            ar3SelectTv.setVisibility(View.VISIBLE);
            ar3SelectTv.setText(arPlayerName.get(2));
            if (myContestType !=0&& myContestType != 2) {
                tvAr3detail.setText(arPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            } else {
                tvAr3detail.setText(arPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            }
            if (arCVC.get(2).contains("1")) {
                tvAr3cvc.setText("C");
                tvAr3cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(2).contains("2")) {
                tvAr3cvc.setText("VC");
                tvAr3cvc.setVisibility(VISIBLE);
            } else if (arCVC.get(2).contains("0")) {
                tvAr3cvc.setVisibility(GONE);
                tvAr3cvc.setText("");
            }
        }
    }
}
