/*
 * Lists contest matches fetched with a fixed status of 1 and sport id "7", and opens
 * MyMatchesActivity for a match when its card is tapped. onViewCreated sends the request, then
 * builds the adapter over matchListList and attaches it to the list. The callback refills that
 * same list and notifies the adapter, or shows the blank container when the list is empty. The
 * fragment is its own card listener.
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

public class LiveContestFragment extends BaseFragment implements MyContestAdapter.Listener {

    /**
     * Shared with the adapter by reference; the callback changes it in place and never replaces
     * it.
     */
    List<MyContestResponse.MatchList> matchListList = new ArrayList<>();
    MyContestAdapter.Listener listener;
    /**
     * Sport id sent in every request.
     */
    private static final String sports_id = "7";
    RecyclerView recyclerView;
    /**
     * Status value sent in every request.
     */
    private static final int status = 1;
    private static final int MYCONTESTTYPE = 1;
    MyContestAdapter myContestAdapter;
    /**
     * Shown when no matches are held after a response.
     */
    RelativeLayout rlBlankContainer;



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_completed_contest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request goes out before the adapter and views exist. Retrofit delivers enqueue
        // callbacks on the main thread, so they run only after this method has finished setting
        // them up.
        callApiMyContest();
        // The listener points back to this fragment's onCardClick.
        listener=this::onCardClick;
        myContestAdapter = new MyContestAdapter(getContext(), matchListList,MYCONTESTTYPE,listener);
        rlBlankContainer = view.findViewById(R.id.rl_blank_container);
        recyclerView = view.findViewById(R.id.completed_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myContestAdapter);

    }

    void callApiMyContest(){

        // The loader container is found in this fragment's view and captured so that both
        // callbacks can hide it.
        LinearLayout linearLayout = getView().findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        MyContestRequest myContestRequest = new MyContestRequest(status, sports_id);
        getDataService.myContestData(myContestRequest).enqueue(new Callback<MyContestResponse>() {
            @Override
            public void onResponse(Call<MyContestResponse> call, Response<MyContestResponse> response) {
                onHideLoader(linearLayout);
                Functions.logThis("my contest response "+response.message());
                if (response.isSuccessful() && response.body() != null){
                    // Matches are added to the same list the adapter was built with, so
                    // notifyDataSetChanged is enough to show them. The list is kept with the
                    // fragment when its view is rebuilt, so it is cleared first.
                    matchListList.clear();
                    matchListList.addAll(response.body().getData().getMatchList());

                    myContestAdapter.notifyDataSetChanged();

                }
                // This also runs after an error status. The blank container is only ever made
                // visible here, never hidden again.
                if (matchListList.size()==0){
                    rlBlankContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MyContestResponse> call, Throwable t) {
                // On failure the loader is hidden, and the list and blank container are left as
                // they were.
                Functions.logThis("onFailure "+t.getMessage());
                onHideLoader(linearLayout);
            }
        });
    }

    @Override
    public void onCardClick(String seasonGameUid, String homeTeam, String awayTeam, String homeFlag, String awayFlag, String leagueDate, int myContestType, long getGameStartsIn, String getSeasonScheduledDate,String leagueId) {
        // Each argument becomes an extra under its parameter name, except seasonGameUid, which is
        // stored as "SeasonGameUid".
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
