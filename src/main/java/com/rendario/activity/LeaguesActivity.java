/*
 * Shows the contest list for one match, pages it from the server, and lets the user sort, filter,
 * refresh and join contests. Match details arrive as intent extras in initData and are passed on
 * to each screen this activity opens. callApiContest is the single path to the contest endpoint:
 * the sort, filter, refresh and load-more handlers set the eight query fields, offset and
 * filterApplied, then call it. Its response appends to contestListList, which the adapter
 * displays. Joining or tapping My Teams first fetches the user's lineups through getMyTeamsLineup,
 * whose callback argument chooses between the team screens and MyTeamsFragment, and a
 * CountDownTimer shows the time left to the match start.
 */
package com.rendario.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.adapter.ContestListAdapter;
import com.rendario.db.Pref;
import com.rendario.fragment.MyTeamsFragment;
import com.rendario.helper.ConnectionDetector;
import com.rendario.model.request.ContestsRequest;
import com.rendario.model.request.GetUserLineupListRequest;
import com.rendario.model.response.ContestsResponse;
import com.rendario.model.response.GetUserLineupListResponse;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.rendario.utils.LoadMore;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own contest-adapter, My Teams and private-league listener; the listener,
 * myteamsListener and joinLeagueListener fields are all set to this same instance in onCreate.
 */
public class LeaguesActivity extends BaseActivity implements ContestListAdapter.Listener, MyTeamsFragment.MyteamsListener, JoinpvtActivity.JoinLeagueListener {
    /**
     * Default sort for the first load, for refresh and load-more without a filter, and after
     * filter reset: most users joined first.
     */
    static final String DEFAULTSORT_FIELD = "total_user_joined";
    static final String DEFAULTSORT_ORDER = "DESC";
    /**
     * Sent to CreateTeamActivity under the activity_flag extra when a new team is started from the
     * My Teams sheet.
     */
    private static final String ACTIVITY_FLAG = "createMyTeams";
    /**
     * Last sort and range values stored by the sort or filter dialog. Refresh and load-more reuse
     * them only while filterApplied is true. The default query instead sends "0" for each
     * from-value and null for each to-value.
     */
    String sortField, sortOrder, entryFeeFrom, entryFeeTo, prizepoolFrom, prizepoolTo, participantsFrom, participantsTo;

