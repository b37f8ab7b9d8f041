/*
 * Lists the user's completed contests for sport "7" and opens a contest's matches when one of its
 * cards is tapped. onViewCreated starts callApiMyContest and then builds a MyContestAdapter over
 * matchListList. The request's callback later refills that same list in place and notifies the
 * adapter. When a response leaves the list empty, the blank container is shown. A card tap comes
 * back through onCardClick, which starts MyMatchesActivity with the card's values as extras.
 */
package com.rendario.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendario.R;
import com.rendario.activity.MyMatchesActivity;
import com.rendario.adapter.MyContestAdapter;
import com.rendario.db.Pref;
import com.rendario.model.request.MyContestRequest;
import com.rendario.model.response.MyContestResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletedContestFragment extends BaseFragment implements MyContestAdapter.Listener {

    MyContestAdapter.Listener listener;
    MyContestAdapter myContestAdapter;
    RecyclerView recyclerView;
    RelativeLayout rlBlankContainer;
    List<MyContestResponse.MatchList> matchListList = new ArrayList<>();

    /**
     * The adapter is given type 3. status and sports_id are the two values sent in
     * MyContestRequest.
     */
    private final static int MYCONTESTTYPE = 3;
    private final static int status = 2;
    private final static String sports_id = "7";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_completed_contest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets up Pref's shared instance with this fragment's context, so that later
        // Pref.getInstance() calls have a context to work with.
        Pref.initializeInstance(getContext());

        // The request is enqueued before myContestAdapter and rlBlankContainer are assigned below.
        // Its callback uses both, so they must be set before the callback runs.
        callApiMyContest();

        listener = (this::onCardClick);
        myContestAdapter = new MyContestAdapter(getContext(), matchListList,MYCONTESTTYPE,listener);
        recyclerView = view.findViewById(R.id.completed_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myContestAdapter);
        rlBlankContainer = view.findViewById(R.id.rl_blank_container);
    }

    /**
     * This must run from onViewCreated or later, because getView() returns null until onCreateView
     * has produced a view. The loader shown on layout_container is hidden again in both callbacks.
     */
    void callApiMyContest() {
        LinearLayout linearLayout = getView().findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        MyContestRequest myContestRequest = new MyContestRequest(status,sports_id);

        getDataService.myContestData(myContestRequest).enqueue(new Callback<MyContestResponse>() {
            @Override
            public void onResponse(Call<MyContestResponse> call, Response<MyContestResponse> response) {
                onHideLoader(linearLayout);
                Functions.logThis("my contest response completed " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    // The list is kept with the fragment when its view is rebuilt, so it is cleared
                    // first and each call lists the contests once.
                    matchListList.clear();
                    matchListList.addAll(response.body().getData().getMatchList());
                    myContestAdapter.notifyDataSetChanged();
                }if(matchListList.size() ==0){
                    rlBlankContainer.setVisibility(View.VISIBLE);;
                }
            }

            @Override
            public void onFailure(Call<MyContestResponse> call, Throwable t) {
                // A network failure only hides the loader; the list and the blank view keep their
                // current state.
                Functions.logThis("onFailure " + t.getMessage());
                onHideLoader(linearLayout);
            }
        });

    }

    /**
     * Copies the ten card values into extras for MyMatchesActivity. The key names must match what
     * that activity reads, including "SeasonGameUid" with its capital S.
     */
    @Override
    public void onCardClick(String seasonGameUid, String homeTeam, String awayTeam, String homeFlag, String awayFlag, String leagueDate, int myContestType, long getGameStartsIn,String getSeasonScheduledDate,String leagueId) {
        Intent intent = new Intent(getContext(), MyMatchesActivity.class);
        intent.putExtra("SeasonGameUid", seasonGameUid);
        intent.putExtra("homeTeam", homeTeam);
        intent.putExtra("awayTeam", awayTeam);
        intent.putExtra("homeFlag", homeFlag);
        intent.putExtra("awayFlag", awayFlag);
        intent.putExtra("leagueDate", leagueDate);
        intent.putExtra("myContestType", myContestType);
        intent.putExtra("getGameStartsIn", getGameStartsIn);
        intent.putExtra("getSeasonScheduledDate", getSeasonScheduledDate);
        intent.putExtra("leagueId", leagueId);

        startActivity(intent);

    }

}
