/*
 * Drives the cricket lobby: it loads the match list for sport "7", shows it in a RecyclerView, and
 * opens LeaguesActivity when a match is tapped. matchListModel is shared between MatchListAdapter
 * and callApiMatchList, which replaces its contents in place and then notifies the adapter. The
 * filter dialog lists leagues from callSportLeagues in leagueListArrayList. A tapped league arms
 * the submit button, which reloads the matches for that league and shows the active-filter marker.
 * Reset and swipe-to-refresh reload with an empty league id and hide the marker. Bottom containers
 * open other screens, and a four-step tutorial queue runs only while Pref's tutorial flag is set.
 */
package com.rendario.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.rendario.R;
import com.rendario.activity.JoinpvtActivity;
import com.rendario.activity.LandingActivity;
import com.rendario.activity.LeaderBoardActivity;
import com.rendario.activity.LeaguesActivity;
import com.rendario.activity.LoginActivity;
import com.rendario.activity.MoreActivity;
import com.rendario.activity.MyContestActivity;
import com.rendario.activity.ProTipsActivity;
import com.rendario.adapter.CricketFilterAdapter;
import com.rendario.adapter.MatchListAdapter;
import com.rendario.db.Pref;
import com.rendario.helper.ConnectionDetector;
import com.rendario.model.request.LobbyMatchRequest;
import com.rendario.model.response.LobbyMatchResponse;
import com.rendario.model.response.SportLeaguesResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CricketFragment extends BaseFragment implements MatchListAdapter.Listener, CricketFilterAdapter.Listener {
    RecyclerView recyclerView;
    MatchListAdapter.Listener listener;
    MatchListAdapter matchListAdapter;
    CricketFilterAdapter cricketFilterAdapter;
    /**
     * Created fresh in each onViewCreated and handed to the adapter as that same instance, so the
     * callbacks must mutate it rather than replace it.
     */
    List<LobbyMatchResponse.MatchList> matchListModel;
    /**
     * Sent with every match list request and as the argument of getSportLeagues.
     */
    String sportId = "7";
    LinearLayout linearLayout;
    /**
     * Request code passed with the camera permission request made by the join button.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    FloatingActionButton fabJoinleague;
    TextView tvFilterBtn, tvSubmitBtn, tvResetBtn;
    SwipeRefreshLayout mSwipeRL;
    Dialog dialog;
    LinearLayout containerMyContest, containerProtips, containerMore, containerLeaderBoard;
    View vActiveFilter;
    /**
     * Written by onTournamentClick with the most recently tapped league.
     */
    String leagueId;
    String seasonGameUid;
    String leftTeamName;
    String rightTeamName;
    String leftTeamFlag;
    String rightTeamFlag;
    long getGameStartsIn;
    String getSeasonScheduledDate;

    /**
     * fancy_1 is built only when the host is a LandingActivity, because it focuses on that
     * activity's tabLayout.
     */
    FancyShowCaseView fancy_1, fancy_6;
    FancyShowCaseQueue fancyShowCaseQueue;

    /**
     * Filled by callSportLeagues and read by the filter adapter. onShowFilterDialog empties it
     * each time the dialog opens.
     */
    ArrayList<SportLeaguesResponse.LeagueList> leagueListArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_cricket, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listener = (this::onClickMatch);
        matchListModel = new ArrayList<>();
        Log.e("TAG", "onViewCreated: " + token);

        // The cast is guarded because the tutorial step needs LandingActivity's tabLayout.
        if (getActivity() instanceof LandingActivity) {
            LandingActivity landingActivity = (LandingActivity) getActivity();
            fancy_1 = new FancyShowCaseView.Builder(getActivity())
                    .focusOn(landingActivity.tabLayout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(90)
                    .titleStyle(R.style.TutorialFont, Gravity.NO_GRAVITY)
                    .titleGravity(Gravity.CENTER)
                    .enableAutoTextPosition()
                    .title("Welcome to the world of fantasy gaming!\nChoose the sport you want to play from the top panel")
                    .build();


        }

        linearLayout = view.findViewById(R.id.layout_container);

        // The connection result only decides whether to show an alert. The match list request
        // below is still sent while offline.
        ConnectionDetector connectionDetector = new ConnectionDetector(FacebookSdk.getApplicationContext());
        Boolean checkInternetConnection = connectionDetector.isConnectingToInternet();
        if (checkInternetConnection == false) {
            new AlertDialog.Builder(getContext())
                    .setTitle("No Connection!!")
                    .setMessage("Please check your network connection")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        tvFilterBtn = view.findViewById(R.id.tv_filter_btn);
        tvFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowFilterDialog();
            }
        });

        // A single Dialog per view, reused by every onShowFilterDialog call. Each opening replaces
        // its content view.
        dialog = new Dialog(getContext());

        Functions.logThis("sessionKey " + token);

        matchListAdapter = new MatchListAdapter(getContext(), matchListModel, listener);
        recyclerView = view.findViewById(R.id.match_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchListAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(matchListAdapter);

        // An empty league id is the same value that reset and refresh send, as opposed to the id
        // of a tapped league.
        callApiMatchList("");
        /**
         * call Match List Api
         * load data on Match list adapter
         */

        containerMyContest = view.findViewById(R.id.ll_container_mycontests);
        containerProtips = view.findViewById(R.id.ll_container_protips);
        containerMore = view.findViewById(R.id.ll_container_more);
        fabJoinleague = view.findViewById(R.id.fab_join_league);
        containerLeaderBoard = view.findViewById(R.id.ll_container_leaderboard);
        mSwipeRL = view.findViewById(R.id.swipe_rl);
        vActiveFilter = view.findViewById(R.id.v_active_filter);
        // The spinner is stopped at once, and the loader shown by callApiMatchList indicates
        // progress instead. The marker is hidden because this reload drops any league filter.
        mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRL.setRefreshing(false);
                // The list is emptied before the request, and the adapter told. The callback clears
                // it again on success, so if the request fails the list stays empty.
                matchListModel.clear();
                matchListAdapter.notifyDataSetChanged();
                callApiMatchList("");
                vActiveFilter.setVisibility(View.GONE);
            }
        });


        fabJoinleague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the camera permission is missing, this listener only asks for it and does
                // not open the join screen. Only a tap made while the permission is granted starts
                // JoinpvtActivity.
                if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getContext(), JoinpvtActivity.class);
                    startActivity(intent);
                }
            }
        });

        containerMyContest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyContestActivity.class));
            }
        });
        containerProtips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProTipsActivity.class));
            }
        });

        containerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MoreActivity.class));
            }
        });

        containerLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LeaderBoardActivity.class));
            }
        });
        /*Tutorial 2*/
        FancyShowCaseView fancy_2 = new FancyShowCaseView.Builder(getActivity())
                .title("Select from a list of matches updated everyday and join contests with your playing 11 to win real money!")
                .titleStyle(R.style.TutorialFont, Gravity.NO_GRAVITY)
                .titleGravity(Gravity.CENTER)
                .enableAutoTextPosition()
                .build();
        /*Tutorial 3*/
        FancyShowCaseView fancy_3 = new FancyShowCaseView.Builder(getActivity())
                .focusOn(fabJoinleague)
                .title("Join public or private leagues created by your friends by scanning the league code")
                .titleStyle(R.style.TutorialFont, Gravity.NO_GRAVITY)
                .titleGravity(Gravity.CENTER)
                .enableAutoTextPosition()
                .build();
        /*Tutorial 4*/
        FancyShowCaseView fancy_4 = new FancyShowCaseView.Builder(getActivity())
                .focusOn(containerMyContest)
                .title("View your joined contests and invite friends to play the league")
                .titleStyle(R.style.TutorialFont, Gravity.NO_GRAVITY)
                .titleGravity(Gravity.CENTER)
                .enableAutoTextPosition()
                .build();

        // The flag is cleared right after the queue is shown, so later views skip the tutorial.
        // The steps appear in the order fancy_1, fancy_2, fancy_3, fancy_4.
        if (Pref.getInstance().getTutorial()) {
            fancyShowCaseQueue = new FancyShowCaseQueue();
            fancyShowCaseQueue.add(fancy_1)
                    .add(fancy_2)
                    .add(fancy_3)
                    .add(fancy_4);
            fancyShowCaseQueue.show();

            Pref.getInstance().setTutorial(false);
        }

    }

    /**
     * Order matters here. The league list is emptied, and a new adapter is bound to it before
     * callSportLeagues runs, so the callback's notify reaches the adapter now on screen.
     * setContentView inflates fresh buttons, so submit gets a listener only after a league in this
     * dialog is tapped.
     */
    void onShowFilterDialog() {

        dialog.setContentView(R.layout.popup_cricket_leagues_filter);

        tvSubmitBtn = dialog.findViewById(R.id.tv_submit_btn);
        tvResetBtn = dialog.findViewById(R.id.tv_reset_btn);

        //Code for filter recyclerview
        RecyclerView recyclerView = dialog.findViewById(R.id.cricket_filter_recycler_view);
        // callSportLeagues appends, so without this clear a second opening would list every league
        // twice.
        if (!leagueListArrayList.isEmpty()) {
            leagueListArrayList.clear();
        }
        cricketFilterAdapter = new CricketFilterAdapter(leagueListArrayList, this::onTournamentClick);
        // Reset reloads the unfiltered list, hides the marker and closes the dialog, whether or
        // not a league was tapped.
        tvResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callApiMatchList("");
                vActiveFilter.setVisibility(View.GONE);
                dialog.dismiss();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cricketFilterAdapter);
        dialog.show();

        // The dialog is already showing, so its list fills in only when the league response
        // arrives. A failed request leaves it empty.
        callSportLeagues();
    }

    void callSportLeagues() {
        getDataService.getSportLeagues(sportId).enqueue(new Callback<SportLeaguesResponse>() {


            @Override
            public void onResponse(@NonNull retrofit2.Call<SportLeaguesResponse> call, @NonNull Response<SportLeaguesResponse> response) {
                Functions.logThis("onResponse: " + response.message());
                SportLeaguesResponse sportLeaguesResponse;
                if (response.isSuccessful() && response.body() != null) {

                    sportLeaguesResponse = response.body();

                    // Appends to the list the current filter adapter holds. Nothing is cleared
                    // here, because onShowFilterDialog has already emptied the list.
                    leagueListArrayList.addAll(sportLeaguesResponse.getData().getLeagueList());
                    cricketFilterAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<SportLeaguesResponse> call, Throwable t) {
                Functions.logThis("onFailure: " + t.getMessage());
            }
        });

    }


    /**
     * Shows the loader, then requests the matches for sportId and myLeagueId. Both callbacks hide
     * the loader. On success the list's contents are replaced, and any earlier matches are
     * dropped.
     */
    void callApiMatchList(String myLeagueId) {
        onShowLoader(linearLayout);
        LobbyMatchRequest lobbyMatchRequest = new LobbyMatchRequest(sportId, myLeagueId);
        getDataService.matchList(lobbyMatchRequest).enqueue(new Callback<LobbyMatchResponse>() {

            @Override
            public void onResponse(@NonNull retrofit2.Call<LobbyMatchResponse> call, @NonNull Response<LobbyMatchResponse> response) {
                onHideLoader(linearLayout);
                Functions.logThis("onResponse cricket" + response.message());
                if (response.isSuccessful() && response.body() != null) {

                    if (!matchListModel.isEmpty()) {
                        matchListModel.clear();

                    }
                    // A successful body whose match list is null still clears the list. For
                    // example, 5 shown matches become 0, and the adapter is notified of the empty
                    // list.
                    if (response.body().getData().getMatchList() != null) {
                        matchListModel.addAll(response.body().getData().getMatchList());
                    }

                    matchListAdapter.notifyDataSetChanged();

                } else if (response.message().equalsIgnoreCase("Unauthorized")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                }
            }

            // A network failure only hides the loader; the current list stays on screen.
            @Override
            public void onFailure(retrofit2.Call<LobbyMatchResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
                onHideLoader(linearLayout);
            }
        });
    }

    /**
     * Forwards the match's eight values as extras to LeaguesActivity and also logs the league and
     * game ids.
     */
    @Override
    public void onClickMatch(String leftTeamName, String rightTeamName, String leftTeamFlag, String rightTeamFlag, String seasonGameUid, String leagueId, long getGameStartsIn, String getSeasonScheduledDate) {
        Functions.logThis("card clicked leagueId" + leagueId);
        Functions.logThis("card clicked seasonGameUid" + seasonGameUid);
        Intent intent = new Intent(getContext(), LeaguesActivity.class);
        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("seasonGameUid", seasonGameUid);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("getGameStartsIn", getGameStartsIn);
        intent.putExtra("getSeasonScheduledDate", getSeasonScheduledDate);

        startActivity(intent);
    }

    /**
     * Each tap replaces the submit listener, so the last tapped league wins. Tapping league A and
     * then B makes submit load B. The dialog stays open until submit or reset is pressed.
     */
    @Override
    public void onTournamentClick(String leagueId) {

        Functions.logThis("onTournamentClick "+leagueId);
        this.leagueId = leagueId;
        tvSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the tapped leagueId parameter captured by this listener, not the field
                // set above.
                callApiMatchList(leagueId);
                // Marks the list as filtered, until reset or a refresh hides the marker again.
                vActiveFilter.setVisibility(View.VISIBLE);
                dialog.dismiss();

            }
        });

    }

}
