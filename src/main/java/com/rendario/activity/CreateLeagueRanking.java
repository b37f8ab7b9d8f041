/*
 * Shows the prize split for a new league between two teams, lets the user edit each winner's
 * share, and once the shares total 100, creates the league on the server and moves on to lineup
 * creation or lineup selection. onCreate first reads every league value from the launching intent,
 * then hands the prize list and winning amount to the adapter, with this activity as its Listener,
 * whose onTextChange turns Proceed on and off. Proceed sends the create request. On success it
 * stores the returned contest id and starts getTeams, which forwards that id and the match details
 * to the next screen and closes this one.
 */
package com.rendario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.adapter.LeagueRankingAdapter;
import com.rendario.adapter.LeagueRankingAdapter.Listener;
import com.rendario.db.Pref;
import com.rendario.model.request.CreateLeaguePrizeDistribution;
import com.rendario.model.request.CreateLeagueRequest;
import com.rendario.model.request.GetUserLineupListRequest;
import com.rendario.model.response.CreateLeagueResponse;
import com.rendario.model.response.GetUserLineupListResponse;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateLeagueRanking extends BaseActivity implements LeagueRankingAdapter.Listener
{
    RoundedImageView rivLeftTeamFlag, rivRightTeamFlag;
    String leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag;
    String seasonGameUid, leagueId;
    String contestId;

    /**
     * League settings as received from the intent, kept as strings and put into the create request
     * unchanged; none of them is parsed or checked here.
     */
    String leagueSize;
    String winningAmount;
    String contestName;
    String numberWinners;
    String isMultipleLineup;
    String entryFee;
    /**
     * Start countdown value that is only forwarded to the next screen; it is 0 when the intent
     * lacks it.
     */
    long gameStartsIn;
    String seasonScheduledDate;
    Listener listener;
    RecyclerView recyclerView;
    LeagueRankingAdapter leagueRankingAdapter;

    /**
     * Prize rows. The same list reference goes to the adapter, is summed by onTextChange and is
     * sent in the create request, so the request carries whatever the rows hold when Proceed is
     * tapped.
     */
    ArrayList<CreateLeaguePrizeDistribution> createLeaguePrizeDistributionArrayList;

    TextView btnProceed, tvLeftTeamName, tvRightTeamName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league_ranking);
        // Must run before getTeams, which reads the wallet balance from Pref.
        Pref.initializeInstance(this);
        // Views are looked up before the Proceed listener is set and the names and flags are
        // shown. Intent values are read before the adapter is built from them.
        initViews();
        initData();

        listener = this::onTextChange;

        leagueRankingAdapter = new LeagueRankingAdapter(createLeaguePrizeDistributionArrayList,winningAmount, this);
        recyclerView = findViewById(R.id.ranking_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(leagueRankingAdapter);

        btnProceed.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Takes no tap until the create request fails, so a second tap sends no second
                // league. Clickable, not enabled, as onTextChange turns enabled on and off.
                btnProceed.setClickable(false);
                onCreateLeague();
            }
        });

        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
    }

    void initViews()
    {
        btnProceed = findViewById(R.id.btn_proceed_ranking);
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
    }

    void initData()
    {
        seasonGameUid = getIntent().getStringExtra("seasonGameUid");
        leagueId = getIntent().getStringExtra("leagueId");
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");

        contestName = getIntent().getStringExtra("contestName");
        leagueSize = getIntent().getStringExtra("leagueSize");
        winningAmount = getIntent().getStringExtra("winningAmount");
        numberWinners = getIntent().getStringExtra("numberWinners");
        isMultipleLineup = getIntent().getStringExtra("isMultipleLineup");
        entryFee = getIntent().getStringExtra("entryFee");
        // The keys getGameStartsIn and getSeasonScheduledDate are reused unchanged when getTeams
        // forwards these two values.
        gameStartsIn = getIntent().getLongExtra("getGameStartsIn", 0);
        seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");

        // Unchecked cast of the prizeList extra; this list is what the adapter shows and what
        // onTextChange sums.
        createLeaguePrizeDistributionArrayList = (ArrayList<CreateLeaguePrizeDistribution>) getIntent().getExtras().getSerializable("prizeList");
    }

    /**
     * Sends the league built from the intent values and the edited prize list. Only a successful
     * response with a body moves on. Any other response, or a network failure, leaves the user on
     * this screen with no message and Proceed taking taps again.
     */
    void onCreateLeague()
    {
        Log.e("TAG", "onCreateLeague: ");
        Log.e("TAG", "onCreateLeague: data "+leagueId+" "+seasonGameUid+" "+leagueSize+" "+isMultipleLineup+" "+winningAmount+" "+contestName+" "+numberWinners+" "+createLeaguePrizeDistributionArrayList+" "+entryFee);
        CreateLeagueRequest createLeagueRequest = new CreateLeagueRequest(leagueId, seasonGameUid, leagueSize, isMultipleLineup, winningAmount, contestName, numberWinners, createLeaguePrizeDistributionArrayList, entryFee);
        getDataService.createLeague(createLeagueRequest).enqueue(new Callback<CreateLeagueResponse>()
        {
            @Override
            public void onResponse(Call<CreateLeagueResponse> call, Response<CreateLeagueResponse> response)
            {
                Log.e("TAG", "onResponse: "+response.message() );
                if (response.isSuccessful() && response.body() != null)
                {
                    Functions.logThis("onResponse Create League " + response.body().getMessage());
                    // Stored as a string so getTeams can forward it as a String extra; getTeams
                    // must only run after this is set.
                    contestId = String.valueOf(response.body().getData().getContestId());
                    Toast.makeText(CreateLeagueRanking.this, "League Created Successfully", Toast.LENGTH_SHORT).show();

                    // Proceed stays unclickable after a success, so the same league is not sent
                    // twice; this screen is closed from getTeams.
                    getTeams();
                }
                else
                {
                    btnProceed.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CreateLeagueResponse> call, Throwable t)
            {
                Functions.logThis("onFailure " + t.getMessage());
                btnProceed.setClickable(true);
            }
        });
    }

    // Proceed is enabled only while the winning percentages add up to 100
    @Override
    public void onTextChange(boolean isPrizeValueAvailable)
    {
        // Worked example with three rows, "50", "30" and an unshown row whose per is "20": the
        // total goes 50, 80, 100, so Proceed is off after the first two passes and on after the
        // last.
        double prizePercentage = 0;

        for (int i = 0; i < createLeaguePrizeDistributionArrayList.size(); i++)
        {
            CreateLeaguePrizeDistribution prizeDistribution = createLeaguePrizeDistributionArrayList.get(i);

            // An empty string, as in a cleared field, falls through both branches and counts as 0.
            // A cleared row therefore lowers the total instead of going back to its equal share.
            if(prizeDistribution.getWinning_percentage() != null && !prizeDistribution.getWinning_percentage().isEmpty())
            {
                try
                {
                    // Once the total is NaN it stays NaN for the rest of the pass, since NaN plus
                    // any number is NaN and fails the comparison below. One half-typed row keeps
                    // Proceed off whatever the later rows hold.
                    prizePercentage = prizePercentage + Double.parseDouble(prizeDistribution.getWinning_percentage());
                }
                catch (NumberFormatException e)
                {
                    // A number still being typed, such as ".", is no share yet: Proceed stays off.
                    prizePercentage = Double.NaN;
                }
            }
            // A row not shown yet has no edited value; it is sent with its equal share.
            else if (prizeDistribution.getWinning_percentage() == null)
            {
                prizePercentage = prizePercentage + Double.parseDouble(prizeDistribution.per);
            }

            // The button state is reset on every pass, so only the total after the last entry
            // decides the final state. An empty list never enters the loop and leaves the button
            // as it was. Decimal shares such as 0.1 + 64.1 + 35.8 add up to 99.99999999999999 in
            // floating point, so the total only has to come within a rounding error of 100.
            if(Math.abs(prizePercentage - 100) < 0.000001)
            {
                btnProceed.setEnabled(true);
                // The enabled state gets a plain primary colour background, replacing the disabled
                // drawable set in the other branch.
                btnProceed.setBackgroundColor(getColor(R.color.colorPrimary));
            }

            else
            {
                btnProceed.setEnabled(false);
                btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
            }
        }
    }

    /**
     * Asks the server for the user's lineups for this game. It opens CreateTeamActivity when there
     * are none, or SelectTeamActivity otherwise, passes along the match, league, contest id and
     * wallet balance, and finishes this screen. It is called only after the league was created, so
     * contestId is set.
     */
    void getTeams()
    {
        GetUserLineupListRequest getUserLineupListRequest = new GetUserLineupListRequest(seasonGameUid);
        getDataService.getUserLineupList(getUserLineupListRequest).enqueue(new Callback<GetUserLineupListResponse>()
        {
            @Override
            public void onResponse(Call<GetUserLineupListResponse> call, Response<GetUserLineupListResponse> response)
            {
                Functions.logThis("onResponse " + response.message());
                if (response.isSuccessful() && response.body() != null)
                {
                    Functions.logThis("onResponse: getTeams " + response.body().getResponseCode());
                    // An empty lineup list means the user has no lineup for this game yet, so they
                    // are sent to build one.
                    if (response.body().getData().isEmpty())
                    {
                        Intent intent = new Intent(CreateLeagueRanking.this, CreateTeamActivity.class);
                        intent.putExtra("leftTeamName", leftTeamName);
                        intent.putExtra("rightTeamName", rightTeamName);
                        intent.putExtra("leftTeamFlag", leftTeamFlag);
                        intent.putExtra("rightTeamFlag", rightTeamFlag);
                        intent.putExtra("leagueId", leagueId);
                        intent.putExtra("seasonGameUid", seasonGameUid);
                        intent.putExtra("entryFee", entryFee);
                        intent.putExtra("contestId", contestId);
                        // The wallet balance is kept as a string in Pref and passed on as a
                        // double.
                        intent.putExtra("userBalance", Double.parseDouble(Pref.getInstance().getWalletBalance()));
                        intent.putExtra("getGameStartsIn", gameStartsIn);
                        intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from the next
                        // screen does not return to the setup of a league already created.
                        finish();
                    }
                    else
                    {
                        // Same extras as the other branch, in a different order; the order of
                        // extras has no effect.
                        Intent intent = new Intent(CreateLeagueRanking.this, SelectTeamActivity.class);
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
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserLineupListResponse> call, Throwable t)
            {
                // A failure is only logged; no screen is opened and this one stays.
                Functions.logThis("onFailure " + t.getMessage());
            }
        });
    }
}
