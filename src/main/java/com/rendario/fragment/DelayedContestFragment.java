/*
 * Lists the user's contests for the request values status 4 and sports id "7", and opens a
 * contest's matches when one of its cards is tapped. It inflates the same completed-contest
 * layout, and the adapter is given type 2. onViewCreated starts the request and then binds a
 * MyContestAdapter to matchListList. The callback refills that list in place and shows the blank
 * view when the list ends up empty. onCardClick passes a card's values to MyMatchesActivity.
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
import com.rendario.model.request.MyContestRequest;
import com.rendario.model.response.MyContestResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelayedContestFragment extends BaseFragment implements MyContestAdapter.Listener{

    MyContestAdapter.Listener listener;
    MyContestAdapter myContestAdapter;
    RecyclerView recyclerView;
    List<MyContestResponse.MatchList> matchListList = new ArrayList<>();
    RelativeLayout rlBlankContainer;

    /**
     * The adapter is given type 2. status and sports_id are the values sent in MyContestRequest.
     */
    private final static int MYCONTESTTYPE = 2;
    private final static int status = 4;
    private final static String sports_id = "7";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the completed-contest layout, so the ids looked up below come from
        // fragment_completed_contest.
        return inflater.inflate(R.layout.fragment_completed_contest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        super.onViewCreated(view, savedInstanceState);

        // The callback uses myContestAdapter and rlBlankContainer, which are assigned below, so
        // both must be set before the callback runs.
        callApiMyContest();

        listener = (this::onCardClick);
        myContestAdapter = new MyContestAdapter(getContext(), matchListList,MYCONTESTTYPE,listener);
        recyclerView = view.findViewById(R.id.completed_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myContestAdapter);
        rlBlankContainer = view.findViewById(R.id.rl_blank_container);

    }
    /**
     * getView() is null until onCreateView has returned, so this must run from onViewCreated or
     * later. The loader on layout_container is hidden in both callbacks.
     */
    void callApiMyContest(){

        LinearLayout linearLayout = getView().findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        MyContestRequest myContestRequest = new MyContestRequest(status,sports_id);

        getDataService.myContestData(myContestRequest).enqueue(new Callback<MyContestResponse>() {
            @Override
            public void onResponse(Call<MyContestResponse> call, Response<MyContestResponse> response) {
                Functions.logThis("my contest response " + response.message());
                onHideLoader(linearLayout);
                if (response.isSuccessful() && response.body()!=null) {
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
                // A network failure only hides the loader; the list and the blank view stay as
                // they were.
                Functions.logThis("onFailure "+t.getMessage());
                onHideLoader(linearLayout);
            }
        });

    }

    @Override
    public void onCardClick(String seasonGameUid, String homeTeam, String awayTeam, String homeFlag, String awayFlag, String leagueDate, int myContestType, long getGameStartsIn,String getSeasonScheduledDate,String leagueId) {
        Intent intent = new Intent(getContext(), MyMatchesActivity.class);
        intent.putExtra("SeasonGameUid",seasonGameUid);
        intent.putExtra("homeTeam",homeTeam);
        intent.putExtra("awayTeam",awayTeam);
        intent.putExtra("homeFlag",homeFlag);
        intent.putExtra("awayFlag",awayFlag);
        intent.putExtra("leagueDate",leagueDate);
        intent.putExtra("myContestType",myContestType);
        intent.putExtra("getGameStartsIn",getGameStartsIn);
        intent.putExtra("getSeasonScheduledDate",getSeasonScheduledDate);
        intent.putExtra("leagueId",leagueId);

        startActivity(intent);
    }
}
