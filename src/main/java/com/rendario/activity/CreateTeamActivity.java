/*
 * Lets the user pick a team of players by role, choose a captain and vice-captain, and send the
 * result to the server as a new or an edited lineup. Four role fragments share one bundle holding
 * a MyTeam and report each pick through onUpdateUI, which updates credits, per-team and per-role
 * counts, and enables Next when the fragment says the team is valid. Next opens the captain
 * dialog, whose Done button turns MyTeam's lineup into Lineup objects and calls onCreateTeam or
 * onEditTeam depending on the boolean activityFlag extra. Side dialogs show one player's details
 * fetched from the server and a preview that can be shared as a screenshot. getTimer keeps a
 * single countdown, or the match date, on whichever pair of views it was last given.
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
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.adapter.ChooseCVCAdapter;
import com.rendario.adapter.PlayerMatchesAdapter;
import com.rendario.fragment.ARCategoryFragment;
import com.rendario.fragment.BATCategoryFragment;
import com.rendario.fragment.BOWCategoryFragment;
import com.rendario.fragment.WKCategoryFragment;
import com.rendario.helper.LineupPlayer;
import com.rendario.helper.MyTeam;
import com.rendario.helper.Player;
import com.rendario.model.request.CreateLineupRequest;
import com.rendario.model.request.Lineup;
import com.rendario.model.request.PlayerDetailsRequest;
import com.rendario.model.response.CreateLineupResponse;
import com.rendario.model.response.EditLineupResponse;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.model.response.PlayerDetailsResponse;
import com.rendario.model.response.PlayersDataResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marcok.stepprogressbar.StepProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity implements the four role listeners and the captain adapter's listener itself, so
 * the fragments and ChooseCVCAdapter call straight back into these methods, and its fields hold
 * the state of the whole team-building flow.
 */
public class CreateTeamActivity extends BaseActivity implements WKCategoryFragment.WKListener, BOWCategoryFragment.BOWListener, BATCategoryFragment.BATListener, ARCategoryFragment.ARListener, ChooseCVCAdapter.Listener {

