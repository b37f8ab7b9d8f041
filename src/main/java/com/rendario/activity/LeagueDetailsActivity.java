/*
 * Shows one contest of a match: a header with both teams, a countdown or start date, the entry
 * fee, the prize and a joined-of-max progress bar, above a pager with a prize breakdown tab and a
 * participants tab. onCreate binds the views, reads the launch intent in initData, then starts the
 * timer. A notification launch, or a launch with joinActivityFlag set, fetches the match's
 * contests in callApiContest and builds the tabs from the matching contest's prize rows; other
 * launches build them at once from the intent's list. The join button fetches the user's lineups
 * for the match and opens team creation when there are none, or team selection otherwise.
 */
package com.rendario.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.fragment.ParticipantsFragment;
import com.rendario.fragment.WinningsBreakupFragment;
import com.rendario.model.request.ContestsRequest;
import com.rendario.model.request.GetUserLineupListRequest;
import com.rendario.model.response.ContestDetailsResponse;
import com.rendario.model.response.ContestsResponse;
import com.rendario.model.response.GetUserLineupListResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are filled from intent extras in initData and read later by onCreate, getTimer and the
 * network callbacks. On a notification launch only the ids, contest name, fee and match id are
 * set, so the rest stay null or zero.
 */
public class LeagueDetailsActivity extends BaseActivity {
    /**
     * Sent to WinningsBreakupFragment under the "activity" key in every prize bundle this class
     * builds.
     */
    private static final String SENDING_ACTIVITY = "leagues";
    String seasonGameUid;
    String leftTeamName;
    String rightTeamName;
    String leftTeamFlag;
    String rightTeamFlag;
    String entryFee;
    String winAmountLeague;
    String guaranteed;
    String maxParticipants;
    String participantCount;
    /**
     * Absolute start time in epoch milliseconds: getTimer subtracts System.currentTimeMillis()
     * from it to get the time left.
     */
    long gameStartsIn;
    String seasonScheduledDate;
    /**
     * Above zero shows the multi-entry badge; zero is also the default when the extra is missing.
     */
    int multiEntry;
    String leagueId;
    String contestID;
    String contestUniqueID;
    String contest_name;
    /**
     * Arguments for WinningsBreakupFragment: the prize list under "prizeList" plus the "activity"
     * tag. It is built in initData or, on the fetch paths, in callApiContest before setupViewPager
     * reads it.
     */
    Bundle bundle;
    String EntryFee;
    RoundCornerProgressBar progressBar;
    TextView tvMatchTimer, tvJoinpvtleagueBtn;
    CountDownTimer countDownTimer;
    TextView tvLeftTeamName, tvRightTeamName, tvMatchDate;
    ImageView rivLeftTeamFlag, rivRightTeamFlag, ivMenu;
    TextView tvGuaranteed, tvMultiEntry;
    TextView tvWinnerCount, tvMaxParticipants, tvParticipantCount, tvParticipantsLeft, tvEntryFee, tvWinAmountLeague;
    int participantLeftCount;
    int totalJoined;
    /**
     * Arguments for ParticipantsFragment: the contest's id and unique id.
     */
    Bundle bundleParticipants;
    ViewPager viewPager;
    ArrayList<ContestDetailsResponse.User> users;
    String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_details);
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        tvJoinpvtleagueBtn = findViewById(R.id.tv_joinpvtleague_btn);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        tvMatchDate = findViewById(R.id.tv_match_date);
        // Pref is initialised here because the join flow later reads the wallet balance through
        // Pref.getInstance().
        Pref.initializeInstance(LeagueDetailsActivity.this);
        tvEntryFee = findViewById(R.id.tv_entry_fee);
        tvWinAmountLeague = findViewById(R.id.tv_winamount_league);
        tvGuaranteed = findViewById(R.id.tv_guaranteed1);
        tvMultiEntry = findViewById(R.id.tv_multientry_m);
        tvWinnerCount = findViewById(R.id.tv_winner_count);
        tvMaxParticipants = findViewById(R.id.tv_max_participants_count);
        tvParticipantCount = findViewById(R.id.tv_participant_count);
        tvParticipantsLeft = findViewById(R.id.tv_participants_left);
        progressBar = findViewById(R.id.progress_bar);
        // initData runs before getTimer, which reads gameStartsIn and seasonScheduledDate set
        // there.
        initData();
        getTimer();

        tvJoinpvtleagueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The fee and contest id taken from the intent are passed on to the lineup flow.
               getMyTeamsLineup(entryFee,contestID);
            }
        });

        // A notification launch supplies only ids, match, name and amount, so the header fields
        // stay null and this block is skipped. The tabs are built later, when callApiContest
        // returns.
        if (from != null && from.equalsIgnoreCase(NotificationActivity.class.getCanonicalName())) {
            // Fetches the match's contests sorted by prize_pool descending, with "0" for category,
            // page size and contest size and null for team, type and match type; the callback then
            // builds the tabs.
            callApiContest(seasonGameUid, "prize_pool", "DESC", "0", null, "0", null, "0", null);
        } else {
            ivMenu = findViewById(R.id.iv_menu);
            ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // With joinActivityFlag set, initData has already started the contest fetch and its
            // callback builds the tabs, so they are built here only from the intent's prize list.
            if (!joinActivityFlag) {
                viewPager = findViewById(R.id.view_pager);
                setupViewPager(viewPager);

                ViewPager viewPager = findViewById(R.id.view_pager);
                setupViewPager(viewPager);
                TabLayout tabs = findViewById(R.id.tab_layout);
                tabs.setupWithViewPager(viewPager);
                // Titles are set after setupWithViewPager because the adapter supplies none;
                // indexes 0 and 1 exist since setupViewPager adds exactly two fragments.
                tabs.getTabAt(0).setText(R.string.winnings_breakup);
                tabs.getTabAt(1).setText(R.string.participants);
            }

            tvLeftTeamName.setText(leftTeamName);
            tvRightTeamName.setText(rightTeamName);
            Glide.with(LeagueDetailsActivity.this).load(leftTeamFlag).into(rivLeftTeamFlag);
            Glide.with(LeagueDetailsActivity.this).load(rightTeamFlag).into(rivRightTeamFlag);

            // participantCount must have the form "joined/max", e.g. "7/20" gives joinedText "7",
            // maxText "20" and 13 places left. Without a slash, indexOf returns -1 and
            // substring(0, -1) throws; non-numeric parts make parseInt throw.
            int indexOfSlash = participantCount.indexOf("/");
            int strLenth = participantCount.length();
            String joinedText = participantCount.substring(0, indexOfSlash);
            String maxText = participantCount.substring(indexOfSlash + 1, strLenth);
            int joined = Integer.parseInt(joinedText);
            int max = Integer.parseInt(maxText);

            Functions.logThis("num1 " + joinedText);
            Functions.logThis("num2 " + maxText);
            Functions.logThis("num1 " + joined);
            Functions.logThis("num2 " + max);


            participantLeftCount = max - joined;
            tvParticipantsLeft.setText("" + participantLeftCount);

            tvEntryFee.setText(entryFee);
            tvWinAmountLeague.setText("" + winAmountLeague);

            // Any value containing the digit 1, such as "1", shows the badge, and "0" hides it; a
            // null guaranteed extra throws here.
            if (guaranteed.contains("1")) {
                tvGuaranteed.setVisibility(View.VISIBLE);
            } else {
                tvGuaranteed.setVisibility(View.GONE);
            }


            if (multiEntry > 0) {
                tvMultiEntry.setVisibility(View.VISIBLE);
            } else {
                tvMultiEntry.setVisibility(View.GONE);
            }

            Functions.logThis("total joined " + totalJoined);
            tvMaxParticipants.setText(maxParticipants);
            tvParticipantCount.setText(participantCount);
            Log.e("participantcount ", participantCount);
            // The bar spans maxParticipants and fills to the joined part of participantCount, e.g.
            // "20" with "7/20" fills 7 of 20; both strings must parse as floats.
            progressBar.setMax(Float.parseFloat(maxParticipants));
            progressBar.setProgress(Float.parseFloat(joinedText));
        }
    }

    /**
     * Reads the launch extras. A notification launch uses snake-case keys and reads only ids,
     * name, amount and match id. Any other launch reads the full header under camel-case keys,
     * then either starts the contest fetch or prepares the fragment bundles from the intent's
     * prize list.
     */
    void initData() {

        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (from != null && from.equalsIgnoreCase(NotificationActivity.class.getName())) {
            contestUniqueID = getIntent().getStringExtra("contest_unique_id");
            contestID = getIntent().getStringExtra("contest_id");
            contest_name = getIntent().getStringExtra("contest_name");
            entryFee = getIntent().getStringExtra("amount");
            // The match of the contest, for the contest list and the lineup requests.
            seasonGameUid = getIntent().getStringExtra("season_game_uid");
            Log.e("TAG", "initData: --Contest id" + contestID + "=====entrygee" + entryFee);

        } else {


            contestUniqueID = getIntent().getStringExtra("contest_unique_id");
            contestID = getIntent().getStringExtra("contest_id");
            contest_name = getIntent().getStringExtra("contest_name");
            leftTeamName = getIntent().getStringExtra("leftTeamName");
            rightTeamName = getIntent().getStringExtra("rightTeamName");
            leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
            rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
            entryFee = getIntent().getStringExtra("entryFee");
            winAmountLeague = getIntent().getStringExtra("winAmountLeague");
            guaranteed = getIntent().getStringExtra("guaranteed");
            multiEntry = getIntent().getIntExtra("multiEntry", 0);
            maxParticipants = getIntent().getStringExtra("maxParticipants");
            participantCount = getIntent().getStringExtra("participantCount");
            // These reads replace the ids just taken from the snake-case keys, so on this path the
            // camel-case extras decide both ids, and a missing one leaves it null.
            contestID = getIntent().getStringExtra("contestID");
            contestUniqueID = getIntent().getStringExtra("contestUniqueID");
            seasonGameUid = getIntent().getStringExtra("seasonGameUid");
            // Defaults to 0 when absent, which makes timeLeft in getTimer negative.
            gameStartsIn = getIntent().getLongExtra("getGameStartsIn", 0);
            seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");
            leagueId = getIntent().getStringExtra("leagueId");
            Log.e("TAG", "onClick: guaranteed " + guaranteed);
            Log.e("TAG", "onClick: multiLineup " + multiEntry);
            // When true, the prize rows come from the server rather than from the "list" extra.
            joinActivityFlag = getIntent().getBooleanExtra("joinActivityFlag", false);
            if (joinActivityFlag) {
                callApiContest(seasonGameUid, "prize_pool", "DESC", "0", null, "0", null, "0", null);

            } else {
                // Replaces the field's empty list with the intent's; if the extra is missing this
                // becomes null, which setupViewPager checks before reading the winner count.
                prizeDistibutionDetailArrayList = (ArrayList<ContestsResponse.PrizeDistibutionDetail>) getIntent().getSerializableExtra("list");
                bundle = new Bundle();
                bundle.putSerializable("prizeList", prizeDistibutionDetailArrayList);
                bundle.putString("activity", SENDING_ACTIVITY);
                totalJoined = getIntent().getIntExtra("totalJoined", 0);
                bundleParticipants = new Bundle();
                bundleParticipants.putString("contestID", contestID);
                bundleParticipants.putString("contestUniqueID", contestUniqueID);

            }
        }
    }

    ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetailArrayList = new ArrayList<>();
    ArrayList<GetUserLineupListResponse.Datum> datumArrayList = new ArrayList<>();
    boolean joinActivityFlag = false;


    /**
     * Fetches the user's lineups for this match. With none it opens CreateTeamActivity, otherwise
     * SelectTeamActivity, passing the teams, flags, fee, contest, match, wallet balance and start
     * time. A failed call or an unsuccessful response does nothing, so the button appears inert.
     */
    void getMyTeamsLineup(final String entryFee, final String contestId) {
        GetUserLineupListRequest userLineupListRequest = new GetUserLineupListRequest(seasonGameUid);
        getDataService.getUserLineupList(userLineupListRequest).enqueue(new Callback<GetUserLineupListResponse>() {
            @Override
            public void onResponse(Call<GetUserLineupListResponse> call, Response<GetUserLineupListResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        if (datumArrayList != null) {
                            // Cleared before adding so repeated taps don't pile up lineups from
                            // earlier responses.
                            datumArrayList.clear();
                        }
                        Functions.logThis("onResponse: getMyTeamsLineup " + response.body().getData().size());
                        datumArrayList.addAll(response.body().getData());


                        if (datumArrayList.isEmpty()) {
                            Functions.logThis("card clicked leagueId" + leagueId);
                            Intent intent = new Intent(LeagueDetailsActivity.this, CreateTeamActivity.class);
                            intent.putExtra("leftTeamName", leftTeamName);
                            intent.putExtra("rightTeamName", rightTeamName);
                            intent.putExtra("leftTeamFlag", leftTeamFlag);
                            intent.putExtra("rightTeamFlag", rightTeamFlag);
                            intent.putExtra("leagueId", leagueId);
                            intent.putExtra("seasonGameUid", seasonGameUid);
                            intent.putExtra("entryFee", entryFee);
                            intent.putExtra("contestId", contestId);
                            // The stored wallet balance is a string; it must parse as a double, or
                            // this throws and no screen opens.
                            intent.putExtra("userBalance", Double.parseDouble(Pref.getInstance().getWalletBalance()));
                            intent.putExtra("getGameStartsIn", gameStartsIn);
                            intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
                            startActivity(intent);
                        } else {

                            Intent intent = new Intent(LeagueDetailsActivity.this, SelectTeamActivity.class);
                            intent.putExtra("getGameStartsIn", gameStartsIn);
                            intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
                            intent.putExtra("entryFee", entryFee);
                            intent.putExtra("leftTeamName", leftTeamName);
                            intent.putExtra("rightTeamName", rightTeamName);
                            intent.putExtra("leftTeamFlag", leftTeamFlag);
                            intent.putExtra("rightTeamFlag", rightTeamFlag);
                            intent.putExtra("userBalance", Double.parseDouble(Pref.getInstance().getWalletBalance()));
                            intent.putExtra("seasonGameUid", seasonGameUid);
                            intent.putExtra("contestId", contestId);
                            intent.putExtra("leagueId", leagueId);
                            startActivity(intent);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserLineupListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Checks the user's lineups for a match: none opens CreateTeamActivity with no extras,
     * otherwise LeaguesActivity with "myTeams" set to true. Failures are only logged.
     */
    void getTeams(String seasonGameUid) {
        GetUserLineupListRequest userLineupListRequest = new GetUserLineupListRequest(seasonGameUid);
        getDataService.getUserLineupList(userLineupListRequest).enqueue(new Callback<GetUserLineupListResponse>() {
            @Override
            public void onResponse(Call<GetUserLineupListResponse> call, Response<GetUserLineupListResponse> response) {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Functions.logThis("onResponse: getTeams " + response.body().getResponseCode());
                        if (response.body().getData().isEmpty()) {
                            startActivity(new Intent(LeagueDetailsActivity.this, CreateTeamActivity.class));
                        } else {
                            Intent intent = new Intent(LeagueDetailsActivity.this, LeaguesActivity.class);
                            intent.putExtra("myTeams", true);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserLineupListResponse> call, Throwable t) {
                Functions.logThis("onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Builds the two tabs from the current bundle and bundleParticipants, so both must be set
     * first; setting a new adapter replaces any earlier one on the pager.
     */
    private void setupViewPager(ViewPager viewPager) {
        LeagueDetailPagerAdapter adapter = new LeagueDetailPagerAdapter(getSupportFragmentManager());
        WinningsBreakupFragment winningsBreakupFragment = new WinningsBreakupFragment();
        winningsBreakupFragment.setArguments(bundle);
        ParticipantsFragment participantsFragment = new ParticipantsFragment();
        participantsFragment.setArguments(bundleParticipants);
        adapter.addFrag(winningsBreakupFragment, null);
        adapter.addFrag(participantsFragment, null);
        viewPager.setAdapter(adapter);
        // Both paths set up the pager once the prize rows are there. As on the contest card, the
        // winner count is the max of the last prize tier.
        if (prizeDistibutionDetailArrayList != null && prizeDistibutionDetailArrayList.size() > 0) {
            // For example, tiers ending with a max of 25 show 25 winners.
            tvWinnerCount.setText(prizeDistibutionDetailArrayList.get(prizeDistibutionDetailArrayList.size() - 1).getMax() + "");
        }
    }

    /**
     * Holds fragments in the order they were added, and positions map straight to list indexes.
     * The title passed to addFrag is not stored, which is why the tab titles are set by hand.
     */
    public class LeagueDetailPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public LeagueDetailPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
        }
    }

    /**
     * Shows either a live hh:mm:ss countdown or the formatted start date. The countdown runs only
     * when DateUtils reports zero days between now and the scheduled date and the start is still
     * ahead; otherwise the date is shown.
     */
    void getTimer() {
        Functions.logThis("gettimer " + seasonScheduledDate);
        Functions.logThis("gettimer " + gameStartsIn);
        final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        tvMatchTimer.setText("" + gameStartsIn);
        tvMatchTimer.setTypeface(myTypeface, Typeface.BOLD);
        String CSDate = seasonScheduledDate;
        long currenttime = System.currentTimeMillis();
        // Cancels a running countdown so a repeated call doesn't leave two timers writing to the
        // same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // For example, a start 90 minutes ahead gives 5,400,000 ms, counted down once per second.
        long timeLeft = gameStartsIn - currenttime;
        long diff = DateUtils.getDays(currenttime, DateUtils.CounterSheduleDate(CSDate));
        if (diff == 0) {
            if (timeLeft > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);

                countDownTimer = new CountDownTimer(timeLeft, 1000) {


                    public void onTick(long millisUntilFinished) {
                        // The totals are reduced to clock parts below: 3,725,000 ms gives 3725 s,
                        // 62 min and 1 h, which become 05, 02 and 01 and display as 01:02:05.
                        int seconds = Integer.valueOf("" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                        int minutes = Integer.valueOf("" + TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        int hours = Integer.valueOf("" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished));


                        seconds = seconds % 60;
                        minutes = minutes % 60;
                        hours = hours % 60;
                        String secondsStr = "";
                        // Single-digit values get a leading zero so each part is two characters.
                        if (String.valueOf(seconds).length() < 2) {
                            secondsStr += "0" + String.valueOf(seconds);
                        } else {
                            secondsStr += seconds;
                        }

                        String minutesStr = "";
                        if (String.valueOf(minutes).length() < 2) {
                            minutesStr += "0" + String.valueOf(minutes);
                        } else {
                            minutesStr += minutes;
                        }

                        String hoursStr = "";
                        if (String.valueOf(hours).length() < 2) {
                            hoursStr += "0" + String.valueOf(hours);
                        } else {
                            hoursStr += hours;
                        }

                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText("" + hoursStr + ":" + minutesStr.trim() + ":" + secondsStr.trim());
                    }

                    // onFinish leaves 00:00:00 on screen; it does not switch to the date view.
                    public void onFinish() {
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            } else {
                // Same day but already started: the full date with year on one line.
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);

                tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));

            }

        } else {
            // Another day: weekday, month and day with the time on a second line, and no year.
            tvMatchDate.setVisibility(View.VISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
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
     * Fetches the contests for a match, keeps the prize rows of the one whose id equals contestID,
     * and builds the argument bundles and the tabs from them. On failure only the cause is logged
     * and no tabs are built.
     */
    void callApiContest(String seasonGameUID, final String
            primarySortBy, String secondarySortBy, final String contestCategoryId,
                        String teamId, String pageSize, String contestType, String
                                contestSize, String contestMatchType) {
        Functions.logThis("seaseonid  " + seasonGameUID);


        ContestsRequest contestsRequest = new ContestsRequest
                (seasonGameUID, contestCategoryId, teamId, pageSize, contestType,
                        contestSize, contestMatchType, primarySortBy,
                        secondarySortBy, "0");
        getDataService.contestList(contestsRequest).enqueue(new Callback<ContestsResponse>() {
            @Override
            public void onResponse(Call<ContestsResponse> call, Response<ContestsResponse> response) {
                Functions.logThis("onResponseContests" + response.raw());
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Cleared first so a repeated call doesn't duplicate prize rows.
                        prizeDistibutionDetailArrayList.clear();


                            for (int k = 0; k < response.body().getData().getContestList().size(); k++) {
                                ContestsResponse.ContestList contestList = response.body().getData().
                                        getContestList().get(k);
                                // contestID must be non-null here. A list with no matching contest
                                // leaves the prize list empty, and setupViewPager then leaves the
                                // winner count untouched.
                                if (contestID.equals(contestList.getContestId())) {
                                    prizeDistibutionDetailArrayList.addAll(contestList.getPrizeDistibutionDetail());
                                }

                                // This setup sits inside the loop, so the bundles and pager are
                                // rebuilt once per contest and the last pass decides what is
                                // shown; an empty contest list builds no tabs.
                                bundle = new Bundle();
                                bundle.putSerializable("prizeList", prizeDistibutionDetailArrayList);
                                bundle.putString("activity", SENDING_ACTIVITY);
                                // Only the bundles built here carry joinActivityFlag for
                                // WinningsBreakupFragment.
                                bundle.putBoolean("joinActivityFlag", true);

                                totalJoined = getIntent().getIntExtra("totalJoined", 0);
                                bundleParticipants = new Bundle();
                                bundleParticipants.putString("contestID", contestID);
                                bundleParticipants.putString("contestUniqueID", contestUniqueID);

                                viewPager = findViewById(R.id.view_pager);
                                setupViewPager(viewPager);
                                TabLayout tabs = findViewById(R.id.tab_layout);
                                tabs.setupWithViewPager(viewPager);
                                tabs.getTabAt(0).setText(R.string.winnings_breakup);
                                tabs.getTabAt(1).setText(R.string.participants);
                            }


                    }
                }
            }

            @Override
            public void onFailure(Call<ContestsResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getCause());
            }
        });
    }
}