    /**
     * Read from the myTeams extra; when true, onCreate requests the lineups with callback 0, so
     * the My Teams sheet opens once they arrive.
     */
    boolean triggeMyTeams;
    Dialog dialog, dialogTeamSelection, dialogFilter;
    TextView tvLeftTeamName, tvRightTeamName, tvCreatePvtLeague_btn, tvSortBtn, tvFilterBtn, tvSortSubmitBtn, tvFilterApplyBtn,
            tvFilterResetBtn, tvMatchTimer, tvMatchDate;
    RoundedImageView rivLeftTeamFlag, rivRightTeamFlag;
    RelativeLayout containerMyTeam;
    String leftTeamFlag, rightTeamFlag;
    String leftTeamName, rightTeamName;
    RecyclerView recyclerView;
    ContestListAdapter contestListAdapter;
    /**
     * Backing list shared by reference with contestListAdapter, so it is cleared and appended in
     * place and never replaced; each page from the server is added to its end.
     */
    List<ContestsResponse.ContestList> contestListList = new ArrayList<>();
    SwipeRefreshLayout mSwipeRL;
    /**
     * Set true by sort submit or filter apply and false by filter reset; decides whether refresh
     * and load-more reuse the stored query fields or the defaults.
     */
    boolean filterApplied = false;
    String seasonGameUid;
    String leagueId;
    MyTeamsFragment myTeamsFragment;
    /**
     * Spinner labels filled by setFilterListData. Index 0 of each list is a heading that matches
     * none of the selection checks, so selecting it stores nothing.
     */
    ArrayList<String> filterWinList = new ArrayList<>();
    ArrayList<String> filterEntryFeeList = new ArrayList<>();
    ArrayList<String> filterParticipantsList = new ArrayList<>();
    /**
     * User lineups from the latest getMyTeamsLineup response; cleared and refilled on each success
     * and handed to MyTeamsFragment.
     */
    ArrayList<GetUserLineupListResponse.Datum> datumArrayList = new ArrayList<>();
    /**
     * Lineup data from the latest getLineUpMasterPlayers response; passed to CreateTeamActivity
     * both when editing and when creating a team.
     */
    ArrayList<LineupMasterResponse.Datum> myTeamsList = new ArrayList<>();
    ImageView ivMenu;
    LinearLayout loaderContainer;
    double userBalance;
    /**
     * getTimer treats this as an epoch time in milliseconds by subtracting
     * System.currentTimeMillis() from it.
     */
    long gameStartsIn;
    String seasonScheduledDate;
    LinearLayout llBlankContainer;
    View vActivefilter;
    /**
     * Only one countdown runs at a time: getTimer cancels any previous one before building
     * another, and onDestroy cancels it.
     */
    CountDownTimer countDownTimer;
    boolean joinActivityFlag = false;
    ContestListAdapter.Listener listener;
    MyTeamsFragment.MyteamsListener myteamsListener;
    /**
     * Paging offset sent with unfiltered and load-more requests. After each success it is set from
     * the offset the server returns, and it is reset to 0 where a fresh unfiltered query starts.
     */
    private int offset = 0;
    LoadMore loadMore;
    /**
     * True only while onLoadMore builds its request, so callApiContest can tell a filtered next
     * page from a filtered first page.
     */
    boolean loadMoreCall = false;
    JoinpvtActivity.JoinLeagueListener joinLeagueListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues);
        // Must run before anything that reads the match fields: the adapter, the timer and the
        // team header all use values it loads from the intent.
        initData();
        llBlankContainer = findViewById(R.id.ll_container_blank_leagues);
        vActivefilter = findViewById(R.id.v_active_filter);
        Pref.initializeInstance(LeaguesActivity.this);
        loaderContainer = findViewById(R.id.layout_container);
        // Without a connection, a dialog that back cannot dismiss sends the user to Wi-Fi
        // settings. Setup below still runs, and the requests are still sent.
        if (!new ConnectionDetector(LeaguesActivity.this).isConnectingToInternet()) {
            AlertDialog alertDialog = new AlertDialog.Builder(LeaguesActivity.this).create();
            alertDialog.setTitle("No Connection!!");
            alertDialog.setMessage("Please check your internet connection");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    openSettings(LeaguesActivity.this);
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();


        }
        // The three dialogs are created once and reused. The sort and filter dialogs get their
        // layout set again on each open, so their controls start fresh every time.
        dialog = new Dialog(this);
        dialogFilter = new Dialog(this);
        // The team-selection dialog uses a full-screen theme without a title bar.
        dialogTeamSelection = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        myteamsListener=this;
        joinLeagueListener = this;
        // The lineup request is asynchronous, so its answer arrives after the views below are set
        // up.
        if (triggeMyTeams) {
            getMyTeamsLineup(null, null, 0);

        }
        setFilterListData();
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        containerMyTeam = findViewById(R.id.container_my_team);
        tvCreatePvtLeague_btn = findViewById(R.id.tv_createpvtleague_btn);
        tvSortBtn = findViewById(R.id.tv_sort_btn);
        tvFilterBtn = findViewById(R.id.tv_filter_btn);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        tvMatchDate = findViewById(R.id.tv_match_date);
        mSwipeRL = findViewById(R.id.swipe_rl);
        // Called only after tvMatchTimer and tvMatchDate are found, since it writes to both.
        getTimer();
        tvFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowFilterDialog();
            }
        });
        tvSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDialog();
            }
        });
        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaguesActivity.this.finish();
            }
        });

        tvCreatePvtLeague_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the match details so the private-league screen works on the same match.
                Intent intent = new Intent(LeaguesActivity.this, CreateLeague.class);
                intent.putExtra("leagueId", leagueId);
                intent.putExtra("seasonGameUid", seasonGameUid);
                intent.putExtra("leftTeamName", leftTeamName);
                intent.putExtra("rightTeamName", rightTeamName);
                intent.putExtra("leftTeamFlag", leftTeamFlag);
                intent.putExtra("rightTeamFlag", rightTeamFlag);
                intent.putExtra("getGameStartsIn",gameStartsIn);
                intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
                startActivity(intent);
            }
        });

        containerMyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callback 0 shows the My Teams sheet instead of starting the join flow.
                getMyTeamsLineup(null, null, 0);
            }
        });
        listener=this;
        // leagueId and seasonGameUid are read here, which is another reason initData has to run
        // first.
        contestListAdapter = new ContestListAdapter(this, contestListList, listener,leagueId,seasonGameUid);
        recyclerView = findViewById(R.id.rv_league_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(LeaguesActivity.this));
        recyclerView.setAdapter(contestListAdapter);
        loadMore = new LoadMore(recyclerView);
        loadMore.setLoadingMore(false);
        loadMore.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a filter active, the stored query is continued. Otherwise the default query
                // continues from the current offset.
                if (filterApplied) {
                    // Marks this request as a load-more one while callApiContest builds it.
                    loadMoreCall = true;
                    callApiContest(sortField, sortOrder, entryFeeFrom, entryFeeTo, prizepoolFrom, prizepoolTo, participantsFrom, participantsTo);
                    loadMoreCall = false;
                } else {
                    callApiContest(DEFAULTSORT_FIELD, DEFAULTSORT_ORDER, "0", null, "0", null, "0", null);
                }

            }
        });
        // Starts from a clean first page; since results are appended, a stale list would otherwise
        // stay above the new one.
        offset = 0;
        contestListList.clear();
        callApiContest(DEFAULTSORT_FIELD, DEFAULTSORT_ORDER, "0", null, "0", null, "0", null);
        mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is stopped at once, because the loader shown by callApiContest
                // indicates progress instead.
                mSwipeRL.setRefreshing(false);
                loadMore.setLoadingMore(false);
                // Offset and list are reset before the request, so the first page replaces what
                // was shown rather than following it.
                offset = 0;
                contestListList.clear();
                if (filterApplied) {
                    callApiContest(sortField, sortOrder, entryFeeFrom, entryFeeTo, prizepoolFrom, prizepoolTo, participantsFrom, participantsTo);
                } else {
                    callApiContest(DEFAULTSORT_FIELD, DEFAULTSORT_ORDER, "0", null, "0", null, "0", null);
                }
            }
        });


        // The header shows the team names and flag images taken from the intent.
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);


    }

    /**
     * Copies the match details from the launching intent. Missing string extras stay null, a
     * missing start time becomes 0, and myTeams defaults to false.
     */
    void initData() {
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
        seasonGameUid = getIntent().getStringExtra("seasonGameUid");
        leagueId = getIntent().getStringExtra("leagueId");
        gameStartsIn=getIntent().getLongExtra("getGameStartsIn",0);
        seasonScheduledDate=getIntent().getStringExtra("getSeasonScheduledDate");
        triggeMyTeams=getIntent().getBooleanExtra("myTeams",false);
    }

    /**
     * Builds one ContestsRequest from the arguments and the paging state, sends it, and appends
     * the returned page. Example: with a filter applied and a previous response offset of 20, a
     * load-more call sends offset "20", while submitting the same filter again sends "0".
     */
    void callApiContest(String sortField, String sortOrder, String entryFeeFrom,
                        String entryFeeTo, String prizepoolFrom, String prizepoolTo, String participantsFrom, String participantsTo) {
        // Every call shows the loader. The answer, or a failure, hides it.
        onShowLoader(loaderContainer);
        Log.e("TAG", "callApiContest: " + sortField + " " + sortOrder + " " + entryFeeFrom + " " + entryFeeTo + " " + prizepoolFrom + " " + prizepoolTo + " " + participantsFrom + " " + participantsTo + " " + offset);
        Functions.logThis("seaseonid  "+seasonGameUid);
        ContestsRequest contestsRequest;

        // Only a filtered load-more sends the stored offset, and any other filtered call starts at
        // "0". An unfiltered call sends the offset as it stands; the fresh-query callers reset it
        // to 0 before calling.
        if (filterApplied && loadMoreCall) {
            contestsRequest = new ContestsRequest(seasonGameUid, entryFeeFrom, entryFeeTo, prizepoolFrom, prizepoolTo, participantsFrom, participantsTo, sortField, sortOrder, String.valueOf(offset));
        } else if (filterApplied) {
            contestsRequest = new ContestsRequest(seasonGameUid, entryFeeFrom, entryFeeTo, prizepoolFrom, prizepoolTo, participantsFrom, participantsTo, sortField, sortOrder, "0");
        } else {
            contestsRequest = new ContestsRequest(seasonGameUid, entryFeeFrom, entryFeeTo, prizepoolFrom, prizepoolTo, participantsFrom, participantsTo, sortField, sortOrder, String.valueOf(offset));
        }
        // Retrofit on Android delivers these callbacks on the main thread, so they can update the
        // list and views directly.
        getDataService.contestList(contestsRequest).enqueue(new Callback<ContestsResponse>() {
            @Override
            public void onResponse(Call<ContestsResponse> call, Response<ContestsResponse> response) {
                onHideLoader(loaderContainer);
                Functions.logThis("onResponseContests" + response.raw());
                // A non-successful status or an empty body leaves the list untouched after the
                // loader is hidden.
                if (response.isSuccessful() && response.body() != null) {
                    contestListList.addAll(response.body().getData().getContestList());
                    contestListAdapter.notifyDataSetChanged();
                    // The next request continues from the offset the server returns, not from a
                    // count kept here.
                    offset = response.body().getData().getOffset();
                    // The server's isLoadMore flag from each page is handed to LoadMore, replacing
                    // the false set in onCreate and on refresh.
                    loadMore.setLoadingMore(response.body().getData().getIsLoadMore());
                    // Checked after appending, so an empty first page shows the blank view while
                    // an empty later page keeps the list on screen.
                    if (contestListList.size() == 0) {
                        mSwipeRL.setVisibility(View.GONE);
                        llBlankContainer.setVisibility(View.VISIBLE);
                    } else {
                        mSwipeRL.setVisibility(View.VISIBLE);
                        llBlankContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ContestsResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: contest" + t.getCause());
                onHideLoader(loaderContainer);
                // A fresh query cleared the list before sending; the list shows that.
                contestListAdapter.notifyDataSetChanged();
                Toast.makeText(LeaguesActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the sort dialog. Picking a radio button stores the matching query through
     * getSortApiParameters, and nothing is sent until submit is pressed. Because the layout is set
     * fresh on each open, the submit button has no click listener from this code until an option
     * is picked.
     */
    void onShowDialog() {
        dialog.setContentView(R.layout.popup_sort_layout);
        RadioGroup rgSort = dialog.findViewById(R.id.rg_sort);
        tvSortSubmitBtn = dialog.findViewById(R.id.tv_sort_submit_btn);

        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each sort option resets every range to the default "0"/null, so sorting drops
                // any range chosen in the filter dialog. Entry fee is the only field offered in
                // both orders.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_players_joined:
                        getSortApiParameters("total_user_joined", "DESC", "0", null, "0", null, "0", null);
                        break;
                    case R.id.rb_win_amount:
                        getSortApiParameters("prize_pool", "DESC", "0", null, "0", null, "0", null);
                        break;
                    case R.id.rb_sort_entry_fee:
                        getSortApiParameters("entry_fee", "ASC", "0", null, "0", null, "0", null);
                        break;
                    case R.id.rb_sort_entry_fee_2:
                        getSortApiParameters("entry_fee", "DESC", "0", null, "0", null, "0", null);
                        break;
                    case R.id.rb_participants:
                        getSortApiParameters("size", "DESC", "0", null, "0", null, "0", null);
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the filter dialog with three spinners. Each selection stores a full query through
     * getFilterApiParameters, which also binds the apply button. Reset restores the default query
     * at once.
     */
    void onShowFilterDialog() {
        dialogFilter.setContentView(R.layout.popup_leagues_filter_layout);
        Spinner spinnerFilterWin = dialogFilter.findViewById(R.id.sp_filter_win);
        Spinner spinnerFilterEntryFee = dialogFilter.findViewById(R.id.sp_filter_entryFee);
        Spinner spinnerFilterParticipants = dialogFilter.findViewById(R.id.sp_filter_participants);
        tvFilterApplyBtn = dialogFilter.findViewById(R.id.tv_filter_apply_btn);
        tvFilterResetBtn = dialogFilter.findViewById(R.id.tv_filter_reset_btn);
        ArrayAdapter<String> winAdapter = new ArrayAdapter<>(this, R.layout.spinner_filter_contests, filterWinList);
        winAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinnerFilterWin.setAdapter(winAdapter);

        ArrayAdapter<String> entryFeeAdapter = new ArrayAdapter<>(this, R.layout.spinner_filter_contests, filterEntryFeeList);
        entryFeeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinnerFilterEntryFee.setAdapter(entryFeeAdapter);

        ArrayAdapter<String> participantsAdapter = new ArrayAdapter<>(this, R.layout.spinner_filter_contests, filterParticipantsList);
        participantsAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinnerFilterParticipants.setAdapter(participantsAdapter);

        // Every win-range choice sorts by prize pool, descending, and sets only the prize pool
        // bounds; for example, "1 - 500" stores prizepoolFrom "1" and prizepoolTo "500".
        spinnerFilterWin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Functions.logThis("onItemSelected sp_filter_win " + filterWinList.get(position));
                // These are substring tests run in sequence without else, so a label that matches
                // several of them ends up with the values of the last match.
                if (filterWinList.get(position).contains("All")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterWinList.get(position).contains("Skills")) {
                    // Skills stores both prize pool bounds as "0".
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", "0", "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterWinList.get(position).contains("1 - 500")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "1", "500", "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterWinList.get(position).contains("501 - 1000")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "501", "1000", "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterWinList.get(position).contains("1,001 - 5,000")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "1001", "5000", "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterWinList.get(position).contains("5,001 - 10,000")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "5001", "10000", "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterWinList.get(position).contains("More than 10,000")) {
                    // Only a lower bound is sent here; the upper bound stays null.
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "10000", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each spinner stores all eight values, so only the latest selection across the three
        // spinners counts. For example, choosing entry fee "Free" after win "1 - 500" sends prize
        // pool "0"/null together with entryFeeTo "0".
        spinnerFilterEntryFee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Functions.logThis("onItemSelected sp_filter_entryFee");

                if (filterEntryFeeList.get(position).contains("All")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }

                if (filterEntryFeeList.get(position).contains("Free")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", "0", "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterEntryFeeList.get(position).contains("1 - 100")) {
                    getFilterApiParameters("prize_pool", "DESC", "1", "100", "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterEntryFeeList.get(position).contains("101 - 1,000")) {
                    getFilterApiParameters("prize_pool", "DESC", "101", "1000", "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterEntryFeeList.get(position).contains("1,000 - 10,000")) {
                    getFilterApiParameters("prize_pool", "DESC", "1000", "10000", "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerFilterParticipants.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Functions.logThis("onItemSelected sp_filter_participants");
                if (filterParticipantsList.get(position).contains("All")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "0", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                // Participant choices send the count as both bounds; for example, "5" gives
                // participantsFrom "5" and participantsTo "5".
                if (filterParticipantsList.get(position).contains("2")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "2", "2");
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterParticipantsList.get(position).contains("5")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "5", "5");
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                // The "Above 10" label also contains "10", so this block runs for it first. The
                // next block then overwrites the values with a lower bound of "11" and no upper
                // bound.
                if (filterParticipantsList.get(position).contains("10")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "10", "10");
                    vActivefilter.setVisibility(View.VISIBLE);
                }
                if (filterParticipantsList.get(position).contains("Above 10")) {
                    getFilterApiParameters("prize_pool", "DESC", "0", null, "0", null, "11", null);
                    vActivefilter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tvFilterResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: ");
                // The list is cleared and the offset reset before the default query because
                // results are appended. The active-filter marker is hidden.
                contestListList.clear();
                offset = 0;
                filterApplied = false;
                vActivefilter.setVisibility(View.GONE);
                callApiContest(DEFAULTSORT_FIELD, DEFAULTSORT_ORDER, "0", null, "0", null, "0", null);
                dialogFilter.dismiss();
            }
        });

        dialogFilter.show();
    }

    /**
     * Stores the chosen sort and its ranges, then rebinds the sort submit button. The click uses
     * the captured parameters, clears the list, marks the filter as applied and sends the query as
     * a filtered first page.
     */
    void getSortApiParameters(String sortField, String sortOrder, String entryFeeFrom, String entryFeeTo,
                              String prizepoolFrom, String prizepoolTo, String participantsFrom, String participantsTo) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.entryFeeFrom = entryFeeFrom;
        this.entryFeeTo = entryFeeTo;
        this.prizepoolFrom = prizepoolFrom;
        this.prizepoolTo = prizepoolTo;
        this.participantsFrom = participantsFrom;
        this.participantsTo = participantsTo;
        tvSortSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contestListList.clear();
                filterApplied = true;
                callApiContest(sortField, sortOrder, entryFeeFrom, entryFeeTo,
                        prizepoolFrom, prizepoolTo, participantsFrom, participantsTo);
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like getSortApiParameters but for the filter dialog's apply button. It runs on every
     * spinner selection, so apply sends the values of the last selection.
     */
    void getFilterApiParameters(String sortField, String sortOrder, String entryFeeFrom, String entryFeeTo,
                                String prizepoolFrom, String prizepoolTo, String participantsFrom, String participantsTo) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.entryFeeFrom = entryFeeFrom;
        this.entryFeeTo = entryFeeTo;
        this.prizepoolFrom = prizepoolFrom;
        this.prizepoolTo = prizepoolTo;
        this.participantsFrom = participantsFrom;
        this.participantsTo = participantsTo;
        tvFilterApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contestListList.clear();
                filterApplied = true;
                callApiContest(sortField, sortOrder, entryFeeFrom, entryFeeTo,
                        prizepoolFrom, prizepoolTo, participantsFrom, participantsTo);
                dialogFilter.dismiss();
            }
        });

    }

    @Override
    public void onClickContest(int position, ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetail, String entryFee, String prizePool, String isGuaranteed,
                               int multipleLineup, String size, String totalUserJoined, String contestId, String contestUniqueId) {
        // Forwards the tapped contest's details, together with the match details, to
        // LeagueDetailsActivity. onStartLeaguesDetail builds the same intent for a contest looked
        // up by its unique id.
        Intent intent = new Intent(LeaguesActivity.this, LeagueDetailsActivity.class);
        intent.putExtra("entryFee", entryFee);
        intent.putExtra("winAmountLeague", prizePool);
        intent.putExtra("guaranteed", isGuaranteed);
        intent.putExtra("multiEntry" , multipleLineup);
        intent.putExtra("maxParticipants", size);
        intent.putExtra("participantCount", totalUserJoined);
        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("list", prizeDistibutionDetail);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("contestID",contestId);
        intent.putExtra("contestUniqueID",contestUniqueId);
        intent.putExtra("seasonGameUid", seasonGameUid);
        intent.putExtra("getGameStartsIn",gameStartsIn);
        intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
        startActivity(intent);

    }

    @Override
    public void onClickJoin(int position, String entryFee, String contestId) {
        // Joining first needs the user's lineups, so this fetches them with callback 1; the
        // response then chooses between creating a team and selecting one.
        getMyTeamsLineup(entryFee, contestId, 1);

    }

    /**
     * Shows MyTeamsFragment as a dialog, with the lineups from the last getMyTeamsLineup response
     * and the match details as arguments. The fragment's listener methods are implemented further
     * down in this class.
     */
    void onOpenMyTeams() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teamsList", datumArrayList);
        bundle.putString("seasonScheduledDate",seasonScheduledDate);
        bundle.putString("leftTeamName",leftTeamName);
        bundle.putString("rightTeamName",rightTeamName);
        bundle.putString("leftTeamFlag",leftTeamFlag);
        bundle.putString("rightTeamFlag",rightTeamFlag);
        bundle.putString("leagueId",leagueId);
        bundle.putLong("getGameStartsIn",gameStartsIn);
        myTeamsFragment = new MyTeamsFragment();
        myTeamsFragment.setArguments(bundle);
        myTeamsFragment.show(getSupportFragmentManager(), "myTeamsExpandableLayout");
    }

    /**
     * Fetches the user's lineups for this match into datumArrayList, then acts on callback. A
     * value of 1 starts the join flow for entryFee and contestId, and 0 opens the My Teams sheet.
     * Any other value only refreshes the list.
     */
    void getMyTeamsLineup(String entryFee, String contestId, int callback) {
        GetUserLineupListRequest getUserLineupListRequest = new GetUserLineupListRequest(seasonGameUid);
        getDataService.getUserLineupList(getUserLineupListRequest).enqueue(new Callback<GetUserLineupListResponse>() {
            @Override
            public void onResponse(Call<GetUserLineupListResponse> call, Response<GetUserLineupListResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    if (datumArrayList != null) {
                        datumArrayList.clear();
                    }
                    Functions.logThis("onResponse: getMyTeamsLineup " + response.body().getData().size());
                    datumArrayList.addAll(response.body().getData());
                    if (callback == 1) {
                        // With no lineup yet, a team has to be created before joining, so
                        // CreateTeamActivity receives the contest and fee. Otherwise
                        // SelectTeamActivity receives them so the user can pick a lineup.
                        if (datumArrayList.isEmpty()) {
                            Functions.logThis("card clicked leagueId" + leagueId);

                            Intent intent = new Intent(LeaguesActivity.this, CreateTeamActivity.class);
                            intent.putExtra("leftTeamName", leftTeamName);
                            intent.putExtra("rightTeamName", rightTeamName);
                            intent.putExtra("leftTeamFlag", leftTeamFlag);
                            intent.putExtra("rightTeamFlag", rightTeamFlag);
                            intent.putExtra("leagueId", leagueId);
                            intent.putExtra("seasonGameUid", seasonGameUid);
                            intent.putExtra("entryFee", entryFee);
                            intent.putExtra("contestId", contestId);
                            intent.putExtra("userBalance", userBalance);
                            intent.putExtra("getGameStartsIn",gameStartsIn);
                            intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(LeaguesActivity.this, SelectTeamActivity.class);
                            intent.putExtra("getGameStartsIn",gameStartsIn);
                            intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);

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
                        }
                    } else if (callback == 0) {
                        onOpenMyTeams();
                    }
                }
            }


            @Override
            public void onFailure(Call<GetUserLineupListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the three spinner label lists. The selection listeners match on this label text, so
     * changing a label changes which query it sends. onCreate calls this once, so the labels are
     * not duplicated.
     */
    void setFilterListData() {
        filterWinList.add("Win");
        filterWinList.add("All");
        filterWinList.add("Skills");
        filterWinList.add("1 - 500");
        filterWinList.add("501 - 1000");
        filterWinList.add("1,001 - 5,000");
        filterWinList.add("5,001 - 10,000");
        filterWinList.add("More than 10,000");

        filterEntryFeeList.add("Entry Fee");
        filterEntryFeeList.add("All");
        filterEntryFeeList.add("Free");
        filterEntryFeeList.add("1 - 100");
        filterEntryFeeList.add("101 - 1,000");
        filterEntryFeeList.add("1,000 - 10,000");

        filterParticipantsList.add("Participants");
        filterParticipantsList.add("All");
        filterParticipantsList.add("2");
        filterParticipantsList.add("5");
        filterParticipantsList.add("10");
        filterParticipantsList.add("Above 10");
    }

    /**
     * Shows the start time as a live countdown when DateUtils reports zero days to the scheduled
     * date and the start is still ahead. Otherwise it shows the formatted scheduled date.
     */
    void getTimer() {
        Functions.logThis("gettimer " + seasonScheduledDate);
        Functions.logThis("gettimer " + gameStartsIn);
        // The timer text uses the digital-style font bundled in assets.
        Typeface tf = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        tvMatchTimer.setText("" + gameStartsIn);
        tvMatchTimer.setTypeface(tf, Typeface.BOLD);

        String scheduledDate = this.seasonScheduledDate;
        long timeStampMillisSec = System.currentTimeMillis();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Milliseconds left until the start; zero or negative means the start has already passed.
        long diff = gameStartsIn - timeStampMillisSec;

        long days = DateUtils.getDays(timeStampMillisSec, DateUtils.CounterSheduleDate(scheduledDate));

        if (days == 0) {
            if (diff > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);
                // Ticks once a second over the remaining time, and onTick splits the remainder
                // into two-digit fields. Example: 3,725,000 ms gives 3725 s, 62 min and 1 h, which
                // leaves 05, 02 and 01 and shows as "01:02:05".
                countDownTimer = new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        int seconds = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                        int minutes = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        int hours = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                        int remSeconds = seconds % 60;
                        int remMinutes = minutes % 60;
                        int remHours = hours % 60;
                        String secondsStr = "", minutesStr = "", hoursStr = "";
                        secondsStr = String.valueOf(remSeconds).length() < 2 ? "0" + String.valueOf(remSeconds) : "" + remSeconds;
                        minutesStr = String.valueOf(remMinutes).length() < 2 ? "0" + String.valueOf(remMinutes) : "" + remMinutes;
                        hoursStr = String.valueOf(remHours).length() < 2 ? "0" + String.valueOf(remHours) : "" + remHours;
                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText("" + hoursStr + ":" + minutesStr.trim() + ":" + secondsStr.trim());
                    }

                    public void onFinish() {
                        // When the countdown runs out, the timer is left showing zeros.
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);

                    }
                };
                countDownTimer.start();
            } else {
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);

                scheduledDate = this.seasonScheduledDate;

                // The start has already passed on the same day, so the full date with year and
                // time is shown on one line.
                tvMatchDate.setText(DateUtils.formateDate(scheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }
        } else {
            // On a different day, the date goes on the first line and the time on the second,
            // without the year.
            tvMatchDate.setVisibility(View.VISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
            scheduledDate = this.seasonScheduledDate;
            tvMatchDate.setText(DateUtils.formateDate(scheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd" + "\n" + "hh:mm a"));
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



    @Override
    public void onClickEdit(String guid) {
        // Loads the chosen lineup for editing and closes the My Teams sheet straight away; the
        // edit screen opens only if the lineup request succeeds.
        getLineUpMasterPlayers(guid);
        getSupportFragmentManager().beginTransaction().remove(myTeamsFragment).commit();
    }

    @Override
    public void onClickCreateTeam() {
        // Opens CreateTeamActivity for a new team with activityFlag false. myTeamsList is passed
        // as it stands, so it may still hold the lineup from an earlier edit.
        Intent intent = new Intent(LeaguesActivity.this, CreateTeamActivity.class);

        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonGameUid", seasonGameUid);
        intent.putExtra("userBalance", userBalance);
        intent.putExtra("getGameStartsIn",gameStartsIn);
        intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
        intent.putExtra("activityFlag", false);
        intent.putExtra("myTeamsList", myTeamsList);
        intent.putExtra("getGameStartsIn",gameStartsIn);
        intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
        intent.putExtra("activity_flag", ACTIVITY_FLAG);
        startActivity(intent);
        getSupportFragmentManager().beginTransaction().remove(myTeamsFragment).commit();
    }

    @Override
    public void onExit() {
        // Closing the sheet just removes the fragment; no data is changed.
        getSupportFragmentManager().beginTransaction().remove(myTeamsFragment).commit();

    }
    /**
     * Fetches one lineup by guid and replaces myTeamsList with it. It then opens
     * CreateTeamActivity with activityFlag true, that list, and lineupMasterId set to guid. A
     * failure is only logged.
     */
    void getLineUpMasterPlayers(String guid) {
        Functions.logThis("getLineUpMasterPlayers: Ids " + guid + " " + seasonGameUid);
        getDataService.getLineupMasterData(seasonGameUid, guid).enqueue(new Callback<LineupMasterResponse>() {
            @Override
            public void onResponse(Call<LineupMasterResponse> call, Response<LineupMasterResponse> response) {
                Functions.logThis("onResponse: getLineUpMasterPlayers" + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("getLineUpMasterPlayers: " + response.body().getData().size());
                    if (myTeamsList != null) {
                        myTeamsList.clear();
                    }
                    myTeamsList.addAll(response.body().getData());
                    Intent intent = new Intent(LeaguesActivity.this, CreateTeamActivity.class);

                    intent.putExtra("leftTeamName", leftTeamName);
                    intent.putExtra("rightTeamName", rightTeamName);
                    intent.putExtra("leftTeamFlag", leftTeamFlag);
                    intent.putExtra("rightTeamFlag", rightTeamFlag);
                    intent.putExtra("leagueId", leagueId);
                    intent.putExtra("seasonGameUid", seasonGameUid);
                    intent.putExtra("userBalance", userBalance);
                    intent.putExtra("getGameStartsIn",gameStartsIn);
                    intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
                    intent.putExtra("activityFlag", true);
                    intent.putExtra("myTeamsList", myTeamsList);
                    intent.putExtra("getGameStartsIn",gameStartsIn);
                    intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
                    intent.putExtra("lineupMasterId",guid);

                    startActivity(intent);

                }
            }

            @Override
            public void onFailure(Call<LineupMasterResponse> call, Throwable t) {
                Functions.logThis("onFailure: " + t.getMessage());
            }
        });
    }
    @Override
    public void onJoinPvtLeague(String contestUniqueId) {
        // Finds each loaded contest whose unique id equals the given one, ignoring case, and opens
        // its detail screen. An id not in the loaded list opens nothing.
        Log.e("TAG", "onJoinPvtLeague: ");
        if (contestListList != null) {

            for (int i = 0; i < contestListList.size(); i++) {
                ContestsResponse.ContestList contestList = contestListList.get(i);
                if (contestList.getContestUniqueId().equalsIgnoreCase(contestUniqueId)) {
                    // The joined count must parse as an int, and so must multipleLineup below.
                    int total = Integer.parseInt(contestList.getTotalUserJoined());
                    String size;
                    String  participantCount;

                    // An uncapped contest, marked "1", shows infinity as its size. Otherwise, or
                    // when the flag is null, the real size is used; for example, 7 joined with
                    // size 10 gives "7/10".
                    if(contestList.getIsUncapped() != null){
                        if(contestList.getIsUncapped().equals("1")){
                            participantCount = total+"/"+getString(R.string.infinity);
                            size = getString(R.string.infinity);
                        }
                        else{
                            participantCount = total+"/"+ contestList.getSize();
                            size = contestList.getSize();

                        }
                    }
                    else{
                        participantCount = total+"/"+ contestList.getSize();
                        size = contestList.getSize();

                    }
                    // The prize pool is sent with a currency sign in front and "/-" after it.
                    onStartLeaguesDetail(contestList.getPrizeDistibutionDetail(),
                            contestList.getEntryFee(), "\u20b9 " + contestList.getPrizePool() + "/-",
                            contestList.getGuaranteedPrize(),  Integer.parseInt(contestList.getMultipleLineup()), size,
                            participantCount, contestList.getContestId(),contestUniqueId);
                }
            }
        }
    }

    /**
     * Builds the same intent as onClickContest, using values looked up in the loaded list instead
     * of values passed by the adapter.
     */
    void onStartLeaguesDetail(ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetail, String entryFee, String prizePool, String isGuaranteed,
                              int multipleLineup, String size, String totalUserJoined, String contestId, String contestUniqueId) {
        Intent intent = new Intent(LeaguesActivity.this, LeagueDetailsActivity.class);
        intent.putExtra("entryFee", entryFee);
        intent.putExtra("winAmountLeague", prizePool);
        intent.putExtra("guaranteed", isGuaranteed);
        intent.putExtra("multiEntry" , multipleLineup);
        intent.putExtra("maxParticipants", size);
        intent.putExtra("participantCount", totalUserJoined);
        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("list", prizeDistibutionDetail);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("contestID",contestId);
        intent.putExtra("contestUniqueID",contestUniqueId);

        intent.putExtra("seasonGameUid", seasonGameUid);
        intent.putExtra("getGameStartsIn",gameStartsIn);
        intent.putExtra("getSeasonScheduledDate",seasonScheduledDate);
        startActivity(intent);

    }
    /**
     * Opens the Wi-Fi settings screen; the new-task flag lets it be started from whatever context
     * is passed in.
     */
    public void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