    /**
     * Both storage permissions are requested together by verifyStoragePermissions when write
     * access is missing, because the preview screenshot is saved to external storage before it can
     * be shared.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    String leagueId;
    String activityFlag;
    TextView tvLeftTeamName, tvRightTeamName, tvMatchDate, tvMatchTimer;
    String contestId;
    ImageView rivLeftTeamFlag, rivRightTeamFlag, ivMenuDialog, ivShare, ivMenu;
    /**
     * Team names, flags, fee and match id come from the launch intent in initData, and most are
     * forwarded unchanged to SelectTeamActivity after a create. playerTeamId and playerPosition
     * come from onShowDetails instead, and they describe the player whose details dialog is open.
     */
    String leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag, entryFee, playerTeamId, playerPosition, seasonGameUid;
    /**
     * Each dialog is created once in onCreate and reused. Every opening calls setContentView
     * again, so each time its views start from the layout's defaults and the click handlers are
     * attached again.
     */
    Dialog dialog, dialogPreview;
    Bundle bundle;
    Dialog chooseCVCDialog;
    TextView tvDoneBtn;
    /**
     * Holds one dot per selected player. The current dot index is the player count minus one, so
     * an empty team shows no dot.
     */
    StepProgressBar mStepProgressBar;
    WKCategoryFragment.WKListener wkListener;
    TextView tvLeftteamCount, tvRightteamCount, tvPlayerCount, tvTeamPreviewBtn;
    BATCategoryFragment.BATListener batListener;
    BOWCategoryFragment.BOWListener bowListener;
    ARCategoryFragment.ARListener arListener;
    TextView btnNext, btnPreview, tvRemainingCredits;
    ArrayList<PlayersDataResponse.Result> results = new ArrayList<>();
    /**
     * Passed with every player details request. The details dialog lists whatever recent-match
     * stats come back.
     */
    private static final int NO_OF_MATCH = 5;
    TabLayout tabLayout;
    boolean allSelectedBOW, allSelectedWK, allSelectedBAT, allSelectedAR;
    /**
     * The credit budget for the whole team. onUpdateUI shows this minus the USED_CREDIT value a
     * fragment reports, e.g. 100.0 - 62.5 shows 37.5.
     */
    double totalCredits = 100.0;
    double userBalance;
    /**
     * Copies of the counts from the latest onUpdateUI map. The fragments keep the real tally, and
     * these values only feed the labels.
     */
    int countWK = 0, countBAT = 0, countBOW = 0, countAR = 0, countTeamA = 0, countTeamB = 0;
    /**
     * Text of the last count written into a tab label. All four tabs share it, so it only holds
     * the value of the category that was updated most recently.
     */
    String count = "0";
    int playerTotalCount = 0;
    /**
     * A copy of MyTeam's players, rebuilt each time the captain dialog opens and handed to
     * ChooseCVCAdapter.
     */
    ArrayList<Player> selectedPlayersList = new ArrayList<>();
    /**
     * Set by the captain adapter's callbacks. The Done button is enabled only while both flags are
     * true.
     */
    boolean isSelectedCaptain = false, isSelectedVC = false;
    ArrayList<Object> createTeamList = new ArrayList<>();
    /**
     * Lineup players taken from MyTeam when Done is tapped, then converted one by one into the
     * Lineup objects in lineupArrayList that the requests carry.
     */
    ArrayList<LineupPlayer> lineupPlayerArrayList = new ArrayList<>();
    /**
     * A fixed sport id. It is given to MyTeam and sent in every create or edit request.
     */
    private static final String SPORTID = "7";
    /**
     * Preview slots: one keeper, five batters, five bowlers and three all-rounders. A role with
     * more players than its slots has nowhere to show them.
     */
    RelativeLayout wkSelect, bat1Select, bat2Select, bat3Select, bat4Select, bat5Select, bow1Select, bow2Select, bow3Select, bow4Select, bow5Select, ar1Select, ar2Select, ar3Select;
    TextView tvBlankTeam, wkSelectTv, bat1SelectTv, bat2SelectTv, bat3SelectTv, bat4SelectTv, bat5SelectTv, bow1SelectTv, bow2SelectTv, bow3SelectTv, bow4SelectTv, bow5SelectTv, ar1SelectTv, ar2SelectTv, ar3SelectTv;
    TextView tvWkdetail, tvBat1detail, tvBat2detail, tvBat3vc, tvBat3detail, tvBat4detail, tvBat5detail, tvBow1detail, tvBow2detail, tvBow3detail, tvBow4detail, tvBow5detail, tvAr1detail, tvAr2detail, tvAr3detail;
    TextView tvWkcvc, tvBat1cvc, tvBat2cvc, tvBat4cvc, tvBat5cvc, tvBow1cvc, tvBow2cvc, tvBow3cvc, tvBow4cvc, tvBow5cvc, tvAr1cvc, tvAr2cvc, tvAr3cvc;
    TextView tvPlayerName, tvPlayerDetails, tvPlayerCredits, tvPlayerRank, tvPlayerSelectedBy;
    /**
     * Names and salaries of the current team, one list per role, rebuilt by initPreviewViews.
     * Index i of a name list matches index i of the salary list for the same role.
     */
    ArrayList<String> batPlayerName = new ArrayList<>();
    ArrayList<String> bowPlayerName = new ArrayList<>();
    ArrayList<String> arPlayerName = new ArrayList<>();
    /**
     * Lineups passed in under myTeamsList and forwarded unchanged to each fragment through the
     * bundle.
     */
    ArrayList<LineupMasterResponse.Datum> datumArrayList = new ArrayList<>();
    ArrayList<String> batPlayerSalary = new ArrayList<>();
    ArrayList<String> bowPlayerSalary = new ArrayList<>();
    ArrayList<String> arPlayerSalary = new ArrayList<>();
    /**
     * The team being built. It goes to the fragments through the bundle and to the captain
     * adapter, is read by the preview and by Done, and is handed on across configuration changes.
     */
    MyTeam myTeam;
    RoundedImageView rivPlayerTeamFlag;
    PlayerMatchesAdapter playerMatchesAdapter;
    ArrayList<PlayerDetailsResponse.PlayerStat> playerStatArrayList;
    RecyclerView recyclerView;
    ChooseCVCAdapter chooseCVCAdapter;
    ChooseCVCAdapter.Listener listener;
    /**
     * Only one countdown exists at a time: getTimer cancels the current one before it makes a new
     * one, and onDestroy cancels it.
     */
    CountDownTimer countDownTimer;
    RelativeLayout rlBlankContainer;
    LinearLayout llHeadingContainer;
    /**
     * True when the intent's boolean activityFlag extra is set. It makes Done edit an existing
     * lineup instead of creating one, and it decides whether lineupMasterId is read.
     */
    boolean myTeams=false;
    /**
     * The id of the existing lineup in edit mode, or null when creating. Both the create and the
     * edit request carry it.
     */
    String lineupMasterId;
    ArrayList<Lineup> lineupArrayList = new ArrayList<>();
    /**
     * Where saveBitmap last wrote the screenshot. shareIt reads it, so the path is meaningful only
     * after a save returned true.
     */
    File imagePath;
    /**
     * The match start time. getTimer subtracts System.currentTimeMillis from it, so it is taken as
     * epoch milliseconds. It is 0 when the extra is missing.
     */
    long gameStartsIn;
    /**
     * The scheduled match time as text, read by DateUtils with the pattern yyyy-MM-dd HH:mm:ss in
     * getTimer and onshowPreview.
     */
    String seasonScheduledDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData must run before setupViewPager, since the fragments get the bundle it builds.
        // initViews must run before getTimer, which writes into the timer and date views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_selection);
        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-left icon closes the screen without saving anything.
                finish();
            }
        });
        initData();
        initViews();
        getTimer(tvMatchTimer, tvMatchDate);
        // All three dialogs use a full-screen theme with no title bar.
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        chooseCVCDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialogPreview = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        // -1 selects no dot, which matches an empty team. onUpdateUI later moves it to the player
        // count minus one.
        mStepProgressBar.setCurrentProgressDot(-1);
        ViewPager viewPager = findViewById(R.id.view_pager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.create_team_);
        tabLayout.setupWithViewPager(viewPager);
        // The tabs exist only after setupWithViewPager, so their labels are set after it. Indices
        // 0 to 3 rely on the order in which setupViewPager adds the fragments. Each label shows
        // the role, a line break, then the count and the range text, e.g. 0/3-5.
        tabLayout.getTabAt(0).setText(getString(R.string.player_category_wk) + "\n" + count + "/" + "1-1");
        tabLayout.getTabAt(1).setText(getString(R.string.player_category_bat) + "\n" + count + "/" + "3-5");
        tabLayout.getTabAt(2).setText(getString(R.string.player_category_bow) + "\n" + count + "/" + "3-5");
        tabLayout.getTabAt(3).setText(getString(R.string.player_category_ar) + "\n" + count + "/" + "1-3");
        // Next stays disabled until a fragment reports a valid team through onUpdateUI.
        btnNext.setEnabled(false);
        btnNext.setBackground(getDrawable(R.drawable.bg_button_disable));
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.logThis("onClick");
                // Next only opens the captain dialog. Nothing is sent to the server until Done is
                // tapped in that dialog.
                onShowChooseCVC();
            }
        });
        tvTeamPreviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onshowPreview();
            }
        });
        wkListener = this;
        batListener = this;
        bowListener = this;
        arListener = this;

        // The header is filled from the intent values, and Glide loads the flags from the strings
        // given as extras.
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
        // This is 0 on a fresh start, because onUpdateUI has not run yet.
        tvPlayerCount.setText(playerTotalCount + "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Moves the countdown back onto the screen's own views after a dialog may have taken it;
        // getTimer cancels the old countdown first. On a fresh start this call comes right after
        // the one in onCreate and replaces it.
        getTimer(tvMatchTimer,tvMatchDate);
    }

    /**
     * Builds the four role tabs in the fixed order keeper, batters, bowlers, all-rounders, and
     * gives each the same bundle as arguments.
     */
    private void setupViewPager(ViewPager viewPager) {
        PlayerCategoryAdapter playerCategoryAdapter = new PlayerCategoryAdapter(getSupportFragmentManager());
        WKCategoryFragment wkCategoryFragment = new WKCategoryFragment();
        wkCategoryFragment.setArguments(bundle);
        BATCategoryFragment batCategoryFragment = new BATCategoryFragment();
        batCategoryFragment.setArguments(bundle);
        BOWCategoryFragment bowCategoryFragment = new BOWCategoryFragment();
        bowCategoryFragment.setArguments(bundle);
        ARCategoryFragment arCategoryFragment = new ARCategoryFragment();
        arCategoryFragment.setArguments(bundle);
        playerCategoryAdapter.addFrag(wkCategoryFragment, null);
        playerCategoryAdapter.addFrag(batCategoryFragment, null);
        playerCategoryAdapter.addFrag(bowCategoryFragment, null);
        playerCategoryAdapter.addFrag(arCategoryFragment, null);
        // With four fragments the limit is 3, so the three pages beside the visible one are kept
        // alive and each fragment keeps its state while the user swipes. With a single fragment
        // the limit falls back to 1.
        int limit = (playerCategoryAdapter.getCount() > 1 ? playerCategoryAdapter.getCount() - 1 : 1);
        viewPager.setAdapter(playerCategoryAdapter);
        viewPager.setOffscreenPageLimit(limit);
    }


    @Override
    public void onShowDetails(String playerTeamId, String playerPosition) {
        this.playerTeamId = playerTeamId;
        this.playerPosition = playerPosition;
        onShowPlayerDetails();
    }

    @Override
    public void onUpdateUI(HashMap<String, Double> hashMap, String playerCategory, boolean isValid, PlayersDataResponse.Result result) {
        // The map must hold USED_CREDIT, WK, BAT, BOW, AR, TOTAL_PLAYER and both team names as
        // keys. Every read here is unboxed, so a missing key throws a NullPointerException.
        double remainingCredits = totalCredits - hashMap.get("USED_CREDIT");
        tvRemainingCredits.setText(remainingCredits + "");
        Double wkCount, teamACount, teamBCount;
        Double batCount, bowCount, arCount;
        wkCount = new Double(hashMap.get("WK"));
        batCount = new Double(hashMap.get("BAT"));
        bowCount = new Double(hashMap.get("BOW"));
        arCount = new Double(hashMap.get("AR"));
        // Keyed by the team names from the intent, so MyTeam and the fragments have to use those
        // same names.
        teamACount = new Double(hashMap.get(leftTeamName));
        teamBCount = new Double(hashMap.get(rightTeamName));
        countWK = wkCount.intValue();
        countBAT = batCount.intValue();
        countBOW = bowCount.intValue();
        countAR = arCount.intValue();
        countTeamA = teamACount.intValue();
        countTeamB = teamBCount.intValue();
        // Each side's count is shown against 7, e.g. 4/7.
        tvLeftteamCount.setText(countTeamA + "/7");
        tvRightteamCount.setText(countTeamB + "/7");
        Double totalCount = new Double(hashMap.get("TOTAL_PLAYER"));
        playerTotalCount = totalCount.intValue();
        // The dot index is zero-based: 11 players select dot 10, and an empty team gives -1 again.
        mStepProgressBar.setCurrentProgressDot(playerTotalCount - 1);
        tvPlayerCount.setText(playerTotalCount + "");
        // Only the tab of the category that changed is relabelled. The checks use contains in the
        // order WK, BAT, BOW, AR, so the first role found in the category string wins.
        if (playerCategory.contains("WK")) {
            count = String.valueOf(countWK);
            tabLayout.getTabAt(0).setText(getResources().getString(R.string.player_category_wk) + "\n" + count + "/" + "1-1");
        } else if (playerCategory.contains("BAT")) {
            count = String.valueOf(countBAT);
            tabLayout.getTabAt(1).setText(getResources().getString(R.string.player_category_bat) + "\n" + count + "/" + "3-5");
        } else if (playerCategory.contains("BOW")) {
            count = String.valueOf(countBOW);
            tabLayout.getTabAt(2).setText(getResources().getString(R.string.player_category_bow) + "\n" + count + "/" + "3-5");
        } else if (playerCategory.contains("AR")) {
            count = String.valueOf(countAR);
            tabLayout.getTabAt(3).setText(getResources().getString(R.string.player_category_ar) + "\n" + count + "/" + "1-3");
        }
        // The fragment decides whether the team is valid. This block only mirrors that decision on
        // the Next button, both its enabled state and its background.
        if (isValid) {
            btnNext.setEnabled(true);
            btnNext.setBackground(getDrawable(R.drawable.bg_button));
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackground(getDrawable(R.drawable.bg_button_disable));
        }

    }

    @Override
    public void onCaptainClick(boolean isSelectedCaptain) {
        this.isSelectedCaptain = isSelectedCaptain;
        Functions.logThis("onCaptainClick " + this.isSelectedCaptain);
        if (this.isSelectedCaptain && isSelectedVC) {
            tvDoneBtn.setEnabled(true);
            tvDoneBtn.setBackground(getDrawable(R.drawable.bg_button));
        } else {
            tvDoneBtn.setEnabled(false);
            tvDoneBtn.setBackground(getDrawable(R.drawable.bg_button_disable));
        }
    }

    @Override
    public void onViceCaptainClick(boolean isSelectedVC) {
        this.isSelectedVC = isSelectedVC;
        Functions.logThis("onViceCaptainClick " + this.isSelectedVC);
        if (isSelectedCaptain && this.isSelectedVC) {
            tvDoneBtn.setEnabled(true);
            tvDoneBtn.setBackground(getDrawable(R.drawable.bg_button));
        } else {
            tvDoneBtn.setEnabled(false);
            tvDoneBtn.setBackground(getDrawable(R.drawable.bg_button_disable));
        }
    }

    void initData() {
        // Reads every launch extra. Two different extras are used: activityFlag as a boolean edit
        // switch and activity_flag as a string checked after a create.
        leagueId = getIntent().getStringExtra("leagueId");
        seasonGameUid = getIntent().getStringExtra("seasonGameUid");
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
        userBalance = getIntent().getDoubleExtra("userBalance", 0.0);
        entryFee = getIntent().getStringExtra("entryFee");
        contestId = getIntent().getStringExtra("contestId");
        // Read under the key getGameStartsIn, the same key used when this value is forwarded to
        // SelectTeamActivity.
        gameStartsIn = getIntent().getLongExtra("getGameStartsIn", 0);
        seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");
        myTeams = getIntent().getBooleanExtra("activityFlag", false);
        activityFlag = getIntent().getStringExtra("activity_flag");
        // Cast from the serializable extra. It is null when the extra is absent, and that null is
        // passed on in the bundle.
        datumArrayList = (ArrayList<LineupMasterResponse.Datum>) getIntent().getSerializableExtra("myTeamsList");
        Functions.logThis("initData: leagueId" + leagueId);
        // SPORTID and both team names are fixed in MyTeam here. The team names must match the keys
        // later read in onUpdateUI.
        // A turned screen keeps its team, as the player lists, kept with their fragments, hold it.
        myTeam = getLastCustomNonConfigurationInstance() != null ? (MyTeam) getLastCustomNonConfigurationInstance()
                : new MyTeam(SPORTID, leftTeamName, rightTeamName);
        // One bundle is shared by all four fragments, so they all receive the same match ids, edit
        // flag, myTeamObject and myTeamsList.
        bundle = new Bundle();
        bundle.putString("leagueId", leagueId);
        bundle.putString("seasonGameUid", seasonGameUid);
        if (myTeams) {
            bundle.putBoolean("activityFlag", true);
            // Only edit mode reads an existing lineup id. In create mode it is null, and the
            // create request carries that null.
            lineupMasterId = getIntent().getStringExtra("lineupMasterId");
        }
        else{
            bundle.putBoolean("activityFlag", false);
            lineupMasterId=null;
        }
        bundle.putSerializable("myTeamObject", myTeam);
        bundle.putSerializable("myTeamsList", datumArrayList);

    }

    /**
     * Looks up only the main screen's views. Dialog views are looked up each time a dialog opens.
     * btnPreview and tvTeamPreviewBtn point at the same view.
     */
    void initViews() {
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        tvPlayerCount = findViewById(R.id.tv_player_count);
        btnNext = findViewById(R.id.tv_next_btn);
        btnPreview = findViewById(R.id.tv_team_preview_btn);
        tvRemainingCredits = findViewById(R.id.tv_remaining_credits);
        mStepProgressBar = findViewById(R.id.dpb_player_count);
        tvLeftteamCount = findViewById(R.id.tv_leftteam_count);
        tvRightteamCount = findViewById(R.id.tv_rightteam_count);
        tvTeamPreviewBtn = findViewById(R.id.tv_team_preview_btn);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        tvMatchDate = findViewById(R.id.tv_match_date);
    }

    void onShowChooseCVC() {
        // The layout must be set before onSetCVCData, which looks up views inside the dialog.
        chooseCVCDialog.setContentView(R.layout.popup_choosecvc_layout);
        Functions.logThis("onShowChooseCVC");
        onSetCVCData();
        chooseCVCDialog.show();
    }

    void onSetCVCData() {
        // Fills the captain dialog with the header, the countdown, the list of picked players and
        // the Done handler.
        RecyclerView recyclerView = chooseCVCDialog.findViewById(R.id.recycler_view_c_vc);
        TextView tvLeftTeamName = chooseCVCDialog.findViewById(R.id.tv_left_team);
        TextView tvRightTeamName = chooseCVCDialog.findViewById(R.id.tv_right_team);
        ImageView rivLeftTeamFlag = chooseCVCDialog.findViewById(R.id.iv_left_flag);
        ImageView rivRightTeamFlag = chooseCVCDialog.findViewById(R.id.iv_right_flag);
        tvDoneBtn = chooseCVCDialog.findViewById(R.id.tv_done_btn);
        TextView tvPlayerType = chooseCVCDialog.findViewById(R.id.tv_player_type);
        TextView tvMatchTimer = chooseCVCDialog.findViewById(R.id.tv_match_timer);
        TextView tvMatchDate = chooseCVCDialog.findViewById(R.id.tv_match_date);
        // Passing the dialog's views moves the single countdown onto this dialog. onResume moves
        // it back to the screen's views later.
        getTimer(tvMatchTimer,tvMatchDate);
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
        // Refilled from MyTeam on every opening so the list matches the current picks. The list
        // itself is created where it is declared.
        if (selectedPlayersList != null) {
            selectedPlayersList.clear();
        }

        selectedPlayersList.addAll(myTeam.getPlayers());
        listener = this;
        // The adapter gets this activity for the captain callbacks, together with the MyTeam
        // instance.
        chooseCVCAdapter = new ChooseCVCAdapter(selectedPlayersList, listener, myTeam);

        tvDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are fields reused across taps, so they are emptied before being
                // rebuilt. Tapping Done twice rebuilds the same lineup instead of doubling it.
                if (!lineupPlayerArrayList.isEmpty()) {
                    lineupPlayerArrayList.clear();
                }
                lineupPlayerArrayList.addAll(myTeam.getLineup());
                if (!lineupArrayList.isEmpty()) {
                    lineupArrayList.clear();
                }
                Log.e("TAG", "onClick: "+lineupPlayerArrayList.size() );
                for (int i = 0; i < lineupPlayerArrayList.size(); i++) {
                    LineupPlayer lineupPlayer = lineupPlayerArrayList.get(i);
                    // Each LineupPlayer maps field for field to a Lineup: player id, player uid,
                    // team id, position, salary, team league id and role.
                    Lineup lineup = new Lineup(lineupPlayer.getPlayer_id(), lineupPlayer.getPlayer_uid(), lineupPlayer.getPlayer_team_id(), lineupPlayer.getPosition(), lineupPlayer.getSalary(), lineupPlayer.getTeam_league_id(), lineupPlayer.getPlayer_role());
                    lineupArrayList.add(lineup);
                    Log.e("TAG", "onClick: "+lineup.toString() );
                }
                // Edit mode sends the same request type to the edit endpoint, with lineupMasterId
                // set.
                if (myTeams){
                    onEditTeam(lineupArrayList);
                }else {
                    onCreateTeam(lineupArrayList);
                }

            }
        });

        // Done starts disabled on each opening. Only onCaptainClick and onViceCaptainClick turn it
        // on.
        tvDoneBtn.setEnabled(false);
        tvDoneBtn.setBackground(getDrawable(R.drawable.bg_button_disable));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chooseCVCAdapter);
        // The adapter was just built over the refilled list, so this refresh simply draws the
        // current picks.
        chooseCVCAdapter.notifyDataSetChanged();
        Functions.logThis("onSetCVCData" + myTeam.getPlayers().size());
    }

    void getTimer(TextView tvMatchTimer, TextView tvMatchDate){
        // Shows either a live countdown or the match date in the two views given, and keeps the
        // single countDownTimer field.
        Functions.logThis("gettimer " + seasonScheduledDate);
        Functions.logThis("gettimer " + gameStartsIn);
        // The timer font is loaded from the app's assets on each call.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        // The raw start value stays only until a branch below hides this view or the first tick
        // overwrites it.
        tvMatchTimer.setText(gameStartsIn + "");
        tvMatchTimer.setTypeface(typeface, Typeface.BOLD);
        String seasonScheduledDate = this.seasonScheduledDate;
        long currentTime = System.currentTimeMillis();
        // Cancelling first means a second call never leaves two countdowns writing into views.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Milliseconds left until the start. Zero or less means the start time has passed.
        long diffTime = gameStartsIn - currentTime;
        long days = DateUtils.getDays(currentTime, DateUtils.CounterSheduleDate(seasonScheduledDate));
        // A countdown runs only when DateUtils reports 0 days between now and the scheduled date
        // and the start is still ahead. Otherwise the date is shown in place of the timer.
        if (days == 0) {
            if (diffTime > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);
                // Ticks every 1000 ms for diffTime milliseconds in total, rewriting the timer text
                // on each tick.
                countDownTimer = new CountDownTimer(diffTime, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String hms;
                        // Each part is the whole-unit total taken modulo 60. For 3,725,000 ms
                        // left, the seconds are 3725 % 60 = 5, the minutes 62 % 60 = 2 and the
                        // hours 1, which shows 01:02:05.
                        String seconds = "" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                        String minute = "" + TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                        String hour = "" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        int sec = Integer.valueOf(seconds) % 60;
                        int min = Integer.valueOf(minute) % 60;
                        int hr = Integer.valueOf(hour) % 60;
                        // zero-pad each part to two digits
                        String ss = (String.valueOf(sec).length() < 2) ? "0" + String.valueOf(sec) : "" + sec;
                        String mm = (String.valueOf(min).length() < 2) ? "0" + String.valueOf(min) : "" + min;
                        String hh = (String.valueOf(hr).length() < 2) ? "0" + String.valueOf(hr) : "" + hr;
                        hms = hh + ":" + mm.trim() + ":" + ss.trim();
                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText(hms);
                    }

                    public void onFinish() {
                        // At zero the timer reads 00:00:00 and the date stays hidden.
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            } else {
                // The start falls on the same day but has passed, so the full date with the year
                // is shown on one line.
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);
                tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }
        } else {
                // Any other day shows the date without the year, split over two lines.
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);
                tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the team on to the next instance after a configuration change, where initData
        // reads it back.
        return myTeam;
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
     * Rebuilds the details dialog for the player stored by onShowDetails. The dialog is shown only
     * after the request succeeds, so a failed call shows nothing.
     */
    void onShowPlayerDetails() {
        dialog.setContentView(R.layout.popup_player_details);
        rlBlankContainer = dialog.findViewById(R.id.rl_blank_last5matches_container);
        llHeadingContainer = dialog.findViewById(R.id.ll_container_header_5matches);
        ImageView ivMenu = dialog.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rivPlayerTeamFlag = dialog.findViewById(R.id.riv_player_team_flag);
        ImageView ivPlayerType = dialog.findViewById(R.id.iv_player_type);
        // The role icon is chosen by substring in the order BAT, BOW, WK, AR. A position that
        // matches none of them keeps the layout's image.
        if (playerPosition.contains("BAT")) {
            ivPlayerType.setImageResource(R.drawable.bat_after);
        } else if (playerPosition.contains("BOW")) {
            ivPlayerType.setImageResource(R.drawable.bow_after);
        } else if (playerPosition.contains("WK")) {
            ivPlayerType.setImageResource(R.drawable.wk_after);
        } else if (playerPosition.contains("AR")) {
            ivPlayerType.setImageResource(R.drawable.ar_after);
        }
        // A new list and adapter are made on each opening. callPlayerDetails fills this same list
        // instance, so the adapter sees the data once it is notified.
        playerStatArrayList = new ArrayList<>();
        playerStatArrayList.clear();
        playerMatchesAdapter = new PlayerMatchesAdapter(playerStatArrayList);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_5matches);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(playerMatchesAdapter);
        // The text views must be looked up before the request, because onSetData writes into them
        // from the callback.
        initPlayerDetailsView();
        callPlayerDetails();
    }

    void initPlayerDetailsView() {
        tvPlayerName = dialog.findViewById(R.id.tv_player_name);
        tvPlayerDetails = dialog.findViewById(R.id.tv_player_details);
        tvPlayerCredits = dialog.findViewById(R.id.tv_player_credits);
        tvPlayerRank = dialog.findViewById(R.id.tv_player_rank);
        tvPlayerSelectedBy = dialog.findViewById(R.id.tv_player_selected_by);
    }

    void onSetData(Response<PlayerDetailsResponse> response) {
        // Fills the header from the response, so the body, its data and the player detail must all
        // be non-null. Only batters and bowlers get a style line, so a keeper or all-rounder keeps
        // the layout's text there.
        tvPlayerName.setText(response.body().getData().getPlayerDetail().getFullName());
        if (playerPosition.contains("BAT")) {
            tvPlayerDetails.setText(response.body().getData().getPlayerDetail().getTeamAbbreviation() + ", " + response.body().getData().getPlayerDetail().getBattingStyle());
        } else if (playerPosition.contains("BOW")) {
            tvPlayerDetails.setText(response.body().getData().getPlayerDetail().getTeamAbbreviation() + ", " + response.body().getData().getPlayerDetail().getBowlingStyle());
        }
        Glide.with(this).load(response.body().getData().getPlayerDetail().getFlag()).into(rivPlayerTeamFlag);
        tvPlayerCredits.setText(response.body().getData().getPlayerDetail().getSalary());
        tvPlayerRank.setText(response.body().getData().getPlayerDetail().getPlayerStatus());
        // The owned percentage gets a percent sign appended, e.g. a value of 12.5 shows as 12.5%.
        tvPlayerSelectedBy.setText(response.body().getData().getPlayerDetail().getOwnedPercentage() + "%");
    }

    void callPlayerDetails() {
        // Asks for the details of this player's team id in this match, together with NO_OF_MATCH.
        PlayerDetailsRequest playerDetailsRequest = new PlayerDetailsRequest(seasonGameUid, playerTeamId, NO_OF_MATCH);
        getDataService.getPlayerDetails(playerDetailsRequest).enqueue(new Callback<PlayerDetailsResponse>() {
            @Override
            public void onResponse(Call<PlayerDetailsResponse> call, Response<PlayerDetailsResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("onResponse: callPlayerDetails " + response.body().getData().getPlayerDetail().getFirstName());
                    onSetData(response);
                    playerStatArrayList.clear();
                    // Stats are copied only when the list is present and not empty. Otherwise the
                    // blank panel takes the place of the match header.
                    if (null != response.body().getData().getPlayerStats() && !response.body().getData().getPlayerStats().isEmpty()) {
                        playerStatArrayList.addAll(response.body().getData().getPlayerStats());
                    }
                    if (playerStatArrayList.isEmpty()) {
                        rlBlankContainer.setVisibility(View.VISIBLE);
                        llHeadingContainer.setVisibility(View.GONE);
                    }
                    // Retrofit delivers this callback on the main thread, so showing the dialog
                    // and refreshing the list happen together.
                    dialog.show();
                    playerMatchesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<PlayerDetailsResponse> call, Throwable t) {

            }
        });
    }

    void onCreateTeam(ArrayList<Lineup> lineupArrayList) {
        // Sends the lineup as a new one. lineupMasterId is null here because create mode never
        // reads it.
        CreateLineupRequest createLineupRequest = new CreateLineupRequest(leagueId, SPORTID, seasonGameUid, lineupArrayList, lineupMasterId);
        Log.e("TAG", "onCreateTeam: "+leagueId+" "+SPORTID+" "+seasonGameUid+" "+lineupArrayList.size()+" "+lineupMasterId );
        getDataService.onCreateLineup(createLineupRequest).enqueue(new Callback<CreateLineupResponse>() {
            @Override
            public void onResponse(Call<CreateLineupResponse> call, Response<CreateLineupResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("onResponse: createTeam-- ");
                    // When the screen was opened with activity_flag createMyTeams, in any letter
                    // case, it just closes. Otherwise the match and contest data go on to
                    // SelectTeamActivity, and this screen closes.
                    if (activityFlag!=null && activityFlag.equalsIgnoreCase("createMyTeams")){
                        finish();
                    }
                    else {
                        Functions.logThis("onResponse onCreateTeam" + response.body().getMessage());
                        Intent intent = new Intent(CreateTeamActivity.this, SelectTeamActivity.class);
                        intent.putExtra("getGameStartsIn", gameStartsIn);
                        intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
                        intent.putExtra("entryFee", entryFee);
                        intent.putExtra("leftTeamName", leftTeamName);
                        intent.putExtra("rightTeamName", rightTeamName);
                        intent.putExtra("leftTeamFlag", leftTeamFlag);
                        intent.putExtra("rightTeamFlag", rightTeamFlag);
                        intent.putExtra("userBalance", userBalance);
                        intent.putExtra("seasonGameUid", seasonGameUid);
                        intent.putExtra("contestId", contestId);
                        intent.putExtra("leagueId", leagueId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A non-success response only has its error body parsed and logged. The user
                    // sees no message and the screen stays open.
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Functions.logThis("jsonObject " + jsonObject);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateLineupResponse> call, Throwable t) {
                Functions.logThis("onFailure: " + t.getMessage());
            }
        });
    }

    void onEditTeam(ArrayList<Lineup> lineupArrayList) {
        // Uses the same request shape as onCreateTeam and sends it to the edit endpoint. A
        // successful reply closes the screen, which returns to whatever launched it.
        CreateLineupRequest createLineupRequest = new CreateLineupRequest(leagueId, SPORTID, seasonGameUid, lineupArrayList, lineupMasterId);
        Log.e("TAG", "onCreateTeam: "+leagueId+" "+SPORTID+" "+seasonGameUid+" "+lineupArrayList.size()+" "+lineupMasterId );
        getDataService.onEditLineup(createLineupRequest).enqueue(new Callback<EditLineupResponse>() {
            @Override
            public void onResponse(Call<EditLineupResponse> call, Response<EditLineupResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("onResponse: editTeam-- ");
                    finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Functions.logThis("jsonObject " + jsonObject);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditLineupResponse> call, Throwable t) {
                Functions.logThis("onFailure: " + t.getMessage());
            }
        });
    }

    void onshowPreview() {
        // Re-inflates the preview each time, so every slot starts at the layout's visibility
        // before initPreviewViews reveals the filled ones.
        dialogPreview.setContentView(R.layout.popup_preview_layout);
        // initPreviewViews also shows the dialog, so the header lines below are filled after it is
        // already visible.
        initPreviewViews();
        // The blank-team notice appears only when MyTeam holds no players.
        if (myTeam.getPlayers().size() == 0) {
            tvBlankTeam.setVisibility(View.VISIBLE);
        }
        TextView tvLeftTeamName = dialogPreview.findViewById(R.id.tv_left_team);
        TextView tvRightTeamName = dialogPreview.findViewById(R.id.tv_right_team);
        RoundedImageView rivLeftTeamFlag = dialogPreview.findViewById(R.id.iv_left_flag);
        RoundedImageView rivRightTeamFlag = dialogPreview.findViewById(R.id.iv_right_flag);
        TextView tvMatchDate = dialogPreview.findViewById(R.id.tv_match_date);
        ImageView ivShare = dialogPreview.findViewById(R.id.iv_share);

        // The date here always uses the two-line format without the year, whatever the countdown
        // state.
        tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous. On a first tap without write access the
                // check below fails and nothing is shared, while a later tap after the grant saves
                // and shares.
                verifyStoragePermissions(CreateTeamActivity.this);
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The share sheet opens only when the screenshot was written.
                    if (saveBitmap(takeScreenshot(dialogPreview))) {
                        shareIt();
                    }
                }
            }
        });
        tvMatchDate.setVisibility(View.VISIBLE);
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
    }

    void initPreviewViews() {
        // Binds every preview view, then sorts MyTeam's players by role. The role match ignores
        // letter case.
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
        tvBlankTeam = dialogPreview.findViewById(R.id.tv_blank_team);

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
        ivMenuDialog = dialogPreview.findViewById(R.id.iv_menu);
        ivShare = dialogPreview.findViewById(R.id.iv_share);
        ivMenuDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPreview.dismiss();
            }
        });
        // The role lists are fields reused across previews, so they are emptied before they are
        // refilled.
        batPlayerName.clear();
        bowPlayerName.clear();
        arPlayerName.clear();
        batPlayerSalary.clear();
        bowPlayerSalary.clear();
        arPlayerSalary.clear();
        for (int i = 0; i < myTeam.getPlayers().size(); i++) {
            Player player = myTeam.getPlayers().get(i);
            // There is only one keeper slot, so a second WK would overwrite the first one's text.
            if (player.getPosition().equalsIgnoreCase("WK")) {
                wkSelect.setVisibility(View.VISIBLE);
                wkSelectTv.setText(player.getFull_name());
                tvWkdetail.setText(player.getSalary() + " " + getResources().getString(R.string.credits));
            } else if (player.getPosition().equalsIgnoreCase("BAT")) {
                batPlayerName.add(player.getFull_name());
                batPlayerSalary.add(player.getSalary());
            } else if (player.getPosition().equalsIgnoreCase("BOW")) {
                bowPlayerName.add(player.getFull_name());
                bowPlayerSalary.add(player.getSalary());
            } else if (player.getPosition().equalsIgnoreCase("AR")) {
                arPlayerName.add(player.getFull_name());
                arPlayerSalary.add(player.getSalary());
            }
        }
        // Each helper reveals one slot per player collected for its role.
        setSelectedBatsman();
        setSelectedBowler();
        setSelectedAllRounder();
        dialogPreview.show();
    }

    void setSelectedBatsman() {
        // Shows slots 1 to n for n batters, n from 1 to 5, in MyTeam's order. A size of 0 or more
        // than 5 shows none. For example, 3 batters reveal bat1 to bat3, and each detail reads the
        // salary followed by the credits string.
        if (batPlayerName.size() == 1) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
        }
        if (batPlayerName.size() == 2) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
        }
        if (batPlayerName.size() == 3) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
        }
        if (batPlayerName.size() == 4) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));

            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
        }
        if (batPlayerName.size() == 5) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));


            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));

            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));

            bat5Select.setVisibility(View.VISIBLE);
            bat5SelectTv.setVisibility(View.VISIBLE);
            bat5SelectTv.setText(batPlayerName.get(4));
            tvBat5detail.setText(batPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
        }
    }

    void setSelectedBowler() {
        // Bowlers follow the same rule: a size from 1 to 5 fills that many slots, and any other
        // size fills none.
        if (bowPlayerName.size() == 1) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
        }
        if (bowPlayerName.size() == 2) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
        }
        if (bowPlayerName.size() == 3) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
        }
        if (bowPlayerName.size() == 4) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));

            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
        }
        if (bowPlayerName.size() == 5) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));

            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));

            bow5Select.setVisibility(View.VISIBLE);
            bow5SelectTv.setVisibility(View.VISIBLE);
            bow5SelectTv.setText(bowPlayerName.get(4));
            tvBow5detail.setText(bowPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
        }
    }

    void setSelectedAllRounder() {
        // All-rounders have three slots, so only sizes 1 to 3 show anything.
        if (arPlayerName.size() == 1) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
        }
        if (arPlayerName.size() == 2) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
        }
        if (arPlayerName.size() == 3) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));

            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));

            ar3Select.setVisibility(View.VISIBLE);
            ar3SelectTv.setVisibility(View.VISIBLE);
            ar3SelectTv.setText(arPlayerName.get(2));
            tvAr3detail.setText(arPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
        }
    }

    public Bitmap takeScreenshot(Dialog dialogPreview) {
        // Captures the dialog's whole window through the view drawing cache, which is enabled here
        // and left enabled.
        View rootView = dialogPreview.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    // method for saving the image
    public boolean saveBitmap(Bitmap bitmap) {
        // A fixed file name is used, so each share overwrites the previous capture. Returns
        // whether the file was written.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.jpg");
        // The path is set before the write, so it also changes when the save fails. Writing to the
        // external storage root needs the write permission checked by the caller.
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // Written as JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            // Failures are logged and end in the false return below, which keeps shareIt from
            // running.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    // share intent to share the screenshot
    private void shareIt() {
        // Shares the file written by saveBitmap, so saveBitmap must run first.
        // The default VM policy, as in MyMatchesActivity, keeps the file:// URI from being
        // rejected at target SDK 24 and above.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Builds a file URI straight from the path saveBitmap stored.
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareText = getString(R.string.share_join_text);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join My Contest");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // One ACTION_SEND intent carries the subject, the share text and the image stream. The
        // chooser lets the user pick the target app.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private boolean hasPermission(String perm) {
        // Checked right after verifyStoragePermissions in the share handler, so it reflects only
        // access granted earlier.
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, perm);
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Static, so it works with any activity. It asks only when write access is missing, and
        // the answer arrives later under the request code REQUEST_EXTERNAL_STORAGE.
        Log.i("TAG", "verify storage perms");
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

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
     * A pager adapter over a fixed list. A tab's position equals its insertion order, and the tab
     * indices in onCreate and onUpdateUI depend on that.
     */
    public class PlayerCategoryAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public PlayerCategoryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in setupViewPager instead of creating a new one.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The title argument is ignored. The tab labels are set directly on the TabLayout.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
        }

    }
}
