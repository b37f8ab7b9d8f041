/*
 * Shows one match's header, lists the user's lineups for that game, and lets the user join a
 * contest with one lineup or preview a lineup as a full-screen team sheet. onCreate reads the
 * match and contest details from the launching intent, starts the countdown or date display and
 * requests the lineups. The adapter then calls back here: onCardClick stores the chosen
 * lineupMasterId and enables Join. Join checks the balance and then either calls onGameJoin or
 * opens FundActivity. onClickPreview loads that lineup's players into arrayList, sorts them by
 * role into parallel name, salary and captain-flag lists, and writes them into the preview
 * dialog's fixed slots. Join stays disabled until a card is tapped, so lineupMasterId is set
 * before onGameJoin sends it.
 */
package com.rendario.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.ProfilePictureView;
import com.rendario.R;
import com.rendario.adapter.SelectTeamAdapter;
import com.rendario.db.Pref;
import com.rendario.model.request.GetUserLineupListRequest;
import com.rendario.model.response.GetUserLineupListResponse;
import com.rendario.model.response.JoinGameResponse;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.model.response.UserBalenceResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own SelectTeamAdapter.Listener, so card taps and preview taps in the lineup
 * list arrive here as onCardClick and onClickPreview.
 */
public class SelectTeamActivity extends BaseActivity implements SelectTeamAdapter.Listener {

    /**
     * Request code sent with the storage permission request in verifyStoragePermissions. Any
     * permission result callback would see this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write storage are requested together, although only the write permission is checked
     * before a share.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Header views of the main layout. btnCreateTeam and btnJoin are TextViews that act as
     * buttons.
     */
    TextView tvLeftTeamName, tvRightTeamName, tvMatchTimer, tvMatchDate, tvWalletBalance, tvEntryFee, btnCreateTeam, btnJoin;
    /*preview*/
    TextView tvWkdetail, tvBat1detail, tvBat2detail, tvBat3detail, tvBat4detail, tvBat5detail, tvBow1detail, tvBow2detail, tvBow3detail, tvBow4detail, tvBow5detail, tvAr1detail, tvAr2detail, tvAr3detail, wkSelectTv, bat1SelectTv, bat2SelectTv, bat3SelectTv, bat4SelectTv,
            bat5SelectTv, bow1SelectTv, bow2SelectTv, bow3SelectTv, bow4SelectTv, bow5SelectTv, ar1SelectTv, ar2SelectTv, ar3SelectTv;
    /**
     * Flag images for both teams, loaded with Glide from the URLs passed in the intent.
     */
    RoundedImageView rivLeftTeamFlag, rivRightTeamFlag;
    /**
     * Most of these come from the intent in initData. totalBalance comes from Pref. lineupMasterId
     * is set by onCardClick, and joinErrorMsg is the server's global_error text from a failed
     * join.
     */
    String leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag, leagueId, seasonGameUid, seasonScheduledDate, totalBalance, entryFee, contestId, vicecaptain, captain, lineupMasterId, joinErrorMsg;
    /**
     * Kept as a field so that getTimer can cancel an earlier countdown and onDestroy can stop the
     * running one.
     */
    CountDownTimer countDownTimer;
    RecyclerView recyclerView;
    ImageView ivMenu;
    /**
     * Same object as this. It is handed to the adapter so the adapter's callbacks come back to
     * this activity.
     */
    SelectTeamAdapter.Listener listener;
    SelectTeamAdapter selectTeamAdapter;
    /**
     * The adapter is built over this very list instance. getMyTeamsLineup refills it in place and
     * notifies the adapter instead of replacing it, and that is how the displayed list changes.
     */
    ArrayList<GetUserLineupListResponse.Datum> datumArrayList = new ArrayList<>();
    /**
     * Both dialogs are created once in onCreate. Their content view is set again each time they
     * are shown, so their child views are looked up again after every setContentView.
     */
    Dialog dialogPreview, dialogAlreadyJoined;
    /**
     * Holds the player being sorted in initPreviewViews' loop. After the loop it keeps the last
     * player of the lineup.
     */
    LineupMasterResponse.Datum player;
    /**
     * Captain badges for each preview slot. Each shows "C" or "VC" when the player's captain value
     * contains "1" or "2".
     */
    TextView tvBat1cvc, tvBat2cvc, tvBat3cvc, tvBat4cvc, tvBat5cvc, tvBow1cvc, tvBow2cvc, tvBow3cvc, tvBow4cvc, tvBow5cvc, tvAr1cvc, tvAr2cvc, tvAr3cvc, tvWkcvc;
    /**
     * Match start as epoch milliseconds, compared against System.currentTimeMillis in getTimer. It
     * is 0 when the intent has no such extra.
     */
    long gameStartsIn;
    /**
     * Set by saveBitmap and read by shareIt, so a share works only after a save has run.
     */
    File imagePath;
    /**
     * Real plus winning amount from the latest balance response. It stays 0 until Join has been
     * tapped, and that value is what Create Team passes on.
     */
    double userBalance;
    RelativeLayout wkSelect, bat1Select, bat2Select, bat3Select, bat4Select, bat5Select, bow1Select, bow2Select, bow3Select, bow4Select, bow5Select, ar1Select, ar2Select, ar3Select;
    /**
     * The next six lists run in parallel by index for each role. Index i of the name list and
     * index i of the salary list belong to the same player.
     */
    ArrayList<String> batPlayerName = new ArrayList<>();
    ArrayList<String> bowPlayerName = new ArrayList<>();
    ArrayList<String> arPlayerName = new ArrayList<>();
    ArrayList<String> batPlayerSalary = new ArrayList<>();
    ArrayList<String> bowPlayerSalary = new ArrayList<>();
    ArrayList<String> arPlayerSalary = new ArrayList<>();

    /**
     * Raw captain values, parallel to the name lists above. A value containing "1" marks the
     * captain and one containing "2" the vice-captain.
     */
    ArrayList<String> arCVC = new ArrayList<>();
    ArrayList<String> batCVC = new ArrayList<>();
    ArrayList<String> bowCVC = new ArrayList<>();
    /**
     * Players of the lineup being previewed. getTeamPlayers refills it, and initPreviewViews reads
     * it.
     */
    ArrayList<LineupMasterResponse.Datum> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById below searches it.
        setContentView(R.layout.activity_select_team);
        initViews();
        // initData must run before getTimer and before the header texts below, since both read the
        // fields it fills from the intent.
        initData();
        totalBalance = Pref.getInstance().getTotalBalance();
        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(v -> finish());
        // Join starts disabled with the disabled background. Only onCardClick enables it, which
        // makes sure lineupMasterId exists before onGameJoin uses it.
        btnJoin.setEnabled(false);
        btnJoin.setBackground(getDrawable(R.drawable.bg_button_disable));
        // Picks between a live countdown and a formatted date, based on seasonScheduledDate and
        // gameStartsIn.
        getTimer();
        listener = this;
        // The adapter shares datumArrayList, so getMyTeamsLineup's response only has to refill
        // that list and notify the adapter.
        selectTeamAdapter = new SelectTeamAdapter(datumArrayList, listener);
        // A full-screen theme with no title bar, so the preview covers the whole screen and a
        // screenshot of its window shows the whole team sheet.
        dialogPreview = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialogAlreadyJoined = new Dialog(this);
        recyclerView = findViewById(R.id.recycler_view_team);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectTeamAdapter);
        // Passes the match and contest details on to CreateTeamActivity. It then finishes this
        // screen, so this screen is not left behind it in the back stack. userBalance is passed as
        // it stands, which is 0 if Join was never tapped.
        btnCreateTeam.setOnClickListener(v -> {
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("leftTeamName", leftTeamName);
            intent.putExtra("rightTeamName", rightTeamName);
            intent.putExtra("leftTeamFlag", leftTeamFlag);
            intent.putExtra("rightTeamFlag", rightTeamFlag);
            intent.putExtra("leagueId", leagueId);
            intent.putExtra("seasonGameUid", seasonGameUid);
            intent.putExtra("entryFee", entryFee);
            intent.putExtra("contestId", contestId);
            intent.putExtra("userBalance", userBalance);
            intent.putExtra("getGameStartsIn", gameStartsIn);
            intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
            startActivity(intent);
            finish();
        });
        // The balance is fetched again on every Join tap rather than taken from totalBalance, so
        // the join decision uses the server's current amounts.
        btnJoin.setOnClickListener(v -> getUserBalance());
        // Asynchronous. The list is empty until the response arrives, while the header below is
        // filled straight away.
        getMyTeamsLineup();
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
        // entryFee is already the bare amount, so a fee sent as "₹ 50" ends up shown as "₹ 50"
        // rather than "₹ ₹ 50".
        tvEntryFee.setText("₹ " + entryFee);
        // totalBalance is the stored value from Pref, which may differ from the amount
        // getUserBalance fetches later.
        tvWalletBalance.setText("₹ " + totalBalance);
    }


    /**
     * Binds only the main layout's header views. The preview views live in the dialog and are
     * bound by initPreviewViews.
     */
    void initViews() {
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        tvMatchDate = findViewById(R.id.tv_match_date);
        tvWalletBalance = findViewById(R.id.tv_wallet_balance);
        tvEntryFee = findViewById(R.id.tv_entry_fee);
        btnCreateTeam = findViewById(R.id.btn_create_team);
        btnJoin = findViewById(R.id.btn_join);

    }


    /**
     * Copies the launching intent's extras into fields. The entryFee extra is required, because
     * replace is called on it directly and a missing extra would throw.
     */
    void initData() {
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
        seasonGameUid = getIntent().getStringExtra("seasonGameUid");
        leagueId = getIntent().getStringExtra("leagueId");
        // Defaults to 0 when absent. getTimer then sees a negative difference and shows the date
        // instead of a countdown.
        gameStartsIn = getIntent().getLongExtra("getGameStartsIn", 0);
        seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");
        // LeagueDetailsActivity sends the displayed fee ("₹ 50"), the contest card's Join the raw
        // one ("50"); both are kept as the bare amount.
        entryFee = getIntent().getStringExtra("entryFee").replace("₹", "").trim();
        contestId = getIntent().getStringExtra("contestId");

    }

    /**
     * Loads the user's lineups for seasonGameUid into the list shown by the adapter. The loader is
     * hidden when the answer comes, or the request fails.
     */
    void getMyTeamsLineup() {
        // The loader is shown over layout_container, and both callbacks hide it again.
        LinearLayout linearLayout = findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        GetUserLineupListRequest getUserLineupListRequest = new GetUserLineupListRequest(seasonGameUid);
        getDataService.getUserLineupList(getUserLineupListRequest).enqueue(new Callback<GetUserLineupListResponse>() {
            @Override
            public void onResponse(Call<GetUserLineupListResponse> call, Response<GetUserLineupListResponse> response) {
                onHideLoader(linearLayout);
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    if (datumArrayList != null) {
                        // Clearing first keeps a repeated load from listing the same lineups
                        // twice.
                        datumArrayList.clear();
                    }
                    Functions.logThis("onResponse: getMyTeamsLineup " + response.body().getData().size());
                    datumArrayList.addAll(response.body().getData());
                    // Without this notification the RecyclerView would keep drawing the old list
                    // contents.
                    selectTeamAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetUserLineupListResponse> call, Throwable t) {
                onHideLoader(linearLayout);
                // Failure shows only a toast and leaves the current list as it is.
                Toast.makeText(SelectTeamActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the players of one lineup and opens the preview when they arrive. Note that the
     * service takes lineupMasterId first and lineupId second, the reverse of this method's
     * parameters.
     */
    void getTeamPlayers(String lineupId, String lineupMasterId) {
        Functions.logThis("getLineUpMasterPlayers: Ids " + lineupId + " " + lineupMasterId);
        getDataService.getLineupMasterData(lineupMasterId, lineupId).enqueue(new Callback<LineupMasterResponse>() {
            @Override
            public void onResponse(Call<LineupMasterResponse> call, Response<LineupMasterResponse> response) {
                Functions.logThis("onResponse: getLineUpMasterPlayers" + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("getLineUpMasterPlayers: " + response.body().getData().size());
                    if (arrayList != null) {
                        // Clearing first keeps players from a previous preview from mixing into
                        // this one.
                        arrayList.clear();
                    }
                    arrayList.addAll(response.body().getData());
                    // Must follow the addAll, because initPreviewViews sorts arrayList into the
                    // slots as soon as it is called.
                    onShowPreview();
                    Log.e(ProfilePictureView.TAG, "onResponse: list size " + arrayList.size());
                }
            }

            @Override
            public void onFailure(Call<LineupMasterResponse> call, Throwable t) {
                // On failure the error is only logged and no preview opens.
                Functions.logThis("onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Chooses the header's timing display. When DateUtils reports zero days to the scheduled date
     * and the start is still ahead, an hh:mm:ss countdown runs. When it is the same day but the
     * start has passed, the full date and time are shown. On any other day a two-line date is
     * shown.
     */
    void getTimer() {
        Functions.logThis("gettimer " + seasonScheduledDate);
        Functions.logThis("gettimer " + gameStartsIn);
        // The digital-7m.ttf asset gives the countdown its digital-clock look, and it is applied
        // in bold.
        Typeface type = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        // Shows the raw millisecond value until the first tick overwrites it.
        tvMatchTimer.setText("" + gameStartsIn);
        tvMatchTimer.setTypeface(type, Typeface.BOLD);
        String scheduledDate = seasonScheduledDate;
        long timeStamp = System.currentTimeMillis();
        // Cancelling first keeps two timers from writing to the same TextView if getTimer runs
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Milliseconds left until the match. A missing gameStartsIn of 0 makes this negative.
        long diffMillis = gameStartsIn - timeStamp;
        // Whole days between now and the scheduled date, as computed by DateUtils after it parses
        // seasonScheduledDate.
        long diffDays = DateUtils.getDays(timeStamp, DateUtils.CounterSheduleDate(scheduledDate));

        if (diffDays == 0) {
            if (diffMillis > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);
                // Ticks once a second for diffMillis. Each tick recomputes the display from the
                // remaining milliseconds rather than counting down by itself.
                countDownTimer = new CountDownTimer(diffMillis, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // The whole-unit totals are reduced below. For example, 3,725,000 ms gives
                        // 3725 seconds, 62 minutes and 1 hour, which become 5, 2 and 1 and display
                        // as "01:02:05".
                        int seconds = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                        int minutes = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        int hours = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                        seconds = seconds % 60;
                        minutes = minutes % 60;
                        // Hours are taken modulo 60, which leaves any count under 60 unchanged.
                        hours = hours % 60;
                        // Pads single digits with a leading zero, so 5 seconds shows as "05".
                        String get_seconds = String.valueOf(seconds).length() < 2 ? "0" + String.valueOf(seconds) : "" + seconds;
                        String get_minutes = String.valueOf(minutes).length() < 2 ? "0" + String.valueOf(minutes) : "" + minutes;
                        String get_hours = String.valueOf(hours).length() < 2 ? "0" + String.valueOf(hours) : "" + hours;
                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText(get_hours + ":" + get_minutes.trim() + ":" + get_seconds.trim());
                    }

                    public void onFinish() {
                        // The match has started, so the display is pinned at zero instead of
                        // showing the last tick's value.
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            } else {
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);
                // Expects seasonScheduledDate as "yyyy-MM-dd HH:mm:ss" and shows it in full on one
                // line, since the start time has already passed today.
                tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));

            }
        } else {
            tvMatchDate.setVisibility(View.VISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
            // On a different day the date is split over two lines, with the weekday and date first
            // and the time second.
            tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        }
    }

    // The countdown would tick on, holding this screen, until the match starts.
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A card tap records which lineup will be sent to onGameJoin and enables Join. Each tap
     * replaces the previous choice.
     */
    @Override
    public void onCardClick(String lineupMasterId) {
        this.lineupMasterId = lineupMasterId;
        btnJoin.setEnabled(true);
        btnJoin.setBackground(getDrawable(R.drawable.bg_button));
    }

    /**
     * Previewing does not change the lineup chosen for joining. It only loads and shows the tapped
     * lineup's players.
     */
    @Override
    public void onClickPreview(String lineupId, String lineupMasterId) {
        getTeamPlayers(lineupId, lineupMasterId);
    }

    /**
     * Fetches the user's balance and decides whether to join or to ask for funds. The usable
     * balance is the real amount plus the winning amount. Because initData already removed every ₹
     * from entryFee, the else branch makes the decision. For example, real 30 and winning 25 give
     * 55, which meets a fee of 50, so the join goes ahead. A fee of 60 opens FundActivity instead.
     * entryFee must parse as a number.
     */
    void getUserBalance() {
        String user_id = Pref.getInstance().getUserId();
        getDataService.getUsertBalence(user_id).enqueue(new Callback<UserBalenceResponse>() {
            @Override
            public void onResponse(Call<UserBalenceResponse> call, Response<UserBalenceResponse> response) {
                Functions.logThis("onResponse: " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("onResponse: getUserBalance " + response.body().getData().getUserBalance().getRealAmount());
                    // Real and winning amounts are added together, so winnings count toward the
                    // entry fee.
                    userBalance = response.body().getData().getUserBalance().getRealAmount() + response.body().getData().getUserBalance().getWinningAmount();
                    Log.e(ProfilePictureView.TAG, "onResponse: totalAmount " + userBalance);
                    if (entryFee != null && entryFee.contains("₹")) {
                        entryFee = entryFee.replace("₹", "");
                        if (userBalance >= Double.parseDouble(entryFee)) {
                            onGameJoin();
                        }
                    } else {
                        if (userBalance >= Double.parseDouble(entryFee)) {
                            onGameJoin();
                        } else {
                            // FundActivity receives the match details and timerFlag. This activity
                            // is not finished, so returning from FundActivity comes back here.
                            Intent intent = new Intent(SelectTeamActivity.this, FundActivity.class);
                            intent.putExtra("getGameStartsIn", gameStartsIn);
                            intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
                            intent.putExtra("entryFee", entryFee);
                            intent.putExtra("leftTeamName", leftTeamName);
                            intent.putExtra("rightTeamName", rightTeamName);
                            intent.putExtra("leftTeamFlag", leftTeamFlag);
                            intent.putExtra("rightTeamFlag", rightTeamFlag);
                            intent.putExtra("timerFlag", true);
                            startActivity(intent);
                        }


                    }
                }
            }

            // A network failure leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(Call<UserBalenceResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Joins contestId with the lineupMasterId chosen through onCardClick. On success it toasts the
     * server's message and closes this screen. On HTTP 500 it reads global_error from the JSON
     * error body, and only the "already joined" message opens a dialog. Any other error text is
     * logged and kept in joinErrorMsg without being shown.
     */
    void onGameJoin() {
        getDataService.onJoinGame(lineupMasterId, contestId).enqueue(new Callback<JoinGameResponse>() {
            @Override
            public void onResponse(Call<JoinGameResponse> call, Response<JoinGameResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("onResponse: onGameJoin" + response.body().getMessage());
                    Toast.makeText(SelectTeamActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (response.code() == 500) {

                    try {
                        try {
                            // The error body is read once, as a string, and parsed as JSON. A
                            // missing global_error key throws JSONException, which is caught
                            // below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.e("data", "error msg: " + jObjError.getString("global_error"));
                            joinErrorMsg = jObjError.getString("global_error");
                            // Matches by substring, so the server's text must contain this exact
                            // phrase for the dialog to appear.
                            if (joinErrorMsg.contains("You already joined this contest by selected lineup")) {
                                onShowDialog();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(Call<JoinGameResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Tells the user this lineup is already in the contest. Setting the content view again on each
     * call rebinds the OK button, which only dismisses the dialog.
     */
    void onShowDialog() {
        dialogAlreadyJoined.setContentView(R.layout.popup_already_joined_contest);
        Log.e("TAG", "onShowDialog: ");
        TextView okBtn = dialogAlreadyJoined.findViewById(R.id.tv_ok);
        okBtn.setOnClickListener(v -> dialogAlreadyJoined.dismiss());
        dialogAlreadyJoined.show();
    }

    /**
     * Fills and shows the lineup preview dialog. It sets the content view, then calls
     * initPreviewViews, which fills the player slots and shows the dialog, and then writes the
     * match header into the dialog's own views.
     */
    void onShowPreview() {
        dialogPreview.setContentView(R.layout.popup_preview_layout);
        initPreviewViews();
        // These locals shadow the activity's fields with the same names. They point at the
        // dialog's copies of those view ids, not at the main layout.
        TextView tvLeftTeamName = dialogPreview.findViewById(R.id.tv_left_team);
        TextView tvRightTeamName = dialogPreview.findViewById(R.id.tv_right_team);
        RoundedImageView ivLeftTeamFlag = dialogPreview.findViewById(R.id.iv_left_flag);
        RoundedImageView ivRightTeamFlag = dialogPreview.findViewById(R.id.iv_right_flag);
        TextView tvMatchDate = dialogPreview.findViewById(R.id.tv_match_date);
        ImageView ivShare = dialogPreview.findViewById(R.id.iv_share);
        // The permission request is asynchronous, so the check right after it passes only if the
        // permission was already granted. On the first tap the request is made and nothing is
        // shared, and a later tap shares.
        ivShare.setOnClickListener(v -> {
            verifyStoragePermissions(SelectTeamActivity.this);
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The screenshot is saved and then shared. shareIt runs only when saveBitmap
                // reports success, since it reads the imagePath that the save set.
                Bitmap bitmap = takeScreenshot(dialogPreview);
                if (saveBitmap(bitmap)) {
                    shareIt();
                }
            }
        });
        // The same two-line date format as the header uses for another day.
        tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(ivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(ivRightTeamFlag);

    }

    /**
     * Binds every slot view in the freshly set preview layout, then sorts arrayList by position.
     * The single WK slot is written directly, so a second WK would overwrite the first. BAT, BOW
     * and AR players are collected into parallel lists, and any other position is ignored. Finally
     * it fills the role slots and shows the dialog. Badges use the captain value: containing "1"
     * gives "C", else containing "2" gives "VC", so "12" shows "C".
     */
    void initPreviewViews() {
        wkSelect = dialogPreview.findViewById(R.id.wk_select);
        bat1Select = dialogPreview.findViewById(R.id.bat1_select);
        bat2Select = dialogPreview.findViewById(R.id.bat2_select);
        bat3Select = dialogPreview.findViewById(R.id.bat3_select);
        bat4Select = dialogPreview.findViewById(R.id.bat4_select);
        bat5Select = dialogPreview.findViewById(R.id.bat5_select);
        bow1Select = dialogPreview.findViewById(R.id.bow1_select);
        bow2Select = dialogPreview.findViewById(R.id.bow2_select);
        bow3Select = dialogPreview.findViewById(R.id.bow3_select);
        bow4Select = dialogPreview.findViewById(R.id.bow4_select);
        bow5Select = dialogPreview.findViewById(R.id.bow5_select);
        ar1Select = dialogPreview.findViewById(R.id.ar1_select);
        ar2Select = dialogPreview.findViewById(R.id.ar2_select);
        ar3Select = dialogPreview.findViewById(R.id.ar3_select);
        //cvc
        tvWkcvc = dialogPreview.findViewById(R.id.tv_wk_cvc);
        tvBat1cvc = dialogPreview.findViewById(R.id.tv_bat1_cvc);
        tvBat2cvc = dialogPreview.findViewById(R.id.tv_bat2_cvc);
        tvBat3cvc = dialogPreview.findViewById(R.id.tv_bat3_cvc);
        tvBat4cvc = dialogPreview.findViewById(R.id.tv_bat4_cvc);
        tvBat5cvc = dialogPreview.findViewById(R.id.tv_bat5_cvc);
        tvBow1cvc = dialogPreview.findViewById(R.id.tv_bow1_cvc);
        tvBow2cvc = dialogPreview.findViewById(R.id.tv_bow2_cvc);
        tvBow3cvc = dialogPreview.findViewById(R.id.tv_bow3_cvc);
        tvBow4cvc = dialogPreview.findViewById(R.id.tv_bow4_cvc);
        tvBow5cvc = dialogPreview.findViewById(R.id.tv_bow5_cvc);
        tvAr1cvc = dialogPreview.findViewById(R.id.tv_ar1_cvc);
        tvAr2cvc = dialogPreview.findViewById(R.id.tv_ar2_cvc);
        tvAr3cvc = dialogPreview.findViewById(R.id.tv_ar3_cvc);
        //name
        wkSelectTv = dialogPreview.findViewById(R.id.tv_wk_player_name);
        bat1SelectTv = dialogPreview.findViewById(R.id.tv_bat1_player_name);
        bat2SelectTv = dialogPreview.findViewById(R.id.tv_bat2_player_name);
        bat3SelectTv = dialogPreview.findViewById(R.id.tv_bat3_player_name);
        bat4SelectTv = dialogPreview.findViewById(R.id.tv_bat4_player_name);
        bat5SelectTv = dialogPreview.findViewById(R.id.tv_bat5_player_name);
        bow1SelectTv = dialogPreview.findViewById(R.id.tv_bow1_player_name);
        bow2SelectTv = dialogPreview.findViewById(R.id.tv_bow2_player_name);
        bow3SelectTv = dialogPreview.findViewById(R.id.tv_bow3_player_name);
        bow4SelectTv = dialogPreview.findViewById(R.id.tv_bow4_player_name);
        bow5SelectTv = dialogPreview.findViewById(R.id.tv_bow5_player_name);
        ar1SelectTv = dialogPreview.findViewById(R.id.tv_ar1_player_name);
        ar2SelectTv = dialogPreview.findViewById(R.id.tv_ar2_player_name);
        ar3SelectTv = dialogPreview.findViewById(R.id.tv_ar3_player_name);
        //detail
        tvWkdetail = dialogPreview.findViewById(R.id.tv_wk_player_detail);
        tvBat1detail = dialogPreview.findViewById(R.id.tv_bat1_player_detail);
        tvBat2detail = dialogPreview.findViewById(R.id.tv_bat2_player_detail);
        tvBat3detail = dialogPreview.findViewById(R.id.tv_bat3_player_detail);
        tvBat4detail = dialogPreview.findViewById(R.id.tv_bat4_player_detail);
        tvBat5detail = dialogPreview.findViewById(R.id.tv_bat5_player_detail);
        tvBow1detail = dialogPreview.findViewById(R.id.tv_bow1_player_detail);
        tvBow2detail = dialogPreview.findViewById(R.id.tv_bow2_player_detail);
        tvBow3detail = dialogPreview.findViewById(R.id.tv_bow3_player_detail);
        tvBow4detail = dialogPreview.findViewById(R.id.tv_bow4_player_detail);
        tvBow5detail = dialogPreview.findViewById(R.id.tv_bow5_player_detail);
        tvAr1detail = dialogPreview.findViewById(R.id.tv_ar1_player_detail);
        tvAr2detail = dialogPreview.findViewById(R.id.tv_ar2_player_detail);
        tvAr3detail = dialogPreview.findViewById(R.id.tv_ar3_player_detail);

        ImageView ivMenu = dialogPreview.findViewById(R.id.iv_menu);
        ImageView ivShare = dialogPreview.findViewById(R.id.iv_share);
        // The back arrow closes only the preview and returns to the lineup list.
        ivMenu.setOnClickListener(v -> dialogPreview.dismiss());
        // The role lists are fields that outlive one preview. Without clearing, players from an
        // earlier preview would stack up, and the size checks in the setSelected methods would
        // match no block.
        batPlayerName.clear();
        bowPlayerName.clear();
        arPlayerName.clear();

        batPlayerSalary.clear();
        bowPlayerSalary.clear();
        arPlayerSalary.clear();

        batCVC.clear();
        bowCVC.clear();
        arCVC.clear();
        Log.e("TAG", "initPreviewViews: " + arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            player = arrayList.get(i);
            Log.e("TAG", "initPreviewViews: loop " + arrayList.size());
            // Matching ignores case, so "wk" and "Wk" also go to the wicketkeeper slot.
            if (player.getPosition().equalsIgnoreCase("WK")) {
                wkSelect.setVisibility(View.VISIBLE);
                wkSelectTv.setText(player.getFullName());
                // The captain check comes first, so a value containing both digits is treated as
                // captain.
                if (player.getCaptain().contains("1")) {
                    tvWkcvc.setVisibility(View.VISIBLE);
                    tvWkcvc.setText("C");
                } else if (player.getCaptain().contains("2")) {
                    tvWkcvc.setVisibility(View.VISIBLE);
                    tvWkcvc.setText("VC");
                } else {
                    tvWkcvc.setVisibility(View.GONE);
                    tvWkcvc.setText("");
                }
                // Detail text is the salary followed by the credits string resource.
                tvWkdetail.setText(player.getSalary() + " " + getResources().getString(R.string.credits));
            } else if (player.getPosition().equalsIgnoreCase("BAT")) {
                // Name, salary and captain value are appended together, which keeps index i of the
                // three lists on the same player.
                batPlayerName.add(player.getFullName());
                batPlayerSalary.add(player.getSalary());
                batCVC.add(player.getCaptain());

            } else if (player.getPosition().equalsIgnoreCase("BOW")) {
                bowPlayerName.add(player.getFullName());
                bowPlayerSalary.add(player.getSalary());
                bowCVC.add(player.getCaptain());
            } else if (player.getPosition().equalsIgnoreCase("AR")) {
                arPlayerName.add(player.getFullName());
                arPlayerSalary.add(player.getSalary());
                arCVC.add(player.getCaptain());


            }
        }
        // Must run after the loop, because these methods choose their branch from the final list
        // sizes.
        setSelectedBatsman();
        setSelectedBowler();
        setSelectedAllRounder();
        // The dialog appears only once all slots are filled. onShowPreview then sets the header
        // texts on the dialog while it is already showing.
        dialogPreview.show();
    }

    /**
     * Captures the whole preview window, through its decor view's drawing cache, as a bitmap. The
     * dialog must be showing with its layout drawn for the cache to hold the team sheet.
     */
    public Bitmap takeScreenshot(Dialog dialog) {
        View dialogView = dialog.getWindow().getDecorView().getRootView();
        dialogView.setDrawingCacheEnabled(true);
        return dialogView.getDrawingCache();
    }

    /**
     * Writes the bitmap to one fixed file in external storage, overwriting it on each share.
     * Errors are logged and imagePath is still set. Returns whether the file was written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // A single fixed name at the root of external storage, so each share replaces the previous
        // screenshot.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // JPEG at quality 100, the highest the compressor accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }


    private void shareIt() {
        // A plain file Uri built from imagePath, which saveBitmap must have set first.
        // The default VM policy, as in MyMatchesActivity, keeps the file:// URI from being
        // rejected at target SDK 24 and above.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = getString(R.string.share_join_text);
        // The chooser receives the screenshot as EXTRA_STREAM along with a subject and the
        // share_join_text string as body text.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join My Contest");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Checks a single permission for this activity right now. It does not prompt the user.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this,
                permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public static void verifyStoragePermissions(Activity activity) {
        Log.i("TAG", "verify storage perms");
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Fills the first n batsman slots, where n is the number of batsmen, from 1 to 5. Each filled
     * slot gets its name, salary with credits, and a C or VC badge when the captain value holds
     * "1" or "2". Badges for other players are left as the layout sets them. With 0 batsmen, or 6
     * or more, no block runs and no slot is filled. For example, 3 batsmen fill slots one to
     * three.
     */
    void setSelectedBatsman() {
        if (batPlayerName.size() == 1) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }

        }
        // Each size block repeats the fill for every slot up to its count. Only the block whose
        // count equals the list size runs.
        if (batPlayerName.size() == 2) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {

                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(0).contains("2")) {

                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }

        }
        // Three batsmen fill slots one to three, and slots four and five are left untouched.
        if (batPlayerName.size() == 3) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {

                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(0).contains("2")) {

                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {

                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(1).contains("2")) {

                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(2).contains("1")) {

                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(2).contains("2")) {

                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
        }
        if (batPlayerName.size() == 4) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {

                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(0).contains("2")) {

                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {

                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(1).contains("2")) {

                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(2).contains("1")) {

                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(2).contains("2")) {

                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(3).contains("1")) {

                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(3).contains("2")) {

                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(View.VISIBLE);
            }
        }
        // Five is the largest count handled. With six batsmen none of the blocks matches.
        if (batPlayerName.size() == 5) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {

                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(0).contains("2")) {

                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(View.VISIBLE);
            }
            bat5Select.setVisibility(View.VISIBLE);
            bat5SelectTv.setVisibility(View.VISIBLE);
            bat5SelectTv.setText(batPlayerName.get(4));
            tvBat5detail.setText(batPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
            if (batCVC.get(4).contains("1")) {
                tvBat5cvc.setText("C");
                tvBat5cvc.setVisibility(View.VISIBLE);
            }
            else if (batCVC.get(4).contains("2")) {
                tvBat5cvc.setText("VC");
                tvBat5cvc.setVisibility(View.VISIBLE);
            }


        }

    }

    /**
     * Fills the first n bowler slots in the same way as setSelectedBatsman, for 1 to 5 bowlers.
     * Any other count leaves every bowler slot untouched. Slot i takes index i-1 of the parallel
     * bowler name, salary and captain lists.
     */
    void setSelectedBowler() {
        if (bowPlayerName.size() == 1) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
        }
        if (bowPlayerName.size() == 2) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {

                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(1).contains("2")) {

                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
        }
        // Three bowlers fill slots one to three, and slots four and five keep their layout state.
        if (bowPlayerName.size() == 3) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }

        }
        if (bowPlayerName.size() == 4) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {

                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(1).contains("2")) {

                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(2).contains("1")) {

                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(2).contains("2")) {

                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }
            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(3).contains("1")) {

                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(3).contains("2")) {

                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(View.VISIBLE);
            }
        }
        // Five bowlers fill every bowler slot, and a sixth bowler would match no block.
        if (bowPlayerName.size() == 5) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }
            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(View.VISIBLE);
            }
            bow5Select.setVisibility(View.VISIBLE);
            bow5SelectTv.setVisibility(View.VISIBLE);
            bow5SelectTv.setText(bowPlayerName.get(4));
            tvBow5detail.setText(bowPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
            if (bowCVC.get(4).contains("1")) {
                tvBow5cvc.setText("C");
                tvBow5cvc.setVisibility(View.VISIBLE);
            }
            else if (bowCVC.get(4).contains("2")) {
                tvBow5cvc.setText("VC");
                tvBow5cvc.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills the all-rounder slots for 1 to 3 all-rounders, the most this layout has slots for.
     * With 0, or with 4 or more, no slot is filled. Slot i takes index i-1 of the parallel
     * all-rounder lists, with the same C or VC badge rule as the other roles.
     */
    void setSelectedAllRounder() {
        if (arPlayerName.size() == 1) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (arCVC.get(0).contains("1")) {

                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
            else if (arCVC.get(0).contains("2")) {

                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
        }
        if (arPlayerName.size() == 2) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (arCVC.get(0).contains("1")) {

                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
            else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (arCVC.get(1).contains("1")) {

                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(View.VISIBLE);
            }
            else if (arCVC.get(1).contains("2")) {

                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(View.VISIBLE);
            }
        }
        // Three all-rounders fill all three slots. This is the last branch, so a fourth
        // all-rounder leaves every all-rounder slot empty.
        if (arPlayerName.size() == 3) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
            else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(View.VISIBLE);
            }
            else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(View.VISIBLE);
            }
            ar3Select.setVisibility(View.VISIBLE);
            ar3SelectTv.setVisibility(View.VISIBLE);
            ar3SelectTv.setText(arPlayerName.get(2));
            tvAr3detail.setText(arPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            if (arCVC.get(2).contains("1")) {
                tvAr3cvc.setText("C");
                tvAr3cvc.setVisibility(View.VISIBLE);
            }
            else if (arCVC.get(2).contains("2")) {
                tvAr3cvc.setText("VC");
                tvAr3cvc.setVisibility(View.VISIBLE);
            }
        }
    }

}
